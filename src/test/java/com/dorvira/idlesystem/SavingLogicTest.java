/*
 * Checks that a player built from a small in-memory schema survives SavingLogic's save and
 * restore, and that BaseGenesis and PartTreeHelpers.findBfs build and search that universe. The
 * anonymous ISchemaProvider feeds both BaseGenesis and ExpansionValuesProvider. The creation logic
 * built on them gives each test a fresh blank player. The save test changes counts, amounts, score
 * and multipliers, turns the save model into JSON and back, restores it into a second blank player
 * and compares the two.
 */
package com.dorvira.idlesystem;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.domain.construction.ConstructionsModel;
import com.dorvira.idlesystem.domain.core.ExpansionModel;
import com.dorvira.idlesystem.domain.core.ExpansionValuesModel;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;
import com.dorvira.idlesystem.domain.scaffold.ScaffoldTreeModel;
import com.dorvira.idlesystem.domain.scaffold.TreeSchemaModel;
import com.dorvira.idlesystem.logic.BaseGenesis;
import com.dorvira.idlesystem.logic.PlayerCreationLogic;
import com.dorvira.idlesystem.logic.PricesCalculator;
import com.dorvira.idlesystem.logic.SavingLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.providers.ExpansionValuesProvider;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idlesystem.logic.utils.TimeProvider;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A two-group universe built by BaseGenesis, saved the way IdleStateProvider saves (through Gson). */
public class SavingLogicTest {

    /**
     * With no children the sub-part array is null rather than empty, which marks the node as a
     * leaf that earns its income resource; groups are built with a null income.
     */
    private static TreeSchemaModel node(String id, String income, TreeSchemaModel... sub) {
        return new TreeSchemaModel(id, income, sub.length == 0 ? null : sub);
    }

    /**
     * Two groups: quantum holds string (earning energy) and quark (earning matter), and atomic
     * holds atom (earning matter). There are no construction or bonus schemas, and one expansion
     * entry under the key default.
     */
    private final ISchemaProvider schema = new ISchemaProvider() {
        public ScaffoldTreeModel getScaffoldTree() {
            return new ScaffoldTreeModel(new String[]{"energy", "matter"}, new TreeSchemaModel[]{
                    node("quantum", null, node("string", "energy"), node("quark", "matter")),
                    node("atomic", null, node("atom", "matter"))});
        }
        public ConstructionsModel getConstructionSchemas() { return null; }
        public String[] getInitialConstructions() { return new String[]{"string"}; }
        public BonusSchemaModel[] getBonusSchemaModels() { return new BonusSchemaModel[0]; }
        public ExpansionValuesModel getExpansionValues() {
            HashMap<String, ExpansionModel> values = new HashMap<>();
            values.put("default", new ExpansionModel(10, 2.0, 1.15, 1.0, 0.25, 1.0, 25));
            return new ExpansionValuesModel(values);
        }
    };
    private final PricesCalculator calc = new PricesCalculator();
    private final PlayerCreationLogic creation =
            new PlayerCreationLogic(new BaseGenesis(schema, calc, new ExpansionValuesProvider(schema)), calc);
    private final SavingLogic saving = new SavingLogic(new TimeProvider());

    @Test
    public void saveThenRestoreKeepsThePlayer() {
        // Counts and amounts are set straight on the parts that breadth-first search finds, so no
        // price or purchase logic takes part.
        PlayerState player = creation.createBlankPlayerState();
        PartTreeHelpers.findBfs(player, "string").setCount(12);
        PartTreeHelpers.findBfs(player, "atom").setCount(3);
        // This three-argument Amount is expected back as the text 1,234,005 after the round trip.
        player.getPlayerAmounts().put("energy", new Amount(5, 234, 1));
        player.getPlayerAmounts().put("matter", new Amount(7));
        player.setSavedScore(4321);
        // The string part ends with 3.0 from this universe-wide multiplier times 2.0 from the
        // bonus below, which is the 6.0 checked after restore.
        player.getUniverse().applyAmountMultiplier(3.0);
        // an applied bonus: its multiplier lives in the part and is saved with it, once
        player.getAppliedBonuses().add("string_theory");
        PartTreeHelpers.findBfs(player, "string").increaseAmountMultiplier(2.0);
        player.calculateIncome();

        PlayerSaveModel save = saving.prepareSaveModel(player, false);
        assertEquals(4321, save.score);
        assertEquals(3.0, save.globalMultiplier, 0);
        Gson gson = new Gson();
        // The JSON round trip means every value asserted below must survive Gson, not just the
        // live object that prepareSaveModel returned.
        save = gson.fromJson(gson.toJson(save), PlayerSaveModel.class);
        // Restoring into a second blank player means the asserted values have to come from the
        // save rather than from the object that was saved.
        PlayerState restored = saving.restoreFromSave(creation.createBlankPlayerState(), save);

        assertEquals(12, PartTreeHelpers.findBfs(restored, "string").getCount());
        assertEquals(3, PartTreeHelpers.findBfs(restored, "atom").getCount());
        assertEquals(0, PartTreeHelpers.findBfs(restored, "quark").getCount());
        assertEquals("1,234,005", restored.getAmount("energy").getFullValueText());
        assertEquals("7", restored.getAmount("matter").getFullValueText());
        assertEquals(4321, restored.getSavedScore());
        // Two separate checks: 4321 is only the stored score, while getScore is compared with
        // whatever the original player reports.
        assertEquals(player.getScore(), restored.getScore());
        assertEquals(3.0, restored.getGlobalUniverseMultiplier(), 0);
        assertEquals(6.0, PartTreeHelpers.findBfs(restored, "string").getMultiplier(), 0);
        assertEquals(player.getAppliedBonuses(), restored.getAppliedBonuses());
        assertEquals(player.getIncome("energy").getFullValueText(), restored.getIncome("energy").getFullValueText());
        assertEquals(player.getIncome("matter").getFullValueText(), restored.getIncome("matter").getFullValueText());
    }

    @Test
    public void aUniverseBuiltFromSchemasHoldsTheirGroupsAndParts() {
        // Groups come back in scaffold order, so index 0 is quantum and index 1 is atomic, and
        // sub-parts keep schema order, which puts quark at index 1 of quantum.
        ArrayList<IUniversePart> groups = new BaseGenesis(schema, calc, new ExpansionValuesProvider(schema))
                .createBlankUniverse(schema.getScaffoldTree().getElements(), "energy");
        assertEquals(2, groups.size());
        assertEquals("quark", groups.get(0).getSubParts().get(1).getResourceSet());
        assertEquals("atom", groups.get(1).getSubParts().get(0).getResourceSet());
    }

    @Test
    public void findBfsReturnsNullForAMissingId() {
        PlayerState player = creation.createBlankPlayerState();
        // A missing id gives null rather than an exception, while atom, one level inside the
        // atomic group, is found.
        assertNull(PartTreeHelpers.findBfs(player, "no_such_part"));
        assertNotNull(PartTreeHelpers.findBfs(player, "atom"));
    }
}
