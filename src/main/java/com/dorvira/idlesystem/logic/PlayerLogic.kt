/*
 * Keeps the one loaded player state and runs its lifecycle: restoring it through the state
 * provider, crediting idle income for the time since its save date, saving it, resetting it to a
 * blank state and merging a cloud copy into it. Collaborators come in through the constructor and
 * are kept in protected fields, where subclasses can reach them. While no player is loaded, the
 * queries and the merge return false or null or do nothing, so restorePlayer or clearPlayerState
 * has to run before the rest is useful.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.core.PlayerState
import com.dorvira.idlesystem.domain.saving.RestorationModel
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeProvider
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.orhanobut.logger.Logger
import java.text.SimpleDateFormat
import java.util.Calendar

open class PlayerLogic(
    playerCreationLogic: IPlayerCreationLogic,
    genesis: IGenesis,
    stateProvider: IStateProvider,
    pricesCalculator: IPricesCalculator,
    timeProvider: ITimeProvider
) : IPlayerLogic {
    override val player: PlayerState?
        get() = currentPlayer

    protected var playerCreationLogic: IPlayerCreationLogic

    protected var genesis: IGenesis

    protected var stateProvider: IStateProvider

    protected var pricesCalculator: IPricesCalculator

    protected var timeProvider: ITimeProvider

    protected var currentPlayer: PlayerState? = null

    /**
     * Gives the top-level parts of the player's universe, or null when no player is loaded.
     */
    override val playerUniverse: ArrayList<IUniversePart>?
        get() {
            val player = player
            if (player != null) {
                return player.universe.subParts
            }
            return null
        }

    /*
   Restores the player state and calculates the idle income earned since the last save.

   Idle time above the upper income cap is ignored.
    */
    override fun restorePlayer(): RestorationModel {
        // A freshly built blank state is handed to the provider along with the restore request, so
        // a blank player always exists to fall back on. Income is recalculated on the restored
        // state before any idle time is credited.
        currentPlayer = stateProvider.restorePlayerState(playerCreationLogic.createBlankPlayerState())
        currentPlayer?.calculateIncome()
        return calculateIdleRestoration()
    }

    override fun savePlayer() {
        stateProvider.savePlayerState(currentPlayer, false)
    }

    /**
     * replace the current player with a blank player state
     */
    override fun clearPlayerState() {
        currentPlayer = playerCreationLogic.createBlankPlayerState()
    }

    /**
     * A player who is present can afford a cost only if every resource key in the cost is covered
     * by the player's amount. A key with no amount counts as a cost of 0. An empty cost set
     * returns true, and a missing player returns false.
     */
    override fun canPlayerAfford(cost: AmountSet): Boolean {
        val player = player
        if (player != null) {
            var canAfford = true
            for (
                costID in cost.keys
            ) {
                if (!player.getAmount(
                        costID
                    ).isBiggerOrEqual(
                        cost[costID] ?: Amount(
                            0
                        )
                    )
                ) {
                    canAfford = false
                }
            }
            return canAfford
        }
        return false
    }

    /**
     * The cloud copy wins only when its score beats the locally saved score. In that case each
     * resource keeps the larger of the two amounts, and the saved score and universe come from the
     * cloud. The universe multiplier is applied in every case, for example max(1.5, 2.0) = 2.0,
     * and income is then recalculated.
     */
    override fun mergeCloudState(
        cloudPlayer: PlayerState,
        playerSavedScore: Int,
        playerMultiplier: Double
    ) {
        val player = currentPlayer
        if (player != null) {
            // Read from the cloud state before the universe may be replaced, so the multiplier
            // stays available afterwards.
            val globalUniverseMultiplier = cloudPlayer.globalUniverseMultiplier
            if (cloudPlayer.score > playerSavedScore) {
                compareCloudAmounts(cloudPlayer, player)
                player.savedScore = cloudPlayer.savedScore
                player.universe = cloudPlayer.universe
            }
            player.universe.applyAmountMultiplier(
                Math.max(
                    playerMultiplier,
                    globalUniverseMultiplier
                )
            )
            Logger.i("Cloud restored")
            player.calculateIncome()
        }
    }

    /**
     * Returns an empty model when there is no player, no save date or no positive idle time.
     * Otherwise it records the seconds and the per-resource income that applyIdleIncome returns.
     */
    private fun calculateIdleRestoration(): RestorationModel {
        val restorationModel = RestorationModel()
        val savedPlayer = currentPlayer
        if (savedPlayer != null) {
            val saveDate = savedPlayer.saveDate
            if (saveDate != null) {
                var savedSeconds: Int
                val timeNow = timeProvider.currentTime
                // Milliseconds are divided by 1000 and truncated, so a save made 90,500 ms ago
                // gives 90 seconds. A save date in the future gives a negative value, and the
                // check below then credits no income.
                savedSeconds = ((timeNow.getTimeInMillis() - (savedPlayer.saveDate?.getTimeInMillis() ?: timeNow.getTimeInMillis())) / 1000).toInt()
                logIdleTime(saveDate, timeNow, savedSeconds)
                if (savedSeconds > Constants.upperIncomeCapInSeconds) {
                    savedSeconds = 0
                }
                if (savedSeconds > 0) {
                    restorationModel.resourceIncomes = savedPlayer
                        .applyIdleIncome(savedSeconds)
                    restorationModel.saveSeconds = savedSeconds
                }
            }
        }
        return restorationModel
    }

    private fun logIdleTime(
        playerSaveDate: Calendar,
        now: Calendar,
        secondsIdle: Int
    ) {
        // Uses a 12-hour clock with an AM/PM marker, and is only used for the log line.
        val formatter = SimpleDateFormat("d/MM/yyyy 'at' hh:mm a")
        Logger.i(
            "Save date: " + formatter.format(playerSaveDate.getTime()) +
                    " Now : " + formatter.format(now.getTime()) +
                    " Idle : " + secondsIdle
        )
    }

    /**
     * Keeps the larger amount for each key in the cloud state. A key held only by the cloud is
     * added whenever its amount is above 0. Keys held only locally stay, and on a tie the local
     * amount stays.
     */
    private fun compareCloudAmounts(
        cloudPlayer: PlayerState,
        player: PlayerState
    ) {
        for ((key, value) in cloudPlayer.playerAmounts) {
            val cloudAmount: Amount = value
            val localAmount: Amount? = player.playerAmounts.get(key)
            if (cloudAmount.isBiggerThan(if (localAmount == null) Amount(0) else localAmount)) {
                player.playerAmounts.put(key, cloudAmount)
            }
        }
    }

    /**
     * The fields are declared without initialisers, so they have to be assigned here.
     */
    init {
        this.playerCreationLogic = playerCreationLogic
        this.genesis = genesis
        this.stateProvider = stateProvider
        this.pricesCalculator = pricesCalculator
        this.timeProvider = timeProvider
    }
}
