/*
 * Shows a dialog for buying one universe part, picked by the elemental level and position given in
 * the arguments, and keeps its costs, incomes and buy button in step with the player's resources.
 * onCreateDialog reads the arguments and injects the logic objects. onStart fills in the name,
 * image, cost rows and description, then registers the dialog as a time listener, which onStop
 * removes. Each tick and each resume posts updateDialog to the UI thread, which recomputes the
 * count and costs from the global buy mode and recolors the cost rows. The offer and current costs
 * are cached in fields shared by these steps, and the buy click passes exactly those cached costs
 * to the purchase.
 */
package com.dorvira.idleworldbase.views.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.bonus.BonusSet
import com.dorvira.idlesystem.domain.buying.Buy
import com.dorvira.idlesystem.domain.buying.PriceModel
import com.dorvira.idlesystem.domain.core.LockedUniversePart
import com.dorvira.idlesystem.logic.IGenesis
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.ui.controls.AmountView
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog
import com.dorvira.idleworldbase.R
import com.dorvira.idleworldbase.logic.UniverseExpansionLogic
import com.dorvira.idleworldbase.logic.utils.UniverseResourceManager
import com.dorvira.idleworldbase.setup.Setup
import com.dorvira.idleworldbase.ui.controls.CostView
import com.squareup.picasso.Picasso

import javax.inject.Inject

/**
 * Acts as its own click listener and time listener, so one instance handles all four buttons and
 * every universe tick.
 */
class PartBuyDialog : SafeShowDialog(), ITimeListener, View.OnClickListener {

    /**
     * Resolved from resources in onCreateDialog; it marks affordable cost rows and the enabled buy
     * button.
     */
    private var colorGreen: Int = 0
    /**
     * Together with position, selects the offer that getBuyOffer returns; read from the arguments,
     * with an empty string and 0 when missing.
     */
    private var elementalLevel: String = ""
    private var position: Int = 0
    /**
     * Cached offer: the first findOfferPart call fills it, and every later null check reuses the
     * same part.
     */
    private var offer: IUniversePart? = null
    /**
     * Number of parts a buy will purchase; each buy mode update overwrites it, so the initial 1
     * only holds until the first updateIncomes.
     */
    private var offeredCount: Int = 1
    /**
     * Costs for offeredCount, set by the buy mode update; used both to color the cost rows and as
     * the price handed to buyUniversePart, so display and purchase use the same figures.
     */
    private var currentOfferCosts: AmountSet? = null

    /**
     * Filled by the inject call in onCreateDialog, which runs before onStart touches any of these.
     */
    @Inject
    lateinit var universeLogic: UniverseExpansionLogic
    @Inject
    lateinit var genesis: IGenesis
    @Inject
    lateinit var playerLogic: IPlayerLogic
    @Inject
    lateinit var resourceManager: UniverseResourceManager
    @Inject
    lateinit var pricesCalculator: IPricesCalculator

    /**
     * Hides the bought label once its fade ends, so it does not stay in the layout as an invisible
     * view.
     */
    private val resultAnimationListener: Animation.AnimationListener = object : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            dialog.findViewById<TextView>(R.id.buy_result).visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * Runs before onStart, so arguments are read and injection happens here; the view is inflated
     * without a parent and handed to the AlertDialog builder.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        colorGreen = activity.resources.getColor(R.color.green)
        val arguments = this.arguments
        elementalLevel = arguments.getString("elementalLevel", "")
        position = arguments.getInt("position", 0)
        Setup.dependencyComponent.inject(this)
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogCustom)
        val inflater = activity.layoutInflater
        val inflatedView = inflater.inflate(R.layout.part_buy_dialog, null)
        builder.setView(inflatedView)
        return builder.create()
    }

    /**
     * Fills the dialog each time it starts; initializeOffer runs first so the offer is cached
     * before the income icons and the description read it.
     */
    override fun onStart() {
        super.onStart()
        initializeOffer()
        var offer = offer
        if (offer == null) {
            offer = findOfferPart()
        }
        val dialog = dialog
        if (dialog != null) {
            dialog.findViewById<Button>(R.id.button_buy).setOnClickListener(this)
            dialog.findViewById<Button>(R.id.button_cancel).setOnClickListener(this)
            dialog.findViewById<ImageButton>(R.id.description_button).setOnClickListener(this)
            dialog.findViewById<ImageButton>(R.id.description_hide_button).setOnClickListener(this)

            val resourceId = resourceManager.getActiveDrawableResource(offer.incomeResourceSet)
            Picasso.with(context).load(resourceId).placeholder(R.drawable.transparent).fit().into(dialog.findViewById<View>(R.id.income_resource) as ImageView)
            Picasso.with(context).load(resourceId).placeholder(R.drawable.transparent).fit().into(dialog.findViewById<View>(R.id.increase_resource) as ImageView)

            // Registered after the views are filled, so ticks update a built dialog; onStop
            // removes the listener again.
            universeLogic.addTimeListener(this)
            setupDescription()
        }
    }

    /**
     * Refreshes cost colors and button state when the dialog resumes.
     */
    override fun onResume() {
        super.onResume()
        CheckCostsState()
    }

    override fun onStop() {
        super.onStop()
        universeLogic.removeTimeListener(this)
    }

    /**
     * Called by universeLogic on each tick while registered, so the button reacts as the player's
     * resources change.
     */
    override fun timeElapsed() {
        CheckCostsState()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // A zero count, as from an unknown buy mode, skips the purchase even if the button
            // were enabled.
            R.id.button_buy -> if (offeredCount != 0) {
                val dialog = dialog
                if (dialog != null) {
                    // Passes the cached costs from the last update, so the purchase uses the
                    // prices the player saw.
                    val result = universeLogic.buyUniversePart(offer, offeredCount, currentOfferCosts)
                    if (result) {
                        // On success, reloads the offer view so the owned count, costs and button
                        // state reflect the purchase.
                        initializeOffer()
                        dialog.findViewById<TextView>(R.id.buy_result).visibility = View.VISIBLE
                        dialog.findViewById<TextView>(R.id.buy_result).setText(R.string.bought)

                        // Example: fadeOut keeps full alpha for 1000 ms, then drops to zero over
                        // 750 ms, and its end hides the label.
                        val fadeOut = AlphaAnimation(1f, 0f)
                        fadeOut.interpolator = AccelerateInterpolator()
                        fadeOut.startOffset = 1000
                        fadeOut.duration = 750

                        dialog.findViewById<TextView>(R.id.buy_result).animation = fadeOut
                        fadeOut.setAnimationListener(resultAnimationListener)
                    }
                }
            }
            R.id.button_cancel -> {
                dialog?.cancel()
            }
            // Shows or hides the description overlay; setupDescription filled its text in onStart.
            R.id.description_button -> {
                val descriptionLayout = dialog?.findViewById<RelativeLayout>(R.id.description_layout)
                descriptionLayout?.visibility = View.VISIBLE
            }
            R.id.description_hide_button -> {
                val descriptionLayout = dialog?.findViewById<RelativeLayout>(R.id.description_layout)
                descriptionLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Created once as a field, so every refresh posts the same Runnable.
     */
    private val dialogUpdate: Runnable = object : Runnable {
        override fun run() {
            updateDialog()
        }
    }

    /**
     * Only posts an update when the dialog and its buy button exist; runOnUiThread runs it at once
     * on the UI thread or queues it there when called from another thread.
     */
    private fun CheckCostsState() {
        val buyButton = dialog?.findViewById<Button>(R.id.button_buy)
        if (buyButton != null) {
            activity?.runOnUiThread(dialogUpdate)
        }
    }

    /**
     * Recomputes count, costs and incomes first, then checks each cost row against the player's
     * amounts; the button is enabled only if every row is covered and the count is positive.
     */
    private fun updateDialog() {
        var enabled = true
        var offer = offer
        if (offer == null) {
            offer = findOfferPart()
        }
        val dialog = dialog
        if (dialog != null) {
            // Falls back to an empty BonusSet when there is no player, so incomes can still be
            // computed.
            val bonuses = playerLogic.player?.playerBonuses ?: BonusSet()
            updateIncomes(offer, offeredCount, bonuses)
            val childCount = dialog.findViewById<LinearLayout>(R.id.cost_holder).childCount
            // costs holder
            for (i in 0 until childCount) {
                val costView = dialog.findViewById<LinearLayout>(R.id.cost_holder).getChildAt(i) as CostView
                val resource = costView.resourceSet
                //player's resource
                val available = playerLogic.player?.getAmount(resource) ?: Amount(0)
                // A resource whose available amount has size 0 turns its row white and disables
                // the buy, whatever its cost.
                if (available.size() == 0) {
                    enabled = false
                    costView.totalAmount.color = Color.WHITE
                } else {
                    //resources enough?
                    val costs = currentOfferCosts
                    // Turns green when the player's amount covers the cost, an equal one included.
                    // Missing costs disable the button.
                    if (costs != null && available.isBiggerOrEqual(costs[resource])) {
                        costView.totalAmount.color = colorGreen
                    } else {
                        enabled = false
                        costView.totalAmount.color = Color.WHITE
                    }
                }
            }
            // Example: if every row is green but the count is 0, the button still ends up white
            // and disabled.
            enabled = enabled && offeredCount > 0
            dialog.findViewById<Button>(R.id.button_buy).setTextColor(if (enabled) colorGreen else Color.WHITE)
            dialog.findViewById<Button>(R.id.button_buy).isEnabled = enabled
        }
    }

    /**
     * Sets the name and image, then builds the cost rows and runs a full update; an enabled offer
     * uses the active drawable and any other offer the inactive one.
     */
    private fun initializeOffer() {
        var offer = offer
        if (offer == null) {
            offer = findOfferPart()
        }
        val dialog = dialog
        if (dialog != null) {
            val offerNameView = dialog.findViewById<View>(R.id.element_name) as TextView
            offerNameView.text = offer.name
            val picasso = Picasso.with(context)
            val image = if (offer.enabled)
                resourceManager.getActiveDrawableResource(offer.resourceSet)
            else
                resourceManager.getInactiveDrawableResource(offer.resourceSet)
            picasso.load(image).placeholder(R.drawable.transparent).fit().into(dialog.findViewById<View>(R.id.element_image) as ImageView)
            setupCounts()
            updateDialog()
        }
    }

    /**
     * Falls back to a LockedUniversePart when no offer exists at this level and position, so
     * callers always get a non-null part, and caches it in the field.
     */
    private fun findOfferPart(): IUniversePart {
        val offer = universeLogic.getBuyOffer(elementalLevel, position) ?: LockedUniversePart()
        this.offer = offer
        return offer
    }

    /**
     * Builds one CostView per priced resource in genesis.resourcesOrder, so rows follow that order
     * rather than the price map's; nothing is shown when the offer has no base prices.
     */
    private fun setupCounts() {
        var offer = offer
        if (offer == null) {
            offer = findOfferPart()
        }
        val set = offer.amountModel
        val basePrices = set?.basePrices
        if (basePrices != null) {
            val costResources = basePrices.keySet()

            val order = genesis.resourcesOrder
            val dialog = dialog
            if (dialog != null) {
                val owned = dialog.findViewById<TextView>(R.id.element_count)
                owned.text = offer.count.toString()
                // Rows are only added while the holder is empty, so calls after a buy refresh
                // counts without duplicating rows.
                if (dialog.findViewById<LinearLayout>(R.id.cost_holder).childCount == 0) {
                    for (i in order.indices) {
                        val resource = order[i]

                        if (costResources.contains(resource)) {
                            val costView = CostView(context)
                            costView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            costView.setResource(resource)

                            dialog.findViewById<LinearLayout>(R.id.cost_holder).addView(costView)
                        }
                    }
                }
                // Cleared before updateIncomes, which replaces it with the costs for the current
                // buy mode.
                currentOfferCosts = AmountSet()
                val bonuses = playerLogic.player?.playerBonuses ?: BonusSet()
                updateIncomes(offer, offeredCount, bonuses)
            }
        }
    }

    private fun setupDescription() {
        var offer = offer
        if (offer == null) {
            offer = findOfferPart()
        }
        val dialog = dialog
        if (dialog != null) {
            val titleView = dialog.findViewById<View>(R.id.element_description_title) as TextView
            titleView.text = offer.name
            val descriptionView = dialog.findViewById<View>(R.id.description_text) as TextView
            descriptionView.text = resourceManager.getDescription(offer.resourceSet)
        }
    }

    /**
     * Picks the count from the global buy mode and shows it in buy_count, then shows total income
     * and its increase for that count; the increase view also gets the universe's warped flag, or
     * false without a player.
     */
    private fun updateIncomes(offer: IUniversePart, offeredCount: Int, bonuses: BonusSet) {
        val activeGlobalCheckedId = com.dorvira.idlesystem.setup.Setup.buyGlobalCheckedConfiguration

        // The all mode derives the count from the player's amounts; the other modes use fixed
        // counts.
        if (activeGlobalCheckedId == R.id.all) {
            maxCountsUpdate()
        } else {
            countsUpdate(activeGlobalCheckedId)
        }

        val dialog = dialog

        if (dialog != null) {
            // The count the buy mode update just set, not the one passed in.
            val model = pricesCalculator.calculateIncomeModel(offer, this.offeredCount, bonuses)
            dialog.findViewById<AmountView>(R.id.total_income).setAmount(model.totalIncome, false)
            dialog.findViewById<AmountView>(R.id.income_increase).setAmount(model.incomeIncrease, playerLogic.player?.universe?.warped ?: false)
        }
    }

    /**
     * Builds a PriceModel from the player's current amounts with the flag set and takes both the
     * count and its costs from it; if it reports a count of 0, updateDialog leaves the buy button
     * disabled.
     */
    private fun maxCountsUpdate() {
        var offer = offer
        if (offer == null) {
            offer = findOfferPart()
        }
        val offerCosts = playerLogic.player?.playerAmounts ?: AmountSet()
        val maxPrices = PriceModel(offer, offerCosts, true)
        offeredCount = maxPrices.count
        currentOfferCosts = maxPrices.costs

        val dialog = dialog
        if (dialog != null) {
            val countsView = dialog.findViewById<TextView>(R.id.buy_count)
            countsView.text = offeredCount.toString()

            val childCount = dialog.findViewById<LinearLayout>(R.id.cost_holder).childCount
            for (i in 0 until childCount) {
                val costView = dialog.findViewById<LinearLayout>(R.id.cost_holder).getChildAt(i) as CostView
                // Resources missing from the cost map are shown as 0.
                costView.totalAmount.setAmount(maxPrices.costs[costView.resourceSet] ?: Amount(0), false)
            }
        }
    }

    /**
     * Maps the selected buy mode to a fixed count, with any unknown id giving ZERO, then prices
     * that count and writes each row's cost.
     */
    private fun countsUpdate(globalCheckedId: Int) {
        var offer = offer
        if (offer == null) {
            offer = findOfferPart()
        }
        when (globalCheckedId) {
            R.id.one -> offeredCount = ONE
            R.id.ten -> offeredCount = TEN
            R.id.hundred -> offeredCount = HUNDRED
            else -> offeredCount = ZERO
        }

        val prices = PriceModel(offer, offeredCount)
        currentOfferCosts = prices.costs

        val dialog = dialog
        if (dialog != null) {
            val childCount = dialog.findViewById<LinearLayout>(R.id.cost_holder).childCount
            for (i in 0 until childCount) {
                val costView = dialog.findViewById<LinearLayout>(R.id.cost_holder).getChildAt(i) as CostView
                val resource = costView.resourceSet

                costView.totalAmount.setAmount(prices.costs[resource] ?: Amount(0), false)
            }
            val countsView = dialog.findViewById<TextView>(R.id.buy_count)
            countsView.text = offeredCount.toString()
        }
    }

    /**
     * Count values from Buy.BuyValues used by countsUpdate; ZERO, for unknown modes, keeps the buy
     * disabled.
     */
    private val ZERO = Buy.BuyValues.ZERO.value
    private val ONE = Buy.BuyValues.ONE.value
    private val TEN = Buy.BuyValues.TEN.value
    private val HUNDRED = Buy.BuyValues.HUNDRED.value
}
