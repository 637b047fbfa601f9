/*
 * Lists the construction schemas a region can still build and handles buying one.
 * getConstructionSchemas looks up the schemas for a region key, keeps those whose result part sits
 * under the region part and is not yet constructed, and caches that list with the player it was
 * built for. softGetConstructionSchemas reuses the cache until the player object changes.
 * buyConstruction checks requirements, then cost, then deducts the cost, marks parts constructed,
 * drops the schema from the cache and notifies listeners.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.construction.ConstructionSchema
import com.dorvira.idlesystem.domain.construction.IConstructableModel
import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.orhanobut.logger.Logger

open class IdleConstructionLogic(protected var playerLogic: IPlayerLogic,
                            protected var universeExpansionLogic:
                            IExpansionLogic,
                            protected var schemaProvider: ISchemaProvider) {
    companion object {
        val regionsKey = "regions"
    }

    private var playerConstructionSchemas: ArrayList<ConstructionSchema>? = null
    // The player the cache was computed for; a collapse replaces the player.
    private var schemasPlayer: Any? = null

    fun getConstructionSchemas(regionResourceSet: String = Constants.rootResourceSet): ArrayList<ConstructionSchema> {

        val schemas: Array<ConstructionSchema>

        // A region key missing from the map yields an empty array, so the result is an empty list.
        schemas = schemaProvider
                .getConstructionSchemas()
                .constructions[regionResourceSet] ?: arrayOf<ConstructionSchema>()

        val remaining = ArrayList<ConstructionSchema>()

        schemas
                .forEach {
                    val regionPart = PartTreeHelpers.findDfs(playerLogic, regionResourceSet)
                    // The result part is searched only among the region part's sub parts, not the
                    // whole player tree.
                    val foundPart = PartTreeHelpers.findDfs(regionPart.subParts, it.resultResourceSet)
                    // Constructions whose part is already built, or not in the region, are left
                    // out, so only buildable ones remain.
                    if (foundPart == null || foundPart.constructed) {
                        return@forEach
                    }
                    remaining.add(it)
                }

        playerConstructionSchemas = remaining
        schemasPlayer = playerLogic.player

        return remaining
    }

    /**
     * The region argument is used only when nothing is cached for the current player. Otherwise the
     * list from whichever region was computed last is returned.
     */
    fun softGetConstructionSchemas(regionResourceSet: String = Constants.rootResourceSet):
            ArrayList<ConstructionSchema>? {
        // Identity comparison, so a new player object with equal contents still forces a rebuild.
        if (playerConstructionSchemas == null || schemasPlayer !== playerLogic.player)
            getConstructionSchemas(regionResourceSet)

        return playerConstructionSchemas
    }

    /**
     * Returns 548 for a null schema or missing part, 106 for an unmet requirement, 790 when there
     * are no player amounts or the cost is unaffordable, and 694 on success.
     */
    fun buyConstruction(schema: IConstructableModel?): Int {

        if (schema == null)
            return 548

        val resultResourceSet = schema.resultResourceSet
        val part = PartTreeHelpers.findDfs(playerLogic, resultResourceSet)

        if (part == null) {
            Logger.d("Not found $resultResourceSet")
            return 548
        }

        if (schema.requirements != null) {
            for (requirement in schema.requirements!!) {
                val requiredPart = PartTreeHelpers.findDfs(playerLogic, requirement.resourceSet)
                // A missing required part fails like a low count; for example, amount 5 with count
                // 4 returns 106.
                if (requiredPart == null || requiredPart.count < requirement.amount)
                    return 106
            }
        }

        if (schema.cost != null) {
            val cost = schema.cost

            val state = playerLogic.player
            val playerAmounts = state?.playerAmounts
            if (playerAmounts == null ||
                    !playerLogic.canPlayerAfford(cost)) {
                return 790
            }

            // Reached only after canPlayerAfford passes, so nothing is deducted from an
            // unaffordable purchase.
            playerAmounts.minus(cost)
        }

        part.constructed = true
        // The parent is marked constructed too, when its reference still yields a part.
        part.parent?.get()?.constructed = true
        // Keeps the cached list in step without a rebuild.
        playerConstructionSchemas?.remove(schema)

        universeExpansionLogic.informChangeListeners()
        return 694
    }
}
