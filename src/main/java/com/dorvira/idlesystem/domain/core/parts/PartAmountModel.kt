/*
 * Holds a part's mutable multiplier, which starts at 1.0, plus optional base prices, base income
 * and expansion values.
 */
package com.dorvira.idlesystem.domain.core.parts

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.logic.common.IExpansionModel

data class PartAmountModel(
    var multiplier: Double = 1.0,
    val basePrices: AmountSet? = null,
    val baseIncome: Amount? = null,
    val expansionValues: IExpansionModel? = null,
)
