/*
 * Builds a cached list of bonus models from the schema provider, drops those whose resourceSet the
 * player has already applied, and orders the rest with available bonuses first. applyBonus picks a
 * model by its index in that cached order and checks its requirements again. It then records the
 * bonus on the player, raises multipliers on matching parts, recalculates income and drops the
 * model from the cache. The cache is shared state: softGetBonusModel builds it only when null,
 * getBonusModels re-sorts it in place, and cleanSavedBonuses forces a fresh read from the schema.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.orhanobut.logger.Logger

open class IdleBonusLogic(
        private val schemaProvider: ISchemaProvider,
        private val playerLogic: IPlayerLogic
) {

    /**
     * Null means the next read copies the schema again; otherwise its index order is what
     * applyBonus positions refer to.
     */
    private var bonusModels: ArrayList<BonusSchemaModel>? = null

    // Get all bonuses and sort them by availability. Sets availability var.
    fun getBonusModels(): ArrayList<BonusSchemaModel> {
        // When a cache exists this is the same list object, so the clear and addAll below reorder
        // the cache in place.
        val models = readCurrentModels()
        removeAllAlreadyAdded(models)

        val available = ArrayList<BonusSchemaModel>()
        val notAvailable = ArrayList<BonusSchemaModel>()

        // Example: [A unavailable, B available, C available] becomes [B, C, A], keeping the order
        // within each group.
        models.forEach {
            it.available = isAvailable(it)
            if (it.available)
                available.add(it)
            else
                notAvailable.add(it)
        }

        models.clear()
        models.addAll(available)
        models.addAll(notAvailable)

        Logger.d("Recreated bonus models")

        this.bonusModels = models
        return this.bonusModels ?: ArrayList()
    }

    /**
     * Sorts only when nothing is cached, so the available flags can be stale until getBonusModels
     * runs again.
     */
    fun softGetBonusModel(): ArrayList<BonusSchemaModel> {
        if (bonusModels == null)
            getBonusModels()

        return this.bonusModels ?: ArrayList()
    }

    fun cleanSavedBonuses() {
        bonusModels = null
    }

    /**
     * Returns 342 when the position is out of range or there is no player, 129 when requirements
     * fail at call time, and 734 once applied.
     */
    fun applyBonus(position: Int): Int {
        // The cache is built first if it is null. The position indexes the list in the order it was
        // last sorted.
        val model = if (softGetBonusModel().size > position) bonusModels!![position] else null

        if (model == null) {
            Logger.d("Not found $position")
            return 342
        }

        if (!isAvailable(model))
            return 129

        val player = playerLogic.player

        if (player != null) {
            player.appliedBonuses.add(model.resourceSet)

            // Each bonus entry pairs a part key with a multiplier; keys that the BFS from the
            // player does not find are skipped.
            for (multiplierModels in model.bonus) {
                val part = PartTreeHelpers.findBfs(player, multiplierModels.key)

                if (part != null)
                    part.increaseAmountMultiplier(multiplierModels.value)
            }

            player.calculateIncome()
            // The resourceSet was added above, so the model leaves the cache when appliedBonuses
            // is non-null and holds it.
            removeAppliedBonus(model)

            return 734
        } else
            return 342
    }

    private fun readCurrentModels(): ArrayList<BonusSchemaModel> {
        var models = bonusModels

        if (models == null) {
            Logger.d("Null models")
            models = ArrayList()
            models.addAll(schemaProvider.getBonusSchemaModels().asList())
        }

        return models
    }

    /**
     * Nothing is removed when there is no player or no applied bonus.
     */
    private fun removeAllAlreadyAdded(bonusSchemaModels: ArrayList<BonusSchemaModel>) {
        val player = playerLogic.player

        if (player != null) {
            val applied = player.appliedBonuses

            if (applied != null && applied.size > 0) {
                val toRemove = ArrayList<BonusSchemaModel>()
                bonusSchemaModels.forEach {
                    if (applied.contains(it.resourceSet))
                        toRemove.add(it)
                }

                bonusSchemaModels.removeAll(toRemove)
            }
        }
    }

    private fun removeAppliedBonus(model: BonusSchemaModel) {
        val player = playerLogic.player

        if (player != null) {
            val applied = player.appliedBonuses

            if (applied == null) return
            if (applied.contains(model.resourceSet)) bonusModels?.remove(model)
        }
    }

    /**
     * An empty requirement list counts as available, and the first failing requirement returns
     * false from this method. Example: amount 3 with part count 2 fails.
     */
    private fun isAvailable(bonus: BonusSchemaModel): Boolean {
        return bonus.requirements.all { requirement ->
            val part = PartTreeHelpers.findDfs(playerLogic, requirement.resourceSet)

            if (part == null) {
                Logger.d("Part not found : " + requirement.resourceSet)
                return false
            }

            // An amount of -1 requires every sub part to be enabled
            if (requirement.amount == -1) {
                if (part.subParts.filter { !it.enabled }.iterator().hasNext())
                    return false
            }

            if (part.count < requirement.amount)
                return false

            return@all true
        }
    }
}
