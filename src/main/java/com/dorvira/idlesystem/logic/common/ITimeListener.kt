package com.dorvira.idlesystem.logic.common

/**
 * Told on every game tick.
 */
interface ITimeListener {
    fun timeElapsed()
}
