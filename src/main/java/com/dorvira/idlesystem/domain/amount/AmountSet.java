/*
 * Maps resource ids to Amount values and runs operations across whole sets: merging another set
 * in, subtracting one, scaling every entry, comparing against another set and applying bonus
 * multipliers from a BonusSet. Arithmetic calls plus, minus or multiply on the Amount already
 * stored under a key and ignores their return values. Only the add methods first fill missing keys
 * with new Amount(0). The overridden put rejects null keys, so each insertion made through put is
 * checked.
 */
package com.dorvira.idlesystem.domain.amount;

import com.dorvira.idlesystem.domain.bonus.BonusSet;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class AmountSet extends HashMap<String, Amount> {

    @Override
    public Amount put(String key, Amount value) {
        // A null key is logged and thrown as IllegalArgumentException instead of being stored,
        // which a plain HashMap would allow.
        if (key == null) {
            Logger.e("Null key!!!");
            throw new IllegalArgumentException("Null Key");
        }
        return super.put(key, value);
    }

    public AmountSet() {

    }

    public AmountSet(AmountSet resources) {
        // this constructor is basically clone

        for(String key : resources.keySet()) {
            // Each value is passed to new Amount(...) rather than shared, and goes through the
            // checked put.
            this.put(key, new Amount(resources.get(key)));
        }
    }

    public void add(AmountSet resourceSet) {
        for (String id : resourceSet.keySet()) {
            // Null or empty ids in the incoming set are skipped with a debug log, so they never
            // reach put.
            if (id == null || id.isEmpty()) {
                Logger.d("Null resourceSet");
                continue;
            }
            // An absent id is seeded with Amount(0) so plus always has a target; for example,
            // adding {gold: 5} to an empty set calls plus(5) on a fresh zero.
            if (!this.containsKey(id)) {
                this.put(id, new Amount(0));
            }
            this.get(id).plus(resourceSet.get(id));
        }
    }

    public void add(String resourceId, Amount amount) {
        if (!this.containsKey(resourceId)) {
            this.put(resourceId, new Amount(0));
        }
        this.get(resourceId).plus(amount);
    }

    public void minus(AmountSet resourceSet) {
        // Every id of the argument must already exist here: get returns null for a missing one,
        // and the minus call then throws NullPointerException.
        for (String id : resourceSet.keySet()) {
            this.get(id).minus(resourceSet.get(id));
        }
    }

    public void multiply(double multiplier) {
        for (String id : this.keySet()) {
            this.get(id).multiply(multiplier);
        }
    }

    public boolean containsResources(AmountSet expectedResources) {
        // Only key presence is checked, not the amounts; an empty argument returns true.
        for (String id : expectedResources.keySet()) {
            if (!this.containsKey(id)) {
                return false;
            }
        }

        return true;
    }

    public boolean any() {
        return this.size() > 0;
    }

    public boolean isBiggerThan(AmountSet expected) {
        boolean result = true;

        // Every key of expected must be present and pass Amount.isBiggerThan. An empty expected
        // set yields true, and a missing key ends the loop at once.
        for (String id : expected.keySet()) {
            if (this.get(id) == null) {
                result = false;
                break;
            }

            if (!this.get(id).isBiggerThan(expected.get(id))) {
                result = false;
            }
        }
        return result;
    }

    public boolean equals(AmountSet resources) {
        // different sizes cannot be the same
        if (this.keySet().size() != resources.keySet().size()) {
            return  false;
        }

        // check if every element of resource exists in this instance
        for(String id : resources.keySet()) {
            if (!this.keySet().contains(id)) {
                return false;
            }
        }

        for(String id : resources.keySet()) {
            if (!this.get(id).equals(resources.get(id))) {
                return false;
            }
        }

        return true;
    }

    public void applyBonuses(BonusSet bonuses) {

        if (bonuses == null) return;
        if (this.size() == 0 || bonuses.size() == 0) return;

        // Per-key multipliers are applied first; then the multiplier under AllMultiplierKey is
        // applied to every entry. For example, bonuses {gold: 2, _all: 3} call multiply(2) then
        // multiply(3) on gold, and only multiply(3) on other keys. A multiplier of 0 is skipped
        // rather than applied.
        for (String key : this.keySet()) {
            if (!bonuses.containsKey(key)) continue;
            double multiplier = bonuses.get(key);
            if (multiplier == 0) continue;
            Amount resource = this.get(key);
            resource.multiply(multiplier);
            this.put(key, resource);
        }

        // apply all multiplier
        if (bonuses.containsKey(BonusSet.AllMultiplierKey)) {
            double multiplier = bonuses.get(BonusSet.AllMultiplierKey);
            if (multiplier != 0) {
                for(String key : this.keySet()) {
                    this.get(key).multiply(multiplier);
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        for(String key : keySet()) {
            sb.append("|")
                    .append(key)
                    .append(" ")
                    .append(this.get(key))
                    .append("|")
                    .append("\n");
        }

        return sb.toString();
    }
}
