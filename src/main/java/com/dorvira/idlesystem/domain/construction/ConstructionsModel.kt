/*
 * Maps each string key to an array of construction schemas.
 */
package com.dorvira.idlesystem.domain.construction

import java.util.HashMap

data class ConstructionsModel(
    val constructions: HashMap<String, Array<ConstructionSchema>>
)
