/*
 * Holds the seven price and income parameters of an expansion in private fields and exposes each
 * one through the matching IExpansionModel method, so the price code works only against the
 * interface.
 */
package com.dorvira.idlesystem.domain.core

import com.dorvira.idlesystem.logic.common.IExpansionModel

/**
 * Built by Gson; JSON keys: initialCost, initialCostMultiplier, costIncreaseMultiplier, baseIncomeMultiplier, baseIncomeConst, incomeController, incomeIncreaseMultiplier.
 */
class ExpansionModel(
    private val initialCost: Int,
    private val initialCostMultiplier: Double,
    private val costIncreaseMultiplier: Double,
    private val baseIncomeMultiplier: Double,
    private val baseIncomeConst: Double,
    private val incomeController: Double,
    private val incomeIncreaseMultiplier: Int
) : IExpansionModel {
    /**
     * Each accessor returns its constructor value as it is; nothing is derived or checked, so zero
     * or negative values from the JSON pass straight through.
     */
    override fun initialCost() = initialCost
    override fun initialCostMultiplier() = initialCostMultiplier
    override fun costIncreaseMultiplier() = costIncreaseMultiplier
    override fun baseIncomeMultiplier() = baseIncomeMultiplier
    override fun baseIncomeConst() = baseIncomeConst
    override fun incomeController() = incomeController
    override fun incomeIncreaseMultiplier() = incomeIncreaseMultiplier
}
