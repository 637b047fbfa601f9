/*
 * Builds small universe trees by hand with one expansion setting, then checks the base price and
 * income, the incomes of a part and of a group, the income projected for extra units, parent
 * multipliers and warps, and PriceModel's bulk costs and affordable counts.
 */
package com.dorvira.idlesystem;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.buying.IncomesModel;
import com.dorvira.idlesystem.domain.buying.PriceModel;
import com.dorvira.idlesystem.domain.core.ExpansionModel;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.domain.core.parts.UniversePart;
import com.dorvira.idlesystem.domain.core.parts.WarpModel;
import com.dorvira.idlesystem.logic.PricesCalculator;
import com.dorvira.idlesystem.logic.common.IUniversePart;

import org.junit.Test;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/**
 * Expansion: initialCost 10, initialCostMultiplier 2, costIncreaseMultiplier 2, baseIncomeMultiplier 1,
 * baseIncomeConst 0.25, incomeController 1, income doubles every 10 parts.
 */
public class PricesTest {
    private final ExpansionModel exp = new ExpansionModel(10, 2.0, 2.0, 1.0, 0.25, 1.0, 10);
    private final PricesCalculator calc = new PricesCalculator();

    /**
     * Each part has level 1 in energy only, so every price and income is in energy; the parent may
     * be null, as in the bulk-cost test.
     */
    private UniversePart part(IUniversePart parent, String id, int count) {
        HashMap<String, Integer> levels = new HashMap<>();
        levels.put("energy", 1);
        // base price 10 * 2^1 = 20; base income 10 * 2^1 / (1 - 0.25 + 0.25) * 1 = 20
        UniversePart p = new UniversePart(id, new WeakReference<>(parent), "energy", null,
                new PartAmountModel(1.0, calc.calculateBasePrices(levels, exp),
                        calc.calculateBaseIncome(levels, "energy", exp), exp), new ArrayList<IUniversePart>());
        p.setCount(count);
        return p;
    }

    /**
     * Truncates through double to long, which is exact for the small whole values checked here.
     */
    private static long v(Amount a) {
        return (long) a.toDouble();
    }

    @Test
    public void baseValuesAndIncomeFollowTheFormulas() {
        UniversePart group = new UniversePart("g", null, null, null, null, new ArrayList<IUniversePart>());
        UniversePart p = part(group, "p", 5);
        UniversePart q = part(group, "q", 2);
        group.getSubParts().add(p);
        group.getSubParts().add(q);
        assertEquals(20, v(p.getAmountModel().getBasePrices().get("energy")));
        assertEquals(20, v(p.getAmountModel().getBaseIncome()));

        // income = baseIncome * count * multiplier * 2^(count / 10)
        assertEquals(20 * 5, v(calc.getIncome(p).get("energy")));
        // The group has no amount model of its own; its income is p's 20*5 plus q's 20*2, which is
        // 140, and both counts are below 10, so there is no doubling.
        assertEquals(20 * 5 + 20 * 2, v(calc.getIncome(group).get("energy")));
        // Projecting 20 more units gives count 25 and a doubling exponent of 25 / 10 = 2 with
        // integer division: 20*25*4 = 2000, which is 1900 above the current 100.
        IncomesModel model = calc.calculateIncomeModel(p, 20);
        assertEquals(20 * 5, v(model.getCurrentIncome()));
        assertEquals(20 * 25 * 4, v(model.getTotalIncome()));
        assertEquals(20 * 25 * 4 - 20 * 5, v(model.getIncomeIncrease()));

        // a multiplier on the parent group applies to the part beneath it
        group.applyAmountMultiplier(3.0);
        // Five more units make 10, so the exponent is 1: 20*10*3*2 = 1200, which shows p's
        // multiplier picks up the group's 3.
        assertEquals(20 * 10 * 3 * 2, v(calc.calculateIncomeModel(p, 5).getTotalIncome()));

        // a warp on the group multiplies only while its seconds last
        group.setWarpModel(new WarpModel(2.0, 0));
        // With 0 warp seconds the multiplier stays at the group's 3; with 5 seconds left the 2.0
        // warp doubles it to 6.
        assertEquals(3.0, p.getMultiplier(), 0);
        group.setWarpModel(new WarpModel(2.0, 5));
        assertEquals(6.0, p.getMultiplier(), 0);
    }

    @Test
    public void bulkCostIsTheGeometricSum() {
        UniversePart p = part(null, "p", 3);
        // next n units after 3 owned: 20 * 2^3 * (2^n - 1) / (2 - 1)
        assertEquals(160, v(new PriceModel(p, 1).getCosts().get("energy")));
        // Two units cost 160 + 320 = 480; ten units cost 160 * (2^10 - 1) = 163,680.
        assertEquals(160 * 3, v(new PriceModel(p, 2).getCosts().get("energy")));
        assertEquals(160 * 1023, v(new PriceModel(p, 10).getCosts().get("energy")));

        // the most units an amount affords: floor(log2(amount / 160 + 1)); 600 affords 2 (cost 480)
        AmountSet wallet = new AmountSet();
        wallet.put("energy", new Amount(600));
        // With the third argument false the count is what the wallet affords: log2(600/160 + 1) =
        // log2(4.75) ≈ 2.25, floored to 2.
        PriceModel affordable = new PriceModel(p, wallet, false);
        assertEquals(2, affordable.getCount());
        assertEquals(480, v(affordable.getCosts().get("energy")));

        wallet.put("energy", new Amount(150));
        // 150 is below the 160 needed for one unit, so the plain model buys none.
        assertEquals(0, new PriceModel(p, wallet, false).getCount());
        // With the third argument true the count is raised to 1 at a cost of 160, even though the
        // wallet holds only 150.
        PriceModel ensured = new PriceModel(p, wallet, true);
        assertEquals(1, ensured.getCount());
        assertEquals(160, v(ensured.getCosts().get("energy")));
    }
}
