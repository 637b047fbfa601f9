/*
 * Works out how many units of an offer can be bought and what that bulk purchase costs per
 * resource. Prices grow geometrically with the offer's owned count by its cost increase
 * multiplier. calculateMaxCount inverts the bulk cost sum for one resource, and
 * calculateBulkBuyCost applies the sum. The first constructor takes the smallest affordable count
 * across resources; the second prices a given count.
 */
package com.dorvira.idlesystem.domain.buying

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.logic.common.IUniversePart
import kotlin.math.ln
import kotlin.math.pow

class PriceModel {
    /**
     * Cost per resource for `count` units; stays empty when the offer has no base prices.
     */
    var costs = AmountSet()
    var count = 0

    constructor(offer: IUniversePart, currentAmountState: AmountSet, ensureCost: Boolean): super() {
        offer.amountModel?.basePrices?.let{
            val keys = it.keys

            keys.forEach { res ->
                costs[res] = Amount(0)
            }

            for(res in keys) {
                // Any priced resource absent from the state leaves all costs zero and count 0.
                if (!currentAmountState.containsKey(res)) return
            }

            // Local minimum over resources, which shadows the property and is copied to it only at
            // the end.
            var count = Int.MAX_VALUE

            keys.forEach { res ->
                val resAmount = currentAmountState[res] ?: Amount(0)
                val resCount = calculateMaxCount(
                    resAmount,
                    offer,
                    res
                )
                if (resCount <= count) {
                    count = resCount
                }
            }

            // With ensureCost, an offer that cannot be afforded is still priced for one unit.
            if (ensureCost && count <= 0) {
                count = 1
            }

            costs = calculateBulkBuyCost(offer, count)
            this.count = count
        }
    }

    constructor(offer: IUniversePart, count: Int) {
        this.count = count
        this.costs = calculateBulkBuyCost(offer, count)
    }

    private fun calculateBulkBuyCost(offer: IUniversePart, count: Int): AmountSet {

        val costPart = AmountSet()

        offer.amountModel?.let { amountModel ->
            amountModel.basePrices?.let { basePrices ->
                val keys = offer.amountModel?.basePrices?.keys ?: setOf()

                keys.forEach { res ->
                    val resCost = Amount(basePrices[res])

                    val costIncreaseRate =
                        offer.amountModel?.expansionValues?.costIncreaseMultiplier() ?: 1.0

                    // Example: base 10, multiplier 2, one owned, count 3 gives 10 * 2 * 7 / 1 =
                    // 140, that is 20 + 40 + 80.
                    val rateToOwned = costIncreaseRate.pow(offer.count.toDouble())

                    val rateToCount = costIncreaseRate.pow(count.toDouble())

                    val numerator = rateToCount - 1

                    val denominator = costIncreaseRate - 1

                    // Sum of the geometric price series for the next `count` purchases
                    val costResult = rateToOwned * numerator / denominator

                    resCost.multiply(costResult)

                    costPart[res] = resCost
                }
            }
        }

        return costPart
    }

    private fun calculateMaxCount(amount: Amount, offer: IUniversePart, resource: String): Int {
        offer.amountModel?.let { amountModel ->
            amountModel.basePrices?.let { basePrices ->
                val amountValue = amount.toDouble()
                val basePrice = offer.amountModel?.basePrices?.get(resource)?.toDouble() ?: 0.0
                val rate = offer.amountModel?.expansionValues?.costIncreaseMultiplier() ?: 1.0
                val numerator = amountValue * (rate - 1)
                val denominator = basePrice * rate.pow(offer.count.toDouble())
                val resolved = numerator / denominator + 1
                // floor(log_rate(amount * (rate - 1) / (base * rate^owned) + 1)); e.g. amount 150,
                // base 10, rate 2, one owned gives log2(8.5) ≈ 3.09, so 3.
                return kotlin.math.floor(ln(resolved) / ln(rate)).toInt()
            }
        }

        // Reached only when the offer has no amount model or no base prices.
        return 0
    }
}
