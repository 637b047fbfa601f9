/*
 * Contract for listing scientists, applying one, and refreshing the list; getScientists may return
 * null.
 */
package com.dorvira.idleuniverse.logic.common

import com.dorvira.idleuniverse.model.ScientistModel

import java.util.ArrayList

interface IScientistsLogic {

    fun getScientists() : ArrayList<ScientistModel>?

    fun applyScientist(scientist: ScientistModel)

    fun refreshScientists(showAvailable : Boolean)
}
