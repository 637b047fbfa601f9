/*
 * GameManagerModule calls startGame when the activity starts and stopGame when it stops.
 */
package com.dorvira.idlesystem.logic.common

import android.app.Activity

interface IGameManager {
    fun startGame(activity: Activity)
    fun stopGame(activity: Activity)
}
