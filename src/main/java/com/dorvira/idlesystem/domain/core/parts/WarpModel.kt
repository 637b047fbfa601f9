/*
 * Warp state; UniversePart treats it as active when the multiplier exceeds 1.0 and seconds remain.
 */
package com.dorvira.idlesystem.domain.core.parts

data class WarpModel(
    var multiplier: Double = 1.0,
    var remainingWarpSeconds: Int = 0,
)
