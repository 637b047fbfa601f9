/*
 * Groups three Amount values: current income, income increase and total income.
 */
package com.dorvira.idlesystem.domain.buying

import com.dorvira.idlesystem.domain.amount.Amount

data class IncomesModel(
    val currentIncome: Amount,
    val incomeIncrease: Amount,
    val totalIncome: Amount
)
