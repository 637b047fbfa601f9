/*
 * Pairs requirements, a cost and a result resource set name with a required level, implementing
 * IConstructableModel.
 */
package com.dorvira.idlesystem.domain.construction

import com.dorvira.idlesystem.domain.amount.AmountSet
import java.util.ArrayList

data class ConstructionSchema(
    override var requirements: ArrayList<Requirement>,
    override var cost: AmountSet,
    override var resultResourceSet: String,
    var requiredLevel: Int
) : IConstructableModel
