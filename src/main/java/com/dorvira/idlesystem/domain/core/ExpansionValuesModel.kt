/*
 * Holds a map from string keys to ExpansionModel values.
 */
package com.dorvira.idlesystem.domain.core

import java.util.HashMap

data class ExpansionValuesModel (
    var values : HashMap<String, ExpansionModel>
)
