/*
 * Creates a blank player: PlayerState built with the prices calculator gets genesis's blank
 * universe and resource order, then computes income; createPlayerState is open for subclasses.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.core.PlayerState
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic

open class PlayerCreationLogic(
        val genesis: IGenesis,
        val pricesCalculator: IPricesCalculator)
    : IPlayerCreationLogic {

    override fun createBlankPlayerState(): PlayerState {
        val state = createPlayerState()
        state.setPlayerUniverse(genesis.createBlankUniverse(), genesis.resourcesOrder)
        state.calculateIncome()
        return state
    }

    open fun createPlayerState(): PlayerState {
        return PlayerState(pricesCalculator)
    }
}
