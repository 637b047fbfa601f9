package com.dorvira.idlesystem.domain.construction

/**
 * The part resourceSet must reach amount; an amount of -1 asks for all its sub-parts enabled.
 */
data class Requirement(
    val resourceSet: String,
    val amount: Int
)
