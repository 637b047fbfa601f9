/*
 * Looks up the expansion price and income parameters for a resource set.
 */
package com.dorvira.idlesystem.logic.common

interface IExpansionValuesProvider {
    fun getExpansionValues(resourceSet: String): IExpansionModel
}
