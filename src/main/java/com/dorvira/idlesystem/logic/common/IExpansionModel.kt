package com.dorvira.idlesystem.logic.common

/**
 * Price and income parameters of a group; see PricesCalculator for the formulas.
 */
interface IExpansionModel {
    fun initialCost(): Int
    fun initialCostMultiplier(): Double
    fun costIncreaseMultiplier(): Double
    fun baseIncomeMultiplier(): Double
    fun baseIncomeConst(): Double
    fun incomeController(): Double
    fun incomeIncreaseMultiplier(): Int
}
