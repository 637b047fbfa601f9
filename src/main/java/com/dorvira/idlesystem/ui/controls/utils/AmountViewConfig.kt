/*
 * Presentation modes that both display entry points dispatch on.
 */
package com.dorvira.idlesystem.ui.controls.utils

enum class AmountViewConfig {
    SHORT, LONG, TILE, SHORTCUT, FORCE_SHORT
}
