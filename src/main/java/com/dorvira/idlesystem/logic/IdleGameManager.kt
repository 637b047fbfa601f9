/*
 * Ties the game's lifecycle to player state restoration. startGame registers on the default
 * EventBus and restores the player from local save. When the state provider reads state in the
 * cloud, it also starts a Google connection. A cloud state then arrives through the subscribed
 * handler, which merges it into the current player and notifies listeners. stopGame saves the
 * player and highscores and unregisters; both registration steps are guarded, so repeated start or
 * stop calls neither register twice nor unregister an unregistered object.
 */
package com.dorvira.idlesystem.logic

import android.app.Activity
import android.support.v7.app.AlertDialog

import com.dorvira.idlesystem.domain.CloudStateReceivedMessage
import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.common.IGameManager
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeProvider
import com.dorvira.idlesystem.service.common.IGoogleService
import com.dorvira.idlesystem.service.common.IGoogleServiceHolder
import com.dorvira.idlesystem.service.common.IRestorationService
import com.dorvira.idlesystem.ui.modules.NetworkService

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class IdleGameManager(
        protected val playerLogic: IPlayerLogic,
        protected val expansionLogic: IExpansionLogic,
        protected val playerCreationLogic: IPlayerCreationLogic,
        protected val timeProvider: ITimeProvider,
        protected val stateProvider: IStateProvider,
        protected val restorationService: IRestorationService,
        protected val googleService: IGoogleService,
        protected val networkService: NetworkService) : IGameManager {


    override fun startGame(activity: Activity) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        localRestoration()
        // Local restore runs first, so a player usually exists before any cloud state arrives.
        if (stateProvider.readPlayerStateInCloud()) activateGoogleRestoration(activity)
    }

    override fun stopGame(activity: Activity) {
        playerLogic.savePlayer()
        googleService.saveHighscore()
        googleService.saveMultiplierHighscores()

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onCloudStateReceived(message: CloudStateReceivedMessage) {
        // Covers a message arriving before local restoration has produced a player.
        if (playerLogic.player == null)
            localRestoration()

        if (message.state.isEmpty())
            return

        val state = playerLogic.player ?: return

        // Score and global multiplier are taken from the current player before the merge; score is
        // truncated by toInt.
        val score = state.score
        val globalMultiplier = state.globalUniverseMultiplier
        // The cloud state is restored onto a fresh blank player, not onto the current one.
        val restoredState =
                stateProvider.cloudRestore(playerCreationLogic.createBlankPlayerState(),
                        message.state)
        playerLogic.mergeCloudState(restoredState, score.toInt(), globalMultiplier)

        expansionLogic.informTimeListeners()
        expansionLogic.informChangeListeners()
    }

    private fun localRestoration() {
        val state = playerLogic.restorePlayer()
        if (state != null) {
            val resourceIncomes = state.resourceIncomes
            // Restoration is set only when the saved state has resource incomes and the service
            // agrees.
            if (resourceIncomes != null && resourceIncomes.any() && restorationService.shouldRestoreFromSave()) {
                restorationService.setRestoration(state)
            }
        }
    }

    private fun activateGoogleRestoration(activity: Activity) {
        // The activity must implement IGoogleServiceHolder, or this cast throws
        // ClassCastException.
        val holder = activity as IGoogleServiceHolder

        if (!googleService.servicesUnavailable())
            holder.googleModuleConnect(true)
        else {
            val error = googleService.pendingConnectionError()
            // With services unavailable and no pending error, nothing is shown.
            if (error != null) {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(error)
                        .setNeutralButton(android.R.string.ok, null)

                // Create the AlertDialog
                builder.show()
            }
        }
    }
}
