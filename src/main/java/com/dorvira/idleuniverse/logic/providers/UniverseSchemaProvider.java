/*
 * Loads each game schema from a raw JSON resource on first request, parsing it with Gson through
 * JSONResourceReader, and keeps it in a field. Later calls return that same object without reading
 * the resource again. Each getter caches only its own schema, so the getters can be called in any
 * order. A cached field that is still null means "not loaded yet," so a parse that yields null is
 * retried on the next call.
 */
package com.dorvira.idleuniverse.logic.providers;

import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.domain.construction.ConstructionsModel;
import com.dorvira.idlesystem.domain.core.ExpansionValuesModel;
import com.dorvira.idlesystem.domain.scaffold.ScaffoldTreeModel;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.utils.JSONResourceReader;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;
import com.dorvira.idleuniverse.model.ScientistModel;

public class UniverseSchemaProvider implements ISchemaProvider {

    /**
     * Supplies the Android Resources that every reader opens its raw file from.
     */
    private UniverseResourceManager resourceManager;

    private ScaffoldTreeModel scaffoldTreeModel;
    private ConstructionsModel constructionSchemas;
    private ScientistModel[] scientistsSchemas;
    private BonusSchemaModel[] bonusSchemaModels;
    private String[] initialConstructions;

    private ExpansionValuesModel expansionValues;

    public UniverseSchemaProvider(UniverseResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    @Override
    public ScaffoldTreeModel getScaffoldTree() {
        // A non-null field means the schema is already parsed; the same instance goes to every
        // caller, so changes one caller makes to it are seen by all later callers.
        if (scaffoldTreeModel != null) return scaffoldTreeModel;

        scaffoldTreeModel = new JSONResourceReader(resourceManager.getResources(),
                R.raw.universescaffold).constructUsingGson(ScaffoldTreeModel.class);

        return scaffoldTreeModel;
    }

    @Override
    public ConstructionsModel getConstructionSchemas() {
        if (constructionSchemas != null) return constructionSchemas;

        constructionSchemas = new JSONResourceReader(resourceManager.getResources(),
                R.raw.constructions).constructUsingGson(ConstructionsModel.class);

        return constructionSchemas;
    }

    @Override
    public String[] getInitialConstructions() {
        // The initial constructions file parses to a plain array of strings rather than to a model
        // class.
        if (initialConstructions != null) return initialConstructions;

        initialConstructions = new JSONResourceReader(resourceManager.getResources(),
                R.raw.initialconstructions).constructUsingGson(String[].class);

        return initialConstructions;
    }

    @Override
    public BonusSchemaModel[] getBonusSchemaModels() {
        if (bonusSchemaModels != null) return bonusSchemaModels;

        bonusSchemaModels = new JSONResourceReader(resourceManager.getResources(),
                R.raw.bonuses).constructUsingGson(BonusSchemaModel[].class);

        return bonusSchemaModels;
    }

    public ScientistModel[] getScientistsSchemas() {
        if (scientistsSchemas != null) return scientistsSchemas;

        scientistsSchemas = new JSONResourceReader(resourceManager.getResources(),
                R.raw.scientists).constructUsingGson(ScientistModel[].class);

        return scientistsSchemas;
    }

    @Override
    public ExpansionValuesModel getExpansionValues() {
        if (expansionValues != null) return expansionValues;

        expansionValues = new JSONResourceReader(resourceManager.getResources(),
                R.raw.expansionvalues).constructUsingGson(ExpansionValuesModel.class);

        return expansionValues;
    }
}
