package com.dorvira.idlesystem.domain.scaffold

/**
 * A group when subParts is set, otherwise a part earning incomeResourceSet.
 */
class TreeSchemaModel(
    val resourceSet: String,
    var incomeResourceSet: String?,
    var subParts: Array<TreeSchemaModel>?
)
