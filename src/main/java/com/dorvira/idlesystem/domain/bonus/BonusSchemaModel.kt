package com.dorvira.idlesystem.domain.bonus

import com.dorvira.idlesystem.domain.construction.Requirement

/**
 * A bonus from the schema: once its requirements hold it multiplies the parts named in bonus.
 * available is filled in by IdleBonusLogic.
 */
data class BonusSchemaModel(
    val resourceSet: String,
    val requirements: ArrayList<Requirement>,
    val bonus: BonusSet,
    var available: Boolean = false
)
