/*
 * Pricing contract for parts. BaseGenesis uses calculateBasePrices and calculateBaseIncome to
 * compute base prices and income from per-income cost levels and expansion values. The other
 * methods give the potential price of a count, the current income and an income model for a count
 * increase.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.buying.IncomesModel
import com.dorvira.idlesystem.logic.common.IExpansionModel
import com.dorvira.idlesystem.logic.common.IUniversePart

interface IPricesCalculator {
    fun getPotentialPrice(part: IUniversePart, resourceSet: String, possibleCount: Int): Amount
    fun getPotentialPrices(part: IUniversePart, possibleCount: Int): AmountSet
    fun getIncome(part: IUniversePart): AmountSet
    fun calculateBasePrices(costLevels: HashMap<String, Int>, expansionValues: IExpansionModel): AmountSet
    fun calculateBaseIncome(costLevels: HashMap<String, Int>, incomeResourceSet: String, expansionValues: IExpansionModel): Amount
    fun calculateIncomeModel(part: IUniversePart, countIncrease: Int): IncomesModel
}
