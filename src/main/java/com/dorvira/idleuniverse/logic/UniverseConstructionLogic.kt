/*
 * Reads construction schemas per region and picks those whose result part exists in the player's
 * tree but is not yet constructed.
 */
package com.dorvira.idleuniverse.logic

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.construction.ConstructionSchema
import com.dorvira.idlesystem.logic.IdleConstructionLogic
import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers

open class UniverseConstructionLogic(playerLogic: IPlayerLogic,
                                     expansionLogic: IExpansionLogic,
                                     schemaProvider: ISchemaProvider,)
    : IdleConstructionLogic(playerLogic, expansionLogic, schemaProvider) {

    /**
     * Only the root region is scanned, in schema order. Schemas whose result part is missing are
     * skipped, because null == false is false. With a count of 0 or less, i never equals count, so
     * every match is returned; with a count of 2, the scan stops after the second match.
     */
    fun getConstructionSchemas(count: Int): ArrayList<ConstructionSchema> {
        val result = ArrayList<ConstructionSchema>()
        var i = 0

        for (schema in getRegionalisedConstructions()) {
            if (PartTreeHelpers.findDfs(playerLogic, schema.resultResourceSet)
                    ?.let { it.constructed } == false) {
                result.add(schema)
                i++
                if (i == count) break
            }
        }

        return result
    }

    /**
     * A region with no entry yields an empty array instead of null.
     */
    open fun getRegionalisedConstructions(
        region: String = Constants.rootResourceSet
    ): Array<ConstructionSchema> {
        return schemaProvider.getConstructionSchemas().constructions[region] ?: emptyArray()
    }
}
