/*
 * Resets a player's universe with a growth multiplier and works out that multiplier from the
 * current global multiplier and the player's universe mass. `calculateNewUniverseMultiplier`
 * produces the value that `collapseUniverse` applies. The collapse then saves the player and
 * clears saved bonuses through the injected `idleBonusLogic`.
 */
package com.dorvira.idleworldbase.logic

import com.dorvira.idlesystem.logic.IdleBonusLogic
import com.dorvira.idlesystem.logic.IdleExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeTaskCallback
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.service.common.IRestorationService

open class UniverseExpansionLogic(playerLogic: IPlayerLogic, stateProvider: IStateProvider,
                             restorationService: IRestorationService,
                             protected val idleBonusLogic: IdleBonusLogic) : IdleExpansionLogic(playerLogic, stateProvider,
                                                         restorationService), ITimeTaskCallback {
    companion object {
        val sharedPreferences = "Idle"
        /**
         * Divisor that turns raw universe mass into multiplier units.
         */
        val universeMassFraction: Double = 1e5
    }

    /**
     * Finds the part tree node for `element` and returns its sub-part at position `subelement`.
     */
    fun getBuyOffer(element: String, subelement: Int) : IUniversePart? {
        return PartTreeHelpers.findUniversePart(playerLogic, element).subParts.get(subelement)
    }

    /**
     * Does nothing when there is no player. Otherwise it clears state, stores the old score plus
     * one, scales amounts, saves, and drops saved bonuses, in that order.
     */
    open fun collapseUniverse(newMultiplier: Double) {
        val player = playerLogic.player
        if (player != null) {
            // Score is read before `clearPlayerState` runs, and player is re-read afterwards
            // rather than reusing the captured reference.
            val score = player.score
            playerLogic.clearPlayerState()
            playerLogic.player?.savedScore = score+1
            playerLogic.player?.universe?.applyAmountMultiplier(newMultiplier)
            playerLogic.savePlayer()
            idleBonusLogic.cleanSavedBonuses()
        }
    }

    /**
     * Returns 1.0 when no player is loaded.
     */
    fun calculateNewUniverseMultiplier() : Double {
        val player = playerLogic.player
        var result = 1.0
        if(player != null){
            val percentIncreaseBasedOnCurrent = (player.globalUniverseMultiplier / 50)
            val newMultiplier = (player.playerUniverseMass / universeMassFraction)
            val newMultiplierIncrease = newMultiplier * percentIncreaseBasedOnCurrent
            // Example: global 10 and mass 2e5 give percent 0.2, new 2 and increase 0.4, so the
            // result is 2 + 10 + 0.4 = 12.4.
            result = newMultiplier + (player.globalUniverseMultiplier + newMultiplierIncrease)
        }
        return result
    }
}
