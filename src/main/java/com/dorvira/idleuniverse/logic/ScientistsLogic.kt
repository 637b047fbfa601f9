/*
 * Caches the scientist list shown to the player. The list is rebuilt from the schemas either as
 * the applied ones only, or as the available unapplied ones followed by up to six locked ones.
 * applyScientist records a scientist's resourceSet in appliedBonuses and raises part multipliers.
 * It then recomputes income, rebuilds the cache and notifies the expansion listeners.
 */
package com.dorvira.idleuniverse.logic

import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idleuniverse.logic.common.IScientistsLogic
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider
import com.dorvira.idleuniverse.model.ScientistModel
import com.dorvira.idleuniverse.views.fragments.ScientistsListFragment
import com.orhanobut.logger.Logger

class ScientistsLogic(
    val schemaProvider: UniverseSchemaProvider,
    val playerLogic: IPlayerLogic,
    private val expansionLogic: IExpansionLogic
) : IScientistsLogic {
    /**
     * This stays null until a build runs with a player present.
     */
    private var playerScientists: ArrayList<ScientistModel>? = null

    /**
     * The list is built lazily using the fragment's current showAvailable flag. It can still
     * return null if there is no player.
     */
    override fun getScientists(): ArrayList<ScientistModel>? {
        if (playerScientists == null) {
            refreshScientists(ScientistsListFragment.showAvailable)
        }
        return playerScientists
    }

    override fun refreshScientists(showAvailable: Boolean) {
        // With no player the cached list is left unchanged.
        val player = playerLogic.player ?: return

        val result = ArrayList<ScientistModel>()
        val scientists = schemaProvider.getScientistsSchemas()
        if (!showAvailable) {
            result.addAll(scientists.filter {
                player.appliedBonuses.contains(it.resourceSet)
            })
            playerScientists = result
            return
        }
        val availableScientists = scientists.filter { isAvailable(it) && !player.appliedBonuses.contains(it.resourceSet) }
        val appliedScientists = scientists.filter { player.appliedBonuses.contains(it.resourceSet) }

        result.addAll(availableScientists)
        // Locked means neither available nor applied, so applied scientists are left out in this
        // mode.
        val lockedScientists = scientists.filter { !result.contains(it) }
            .filter { !appliedScientists.contains(it) }
        // Show at most six of the not yet available scientists
        var added = 0
        for (i in 0 until lockedScientists.size) {
            result.add(lockedScientists[i])
            // added is incremented after each add, so the break fires right after the sixth locked
            // scientist.
            if (++added > 5) break
        }

        playerScientists = result
    }

    override fun applyScientist(scientist: ScientistModel) {
        val player = playerLogic.player ?: return
        // Nothing here blocks a repeat call; the multipliers below would be applied again.
        player.appliedBonuses.add(scientist.resourceSet)

        // Each bonus key names a part looked up with findBfs from the player, and its value is
        // passed to increaseAmountMultiplier.
        scientist.bonuses?.forEach {
            PartTreeHelpers.findBfs(player, it.key)
                .increaseAmountMultiplier(it.value)
        }
        // Income is recomputed after all multipliers change, before listeners are told.
        player.calculateIncome()

        // The list is rebuilt so the newly applied scientist leaves the available group.
        refreshScientists(ScientistsListFragment.showAvailable)
        expansionLogic.informTimeListeners()
        expansionLogic.informChangeListeners()
    }

    /**
     * With null requirements a scientist is always available. Otherwise each key must name an
     * existing part. Example: requirement 3 against count 2 returns false.
     */
    private fun isAvailable(scientist: ScientistModel): Boolean {
        scientist.requirements
            ?.forEach {
                val partOrNull = PartTreeHelpers.findDfs(playerLogic, it.key)
                if (partOrNull == null) {
                    Logger.d("Part not found : ${it.key}")
                    return false
                }
                // A value of -1 requires every subpart of the part to be enabled, rather than a
                // count.
                if (it.value == -1 && partOrNull.subParts.any { p -> !p.enabled }) {
                    return false
                }
                if (partOrNull.count < it.value) return false
            }
        return true
    }
}
