/*
 * Computes incomes and prices for universe parts from each part's amount model and expansion
 * values, and keeps no state between calls. Income is built recursively: every enabled sub-part
 * adds its own income set, and then the part's count-based income is added under its own resource
 * set. Prices grow geometrically with the number of parts bought, through costIncreaseMultiplier.
 * Income grows linearly with count, times the part's multiplier, and doubles for each full step of
 * incomeIncreaseMultiplier parts.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.buying.IncomesModel
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.logic.common.IExpansionModel
import com.dorvira.idlesystem.logic.common.IUniversePart

class PricesCalculator : IPricesCalculator {
    /**
     * Disabled sub-parts add nothing, and neither do their own sub-parts. A part whose income
     * resource set is null or empty adds nothing of its own, but it still passes on its sub-parts'
     * income.
     */
    override fun getIncome(part: IUniversePart): AmountSet {
        //get income set for substructure of the part
        val returnSet = AmountSet()
        if (part.subParts.size > 0) {
            for (subPart in part.subParts) {
                if (subPart.enabled) {
                    returnSet.add(getIncome(subPart))
                }
            }
        }
        val incomeResourceSet = part.incomeResourceSet
        if (incomeResourceSet != null && !incomeResourceSet.isEmpty()) {
            if (!returnSet.containsKey(incomeResourceSet)) {
                returnSet.put(
                    incomeResourceSet,
                    calculateIncome(part, part.count)
                )
            } else {
                returnSet[incomeResourceSet]?.plus(
                    calculateIncome(
                        part,
                        part.count
                    )
                )
            }
        }
        return returnSet
    }

    /**
     * Only resources that have a base price are priced. If the part has no base prices or no
     * expansion values, the result is an empty set.
     */
    override fun getPotentialPrices(part: IUniversePart, possibleCount: Int): AmountSet {
        val returnSet = AmountSet()
        val amountModel: PartAmountModel? = part.amountModel
        val basePrices: AmountSet? = amountModel?.basePrices
        if (basePrices != null) {
            for (resource in basePrices.keys) {
                val basePrice = basePrices[resource] ?: continue
                val expansionValues = part.amountModel?.expansionValues
                if (expansionValues != null) {
                    returnSet.put(
                        resource,
                        calculatePrice(
                            basePrice,
                            possibleCount,
                            expansionValues
                        )
                    )
                }
            }
        }
        return returnSet
    }

    /**
     * A resource with no base price is priced from a base of 0. The result is Amount(0) when the
     * part has no base prices or no expansion values.
     */
    override fun getPotentialPrice(
        part: IUniversePart,
        resourceSet: String,
        possibleCount: Int
    ): Amount {
        val basePrices: AmountSet? = part.amountModel?.basePrices
        var returnAmount = Amount(0)
        if (basePrices != null) {
            val basePrice = basePrices[resourceSet] ?: Amount(0)
            val expansionValues = part.amountModel?.expansionValues
            if (expansionValues != null) {
                returnAmount = calculatePrice(
                    basePrice,
                    possibleCount,
                    expansionValues
                )
            }
        }
        return returnAmount
    }

    /**
     * Each resource gets initialCost × initialCostMultiplier^level. For example, with cost 4,
     * multiplier 10 and level 2 the base price is 400.
     */
    override fun calculateBasePrices(
        costLevels: HashMap<String, Int>,
        expansionValues: IExpansionModel
    ): AmountSet {
        val basePrices = AmountSet()
        for ((key, value) in costLevels) {
            val baseAmount = Amount(expansionValues.initialCost())
            baseAmount.multiply(
                Math.pow(expansionValues.initialCostMultiplier(), value.toDouble())
            )
            basePrices.put(key, baseAmount)
        }
        return basePrices
    }

    override fun calculateBaseIncome(
        costLevels: HashMap<String, Int>,
        incomeResourceSet: String,
        expansionValues: IExpansionModel
    ): Amount {
        val baseAmount = Amount(expansionValues.initialCost())
        // When the income resource has no cost level, level 1 is used.
        val costLevel = (costLevels.get(incomeResourceSet) ?: 1).toDouble()
        // The factor is initialCostMultiplier^L / (baseIncomeMultiplier·L² − 0.25·L +
        // baseIncomeConst). With L = 2, baseIncomeMultiplier 1 and const 1, the denominator is 4 −
        // 0.5 + 1 = 4.5.
        baseAmount.multiply(
            1.0 / (expansionValues.baseIncomeMultiplier() * costLevel * costLevel -
                    costLevel * 0.25 + expansionValues.baseIncomeConst()) *
                    Math.pow(expansionValues.initialCostMultiplier(), costLevel)
        )
        baseAmount.multiply(expansionValues.incomeController())
        return baseAmount
    }

    /**
     * Returns the income at the current count, the income after countIncrease more parts, and the
     * difference between the two.
     */
    override fun calculateIncomeModel(part: IUniversePart, countIncrease: Int): IncomesModel {
        val startIncome = calculateIncome(part, part.count)
        val newIncome = calculateIncome(part, part.count + countIncrease)
        val deltaIncome = Amount(newIncome)
        deltaIncome.minus(startIncome)
        return IncomesModel(
            startIncome,
            deltaIncome,
            newIncome
        )
    }

    /**
     * The price is basePrice × costIncreaseMultiplier^count, so a base of 10 at multiplier 1.15
     * and count 2 gives 13.225.
     */
    private fun calculatePrice(basePrice: Amount?, count: Int, expansionValues: IExpansionModel): Amount {
        val returned = Amount(basePrice)
        returned.multiply(Math.pow(expansionValues.costIncreaseMultiplier(), count.toDouble()))
        return returned
    }

    private fun calculateIncome(part: IUniversePart, count: Int): Amount {
        // Zero parts give zero income, whatever the multipliers are.
        return if (count == 0) Amount(0) else {
            var income = count * part.multiplier
            val incomeIncreaseMultiplier =
                part.amountModel?.expansionValues?.incomeIncreaseMultiplier() ?: 0
            // income doubles every incomeIncreaseMultiplier parts
            if (incomeIncreaseMultiplier > 0) {
                // Integer division counts only full steps. With count 25 and a step of 10, 25 / 10
                // = 2, so the income is multiplied by 4. A step of 0 or less, or a missing model,
                // turns doubling off.
                income *= Math.pow(2.0, (count / incomeIncreaseMultiplier).toDouble())
            }
            Amount(part.amountModel?.baseIncome).multiply(income)
        }
    }


}
