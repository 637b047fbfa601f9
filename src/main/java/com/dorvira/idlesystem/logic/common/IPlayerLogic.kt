/*
 * Holds the current player and its universe parts, and saves, clears, checks costs against and
 * merges in cloud data for that state; restorePlayer returns the income earned while the game was
 * closed as a RestorationModel.
 */
package com.dorvira.idlesystem.logic.common

import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.core.PlayerState
import com.dorvira.idlesystem.domain.saving.RestorationModel

interface IPlayerLogic {
    val player: PlayerState?
    val playerUniverse: ArrayList<IUniversePart>?
    fun restorePlayer(): RestorationModel
    fun savePlayer()
    fun clearPlayerState()
    fun canPlayerAfford(cost: AmountSet): Boolean
    fun mergeCloudState(cloudPlayer: PlayerState, playerSavedScore: Int, playerMultiplier: Double)
}
