/*
 * Immutable value holding a single boolean flag, compared by value as a data class.
 */
package com.dorvira.idlesystem.domain

data class DisplayProgress(
    val shouldDisplay: Boolean,
)
