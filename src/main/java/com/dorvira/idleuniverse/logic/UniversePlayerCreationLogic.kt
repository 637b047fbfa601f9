/*
 * Customises blank player creation on top of the shared PlayerCreationLogic, starting from the
 * base state and touching the "energy" amount only when that key is present.
 */
package com.dorvira.idleuniverse.logic

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.core.PlayerState
import com.dorvira.idlesystem.logic.IGenesis
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.PlayerCreationLogic

class UniversePlayerCreationLogic constructor(genesis: IGenesis, pricesCalculator: IPricesCalculator) : PlayerCreationLogic(genesis, pricesCalculator) {

    override fun createBlankPlayerState(): PlayerState {
        var player = super.createBlankPlayerState()

        // The key check limits the change to base states that define energy, and the safe call
        // also tolerates a null value.
        if (player.playerAmounts.contains("energy")) {
            player.playerAmounts["energy"]?.plus(Amount(30))
        }

        return player
    }

}
