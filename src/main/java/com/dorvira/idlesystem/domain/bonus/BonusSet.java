/*
 * Holds named multipliers in insertion order; add sums another set into it per key, so {speed:
 * 0.5} plus {speed: 0.25} gives 0.75, and it skips null or empty ids.
 */
package com.dorvira.idlesystem.domain.bonus;

import com.orhanobut.logger.Logger;

import java.util.LinkedHashMap;

public class BonusSet extends LinkedHashMap<String, Double> {

    public void add(BonusSet bonusSet) {
        for (String id : bonusSet.keySet()) {
            if (id == null || id.isEmpty()) {
                Logger.d("Null resourceSet");
                continue;
            }
            if (!this.containsKey(id)) {
                this.put(id, 0d);
            }
            this.put(id, this.get(id) + bonusSet.get(id));
        }
    }

    /**
     * AmountSet.applyBonuses applies the value stored under this key to every resource.
     */
    public static final String AllMultiplierKey = "_all";
}
