/*
 * Builds a blank universe tree and holds the resource order and the initial constructions.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.logic.common.IUniversePart

interface IGenesis {
    var resourcesOrder: Array<String>
    var initialConstructions: Array<String>
    fun createBlankUniverse(): IUniversePart
}
