package com.dorvira.idlesystem.logic.common

/**
 * Told when the universe changed: a purchase, a construction or a warp.
 */
interface IUniverseChangeListener {
    fun universeChanged()
}
