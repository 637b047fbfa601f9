/*
 * Message carrying one scientist, with data-class equality and copy over that field.
 */
package com.dorvira.idleuniverse.logic.messages

import com.dorvira.idleuniverse.model.ScientistModel

data class OpenScientistsDetails(val scientist: ScientistModel)
