package com.dorvira.idlesystem.domain

/**
 * Game-wide tuning values. Times are in seconds unless the name says otherwise.
 */
object Constants {
    // resourceSet of the universe root; also the region key of the root constructions
    val rootResourceSet = "universe"
    // one tick per second, since incomes are per second
    val timerElapsedMilliseconds: Long = 1000
    // ticks between quicksaves
    val quickSaveTime = 10
    // a warp is not extended while more than this remains
    val maxWarpTime = 3600
    // income factor while a warp runs; must be above 1 to count as a warp
    val warpMultiplier = 2.0
    // length of the warp granted by a watched ad
    val warpTime = 1800
    // a longer gap since the last tick offers the idle income again
    val idleIncomeDialogTime = 60
    // idle time longer than this (one week) pays nothing
    val upperIncomeCapInSeconds = 604800
}
