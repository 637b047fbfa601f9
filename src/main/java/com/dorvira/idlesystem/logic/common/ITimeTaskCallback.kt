package com.dorvira.idlesystem.logic.common

/**
 * Called by UniverseTime on each timer run.
 */
interface ITimeTaskCallback {
    fun timeElapsed()
}
