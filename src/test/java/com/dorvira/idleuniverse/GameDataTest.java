/*
 * Loads the game's schemas the way the app does, through ProvidersModule and the injected
 * UniverseResourceManager, and checks them against each other. collect walks the scaffold tree
 * into the parts map and fails on duplicate ids, empty groups or leaves earning an unknown
 * resource. Every later check looks ids up in that map through part and requirement. Texts are
 * checked through translate and getDescription, and art through getDrawableResource, each
 * expecting something other than its fallback.
 */
package com.dorvira.idleuniverse;

import android.graphics.BitmapFactory;

import com.dorvira.idlesystem.domain.Constants;
import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.domain.construction.ConstructionSchema;
import com.dorvira.idlesystem.domain.construction.Requirement;
import com.dorvira.idlesystem.domain.core.parts.UniversePart;
import com.dorvira.idlesystem.domain.scaffold.ScaffoldTreeModel;
import com.dorvira.idlesystem.domain.scaffold.TreeSchemaModel;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.application.modules.ProvidersModule;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;
import com.dorvira.idleuniverse.model.ScientistModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The raw game data, read as the app reads it, names only parts that exist, and every id has its texts and art. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    private UniverseResourceManager manager;
    /**
     * Every scaffold node by resource set, filled only by collect, including the root node the
     * test makes.
     */
    private final Map<String, TreeSchemaModel> parts = new HashMap<>();

    @Test
    public void dataNamesScaffoldPartsThatHaveTheirStringsAndArt() {
        manager = (UniverseResourceManager) Injector.get().resourceManager();
        UniverseSchemaProvider schemas = new ProvidersModule((UniverseApp) RuntimeEnvironment.getApplication())
                .providesUniverseSchemaProvider(manager);

        ScaffoldTreeModel scaffold = schemas.getScaffoldTree();
        List<String> incomes = Arrays.asList(scaffold.getResources());
        String root = Constants.INSTANCE.getRootResourceSet();
        // The top-level elements are wrapped in a root node named by Constants, so the root id
        // counts as a part and itself needs strings and art in the loop below.
        collect(new TreeSchemaModel(root, null, scaffold.getElements()), incomes);
        for (String income : incomes) {
            hasString(income);
            art(income, "");
            // Beyond having an id, each income resource's drawable must decode to a bitmap.
            assertNotNull(income, BitmapFactory.decodeResource(manager.getResources(), manager.getDrawableResource(income)));
        }
        for (String id : parts.keySet()) {
            hasString(id);
            // A part fails here when getDescription hands back the id itself.
            assertNotEquals(id + "_hint", id, manager.getDescription(id));
            art(id, "");
            art(id, "_inactive");
        }
        // The locked placeholder is not in the scaffold, so its two art states are checked on
        // their own.
        art(UniversePart.Companion.getLocked(), "");
        art(UniversePart.Companion.getLocked(), "_inactive");

        // Each region key, result and requirement must be a part, and a cost may only be paid in
        // resources that the scaffold's leaves earn.
        for (Map.Entry<String, ConstructionSchema[]> region : schemas.getConstructionSchemas().getConstructions().entrySet()) {
            part(region.getKey());
            for (ConstructionSchema construction : region.getValue()) {
                part(construction.getResultResourceSet());
                requirements(construction.getRequirements());
                for (String paid : construction.getCost().keySet()) assertTrue(paid, incomes.contains(paid));
            }
        }
        for (BonusSchemaModel bonus : schemas.getBonusSchemaModels()) {
            requirements(bonus.getRequirements());
            for (String target : bonus.getBonus().keySet()) part(target);
        }
        for (ScientistModel scientist : schemas.getScientistsSchemas()) {
            String id = scientist.getResourceSet();
            for (String target : scientist.getBonuses().keySet()) part(target);
            for (Map.Entry<String, Integer> need : scientist.getRequirements().entrySet())
                requirement(need.getKey(), need.getValue());
            hasString(id);
            hasString(id + "_date");
            hasString(id + "_long");
            art(id, "_foto");
            art(id, "_icons");
            art(id, "_invention");
        }
        for (String initial : schemas.getInitialConstructions()) part(initial);
        // default is the one expansion key that need not be a part; every other key must name one.
        assertTrue(schemas.getExpansionValues().getValues().containsKey("default"));
        for (String key : schemas.getExpansionValues().getValues().keySet()) {
            if (!key.equals("default")) part(key);
        }
    }

    /** Groups hold parts; every part earns one of the scaffold's income resources. */
    private void collect(TreeSchemaModel node, List<String> incomes) {
        // Map.put returns the earlier value, so a resource set met a second time anywhere in the
        // tree returns that node instead of null and fails.
        assertEquals(node.getResourceSet() + " twice", null, parts.put(node.getResourceSet(), node));
        // A null sub-part array marks a leaf, and only leaves are held to earning a scaffold
        // resource; a group must have at least one child.
        if (node.getSubParts() == null) {
            assertTrue(node.getResourceSet() + " earns " + node.getIncomeResourceSet(), incomes.contains(node.getIncomeResourceSet()));
            return;
        }
        assertTrue(node.getResourceSet() + " is empty", node.getSubParts().length > 0);
        for (TreeSchemaModel child : node.getSubParts()) collect(child, incomes);
    }

    private void requirements(List<Requirement> requirements) {
        for (Requirement requirement : requirements) requirement(requirement.getResourceSet(), requirement.getAmount());
    }

    /** An amount of -1 asks for all sub-parts of a group. */
    private void requirement(String id, int amount) {
        part(id);
        // Any other amount only needs the id to exist, while -1 on a leaf fails.
        if (amount == -1) assertNotNull(id + " is no group", parts.get(id).getSubParts());
    }

    private void part(String id) {
        assertTrue(id + " is not in the scaffold", parts.containsKey(id));
    }

    private void hasString(String key) {
        // A text counts as present only when translate returns something other than the key it was
        // given.
        assertNotEquals("string " + key, key, manager.translate(key));
    }

    private void art(String id, String state) {
        // transparent is treated as the fallback, so an id and state without a drawable of their
        // own fail.
        assertNotEquals("drawable " + id + state, R.drawable.transparent, manager.getDrawableResource(id, state));
    }
}
