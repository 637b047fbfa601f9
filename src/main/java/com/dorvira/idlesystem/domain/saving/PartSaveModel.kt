/*
 * Mutable saved state of one part: count, construction flag, optional warp and multiplier.
 */
package com.dorvira.idlesystem.domain.saving

data class PartSaveModel(
    var count: Int = 0,
    var constructed: Boolean = false,
    var warp: WarpSaveModel? = null,
    var multiplier: Double? = null
)
