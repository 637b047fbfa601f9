/*
 * Picks the construction schemas registered for the root resource set whose universe parts are not
 * yet constructed. It keeps them in provider order and caps the list at a requested size.
 * `getConstructionSchemas` depends on `getRegionalisedConstructions` for its input, so a subclass
 * that overrides that method changes what can be offered.
 */
package com.dorvira.idleworldbase.logic

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.construction.ConstructionSchema
import com.dorvira.idlesystem.logic.IdleConstructionLogic
import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers

open class UniverseConstructionLogic(playerLogic: IPlayerLogic, expansionLogic: IExpansionLogic,
                                schemaProvider: ISchemaProvider) : IdleConstructionLogic(playerLogic,expansionLogic, schemaProvider) {

    /**
     * Walks the root-region schemas in order and skips any whose result part is already built. For
     * example, with schemas A(built), B, C, D and count 2, it returns [B, C]. If count is zero or
     * negative the counter never equals it, so every unbuilt schema is returned.
     */
    fun getConstructionSchemas(count: Int): ArrayList<ConstructionSchema> {

        val constructionSchemas = getRegionalisedConstructions()

        val result = arrayListOf<ConstructionSchema>()

        var counter = 0

        for (schema in constructionSchemas) {

            val part = PartTreeHelpers.findUniversePart(playerLogic, schema.resultResourceSet)

            if (!part.constructed) {
                result.add(schema)
                counter++
                if (counter == count)
                    return result
            }
        }
        return result
    }

    /**
     * An unknown region gives an empty array instead of null, so callers can iterate without
     * checks.
     */
    open fun getRegionalisedConstructions(region: String = Constants.rootResourceSet) : Array<ConstructionSchema> {
        return schemaProvider.constructionSchemas.constructions[region] ?: arrayOf()
    }
}
