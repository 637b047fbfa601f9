/*
 * A buildable item: what it requires, what it costs, and the resource set it results in.
 */
package com.dorvira.idlesystem.domain.construction

import com.dorvira.idlesystem.domain.amount.AmountSet

interface IConstructableModel {
    val requirements: ArrayList<Requirement>
    val cost: AmountSet
    val resultResourceSet: String
}
