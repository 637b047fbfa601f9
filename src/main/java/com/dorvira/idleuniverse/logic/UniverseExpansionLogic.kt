/*
 * Adds universe collapse and part lookup on top of the shared expansion logic. collapseUniverse
 * keeps the warp model and score across a player-state reset and applies a new amount multiplier,
 * while calculateNewUniverseMultiplier derives such a multiplier from the player's mass and global
 * multiplier.
 */
package com.dorvira.idleuniverse.logic

import com.dorvira.idlesystem.logic.IdleBonusLogic
import com.dorvira.idlesystem.logic.IdleExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeTaskCallback
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.service.common.IRestorationService
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent

open class UniverseExpansionLogic
 constructor(playerLogic: IPlayerLogic, stateProvider: IStateProvider, restorationService: IRestorationService, protected val idleBonusLogic: IdleBonusLogic): IdleExpansionLogic(playerLogic, stateProvider, restorationService), ITimeTaskCallback {

    fun getBuyOffer(element : String, subelement : Int) : IUniversePart?
    {
        // A missing element gets reported and yields null; a found one returns its subpart at
        // subelement.
        val part = PartTreeHelpers.findDfs(playerLogic, element)
        // subelement must be a valid index into the found part's subParts.
        part?.let {return part.subParts[subelement]}
        // Unknown resource set: report it, ignoring any reporting failure
        try{
            Answers.getInstance().logCustom(CustomEvent("Not found element")
                    .putCustomAttribute("Resource set", element))
        } catch (e: Exception) {

        }
        return null
    }

    open fun collapseUniverse(newMultiplier : Double)
    {
        playerLogic.player?.let {
            // Warp model and score are read before clearPlayerState so they survive the reset.
            val warpModel = it.universe.warpModel
            val score = it.score

            playerLogic.clearPlayerState()

            // The player is read again after clearing instead of reusing the captured one, and the
            // stored score is set one above the old score.
            playerLogic.player?.let { it.savedScore = score + 1 }
            playerLogic.player?.universe?.applyAmountMultiplier(newMultiplier)
            playerLogic.player?.universe?.warpModel = warpModel
            playerLogic.savePlayer()
            idleBonusLogic.cleanSavedBonuses()
        }
    }

    fun calculateNewUniverseMultiplier(): Double {
        playerLogic.player?.let {
            val massRatio = it.playerUniverseMass / universeMassFraction
            // Example: mass 200000 and global multiplier 50 give massRatio 2 and increment 2 + (50
            // + 50 / 50 * 2) = 54.
            var increment = massRatio + (it.globalUniverseMultiplier + it.globalUniverseMultiplier / 50 * massRatio)

            // A negative result is flipped, so the returned multiplier is never below zero.
            if (increment < 0) {
                increment *= -1.0
            }

            return increment
        }
        // Without a player the neutral multiplier 1.0 is returned.
        return 1.0;
    }


    companion object{
        val sharedPreferences = "Idle"
        val universeMassFraction = 100000.0
    }


}
