/*
 * Puts Google sign-in, cloud saves and two leaderboards (score and multiplier) behind one
 * interface. Activity results come in through onActivityResult, and timeElapsed receives the game
 * tick.
 */
package com.dorvira.idlesystem.service.common

import android.content.Intent

interface IGoogleService {
    val isConnected: Boolean
    val isAvailable: Boolean
    fun login(loadSave: Boolean)
    fun logout()
    fun saveGame()
    fun showSavedGames()
    fun saveHighscore()
    fun saveMultiplierHighscores()
    fun showHighscores()
    fun showMultiplierHighscores()
    fun servicesUnavailable(): Boolean
    fun pendingConnectionError(): String?
    fun onActivityResult(data: Intent?, requestCode: Int, resultCode: Int)
    fun timeElapsed()
}
