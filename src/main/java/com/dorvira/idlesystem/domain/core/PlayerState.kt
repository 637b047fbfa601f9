/*
 * Holds a player's resource amounts, incomes, lifetime totals and universe tree. setPlayerUniverse
 * must run before any member that reads universe or resourcesOrder. calculateIncome rebuilds
 * incomes from the enabled direct subparts through IPricesCalculator. Live ticks go through
 * incrementPlayerAmount, and offline time goes through applyIdleIncome. Both count down warps via
 * decrementWarpSeconds, which clears warps that have expired and recalculates income.
 */
package com.dorvira.idlesystem.domain.core

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.common.IUniversePart
import java.util.ArrayList
import java.util.Calendar
import java.util.UUID

/**
 *  Stores current player game state
 */
open class PlayerState (private val pricesCalculator : IPricesCalculator){

    @Transient
    val id: UUID = UUID.randomUUID()

    var username: String? = null
    var savedScore : Long = 0

    /**
     * Until setPlayerUniverse runs, reading this or resourcesOrder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var universe: IUniversePart
    protected lateinit var resourcesOrder : Array<String>

    var playerIncomes : AmountSet = AmountSet()
        private set
    val lifetimeAmounts : AmountSet = AmountSet()
    var playerAmounts : AmountSet = AmountSet()

    var appliedBonuses = ArrayList<String>()

    var saveDate : Calendar? = null

    @Transient
    open var idleIncomeController : Double = 1.0

    fun setPlayerUniverse(
        universe : IUniversePart,
        resourcesOrder : Array<String>)
    {
        this.universe = universe
        this.resourcesOrder = resourcesOrder

        // Seeds the first resource at zero. An empty resourcesOrder throws here.
        playerAmounts.put(resourcesOrder[0], Amount(0))
        playerIncomes.put(resourcesOrder[0], Amount(0))
    }

    /**
     * Returns collected resources list sorted by [resourcesOrder]
     */
    val collectedResources : ArrayList<String> get() {
        val alreadyCollected = playerAmounts.keys
        val sortedResources = ArrayList<String>()

        // Keys in playerAmounts that are missing from resourcesOrder are left out of the result.
        for(resource in resourcesOrder){
            if(alreadyCollected.contains(resource)) sortedResources.add(resource)
        }

        return sortedResources
    }

    fun getAmount(resource: String): Amount {
        return playerAmounts[resource] ?: Amount(0)
    }

    fun getIncome(resource: String) : Amount{
        return playerIncomes[resource] ?: Amount(0)
    }

    fun addBonus(resource :String, bonus : Amount){
        // Does nothing when the resource has not been collected yet.
        playerAmounts[resource]?.plus(bonus)
    }

    val score : Long get() {
        return playerUniverseMass + savedScore
    }

    val playerUniverseMass : Long get() {
        var mass : Long = 0
        for (i in 0..universe.subParts.size -1){
            val parts : IUniversePart = universe.subParts[i]

            // example: 5 parts on the first level and 2 on the second give mass = 5x1 + 2x2 = 9 (times the outer level)
            for (k in 0..parts.subParts.size - 1){
                // Weight is the inner index plus one times the outer index plus one. For example,
                // 3 parts at k=1 under i=2 add 3×2×3 = 18.
                mass += parts.subParts[k].count * (k+1) * (i+1)
            }
        }

        return mass
    }

    /**
     * Creates new resource set and adds it to gathered resources
     */
    fun addNewResource(resource : String?){
        // Null or empty names are ignored, and existing entries keep their values.
        if (resource.isNullOrEmpty()) return

        if (!playerAmounts.containsKey(resource))
            playerAmounts.put(resource, Amount(0))

        if (!playerIncomes.containsKey(resource))
            playerIncomes.put(resource, Amount(0))
    }

    /**
     * Applies income for the given idle time, recalculating it whenever a warp ends
     *
     * @return total amount for registered seconds
     */
    open fun applyIdleIncome(seconds : Int) : AmountSet {
        // Splits the idle time into segments that end at warp boundaries. For example, 100 seconds
        // with one warp at 30 remaining gives 30 seconds at the warped income, then the warp is
        // cleared and the remaining 70 seconds use the recalculated income.
        var ticksLeft = seconds
        val changingUniverseParts = mutableListOf<IUniversePart>(universe).apply { addAll(universe.subParts) }
        var idleIncome = AmountSet()

        //If any of universe parts contains non-finished warp then
        while (changingUniverseParts.any{it.warped} && ticksLeft > 0){

            // Parts whose warp has no model sort last via Int.MAX_VALUE.
            val nearestWarpEnd = changingUniverseParts.filter{ it.warped }
                .minByOrNull { it.warpModel?.remainingWarpSeconds ?: Int.MAX_VALUE }

            calculateIncome()
            var tempIncome = AmountSet(playerIncomes)

            val warpLength = nearestWarpEnd?.warpModel?.remainingWarpSeconds ?: 0

            // When the nearest warp has no seconds left, no ticks are consumed and the loop
            // condition is rechecked.
            if (warpLength == 0) continue

            if (ticksLeft > warpLength){
                //apply increment
                ticksLeft -= warpLength
                idleIncome.add(addPlayerIdleAmount(tempIncome, warpLength))

                //Warp ends and we must execute calculate income
                continue
            } else{
                // Idle time ends before the warp does, so the rest of the time is applied at the
                // current income.
                idleIncome.add(addPlayerIdleAmount(tempIncome, ticksLeft))
                ticksLeft = 0
            }
        }


        //use usual income to calc
        if (ticksLeft > 0){
            calculateIncome()
            idleIncome.add(addPlayerIdleAmount(AmountSet(playerIncomes), ticksLeft))
        }

        return idleIncome
    }

    private fun addPlayerIdleAmount(playerIncome : AmountSet, seconds : Int) : AmountSet{
        // Scales income by seconds times idleIncomeController. For example, 2 per second over 30
        // seconds at 1.0 gives 60, which is added to playerAmounts and returned.
        playerIncome.multiply(seconds * idleIncomeController)
        playerAmounts.add(playerIncome)
        decrementWarpSeconds(seconds)

        return playerIncome
    }

    /**
     *  Increases player amount by income and decrements warp seconds
     *
     *  @return whether universe/warp status has changed (a warp has ended)
     */
    open fun incrementPlayerAmount() : Boolean {
        // One call stands for one second of income.
        playerAmounts.add(playerIncomes)
        lifetimeAmounts.add(playerIncomes)

        val universeChanged = decrementWarpSeconds(1)
        return universeChanged
    }

    /**
     * @param [seconds] how many seconds to decrement
     *
     * @returns whether universe was changed
     */
    private fun decrementWarpSeconds(seconds: Int) : Boolean{
        // Only the root and its direct subparts are checked for warps.
        val changingUniverseParts = mutableListOf<IUniversePart>(universe).apply { addAll(universe.subParts) }

        changingUniverseParts.filter { it.warped }.mapNotNull { it.warpModel }.forEach {

            // Only parts flagged as warped are counted down.
            it.remainingWarpSeconds -= seconds
        }


        // Any part whose warp model is at or below zero is cleared, whether or not it is flagged
        // as warped.
        val nullifyWarps = changingUniverseParts
            .filter { it.warpModel != null }
            .filter { (it.warpModel?.remainingWarpSeconds ?: 0) <= 0 }

        for(part in nullifyWarps){
            part.warpModel = null
        }

        if (nullifyWarps.isNotEmpty()) {
            // Recalculates so the next tick uses the income without the expired warps.
            calculateIncome()
            return true
        }

        return false
    }


    fun calculateIncome() {
        val newPlayerIncome = AmountSet()

        // Only enabled direct subparts of the root contribute. Deeper levels count only through
        // whatever pricesCalculator.getIncome returns.
        for(i in 0..(universe.subParts.size - 1)){
            val activeUpgrade : IUniversePart = universe.subParts[i]
            if (activeUpgrade.enabled)
            newPlayerIncome.add(pricesCalculator.getIncome(activeUpgrade))
        }

        // Replaces the set rather than merging, so disabled parts stop producing income.
        playerIncomes = newPlayerIncome
    }

    val globalUniverseMultiplier : Double get() {
        // Falls back to 1.0 when the root has no amount model.
        return universe.amountModel?.multiplier ?: 1.0
    }


}
