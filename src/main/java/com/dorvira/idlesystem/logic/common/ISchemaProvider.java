/*
 * Supplies the static game schema read by the logic: the universe tree with its resource order,
 * the construction and bonus schemas, the initial constructions and the expansion values.
 */
package com.dorvira.idlesystem.logic.common;

import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.domain.construction.ConstructionsModel;
import com.dorvira.idlesystem.domain.core.ExpansionValuesModel;
import com.dorvira.idlesystem.domain.scaffold.ScaffoldTreeModel;

public interface ISchemaProvider {
    ScaffoldTreeModel getScaffoldTree();
    ConstructionsModel getConstructionSchemas();
    String[] getInitialConstructions();
    BonusSchemaModel[] getBonusSchemaModels();
    ExpansionValuesModel getExpansionValues();
}
