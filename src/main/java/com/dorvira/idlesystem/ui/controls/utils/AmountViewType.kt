/*
 * Two plain constants, SCIENTIFIC and NAMED, carrying no data.
 */
package com.dorvira.idlesystem.ui.controls.utils

enum class AmountViewType {
    SCIENTIFIC, NAMED
}
