package com.dorvira.idlesystem.domain.scaffold

/**
 * The universe schema: resources in display order (the first is the base price resource) and the
 * top-level groups.
 */
class ScaffoldTreeModel(
    val resources: Array<String>,
    val elements: Array<TreeSchemaModel>?
)
