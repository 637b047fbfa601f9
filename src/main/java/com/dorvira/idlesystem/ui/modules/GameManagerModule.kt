package com.dorvira.idlesystem.ui.modules

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.dorvira.idlesystem.logic.common.IGameManager

/**
 * Runs the game while the activity is started: the player is restored on start and saved on stop.
 */
class GameManagerModule(private val activity: Activity, private val gameManager: IGameManager) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        gameManager.startGame(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        gameManager.stopGame(activity)
    }
}
