/*
 * Saved warp state: a multiplier defaulting to 1.0 and the remaining warp seconds.
 */
package com.dorvira.idlesystem.domain.saving

data class WarpSaveModel(
    var multiplier: Double = 1.0,
    var remainingWarpSeconds: Int = 0
)
