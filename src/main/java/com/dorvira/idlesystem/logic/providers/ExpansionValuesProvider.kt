/*
 * Looks up the expansion values for a resource set in the schema and falls back to the "default"
 * entry when the set has none. If "default" is also absent, the !! throws.
 */
package com.dorvira.idlesystem.logic.providers

import com.dorvira.idlesystem.logic.common.IExpansionModel
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider
import com.dorvira.idlesystem.logic.common.ISchemaProvider

class ExpansionValuesProvider(private val schemaProvider: ISchemaProvider) : IExpansionValuesProvider {
    override fun getExpansionValues(resourceSet: String): IExpansionModel {
        return schemaProvider.expansionValues.values[resourceSet]
                ?: schemaProvider.expansionValues.values["default"]!!
    }
}
