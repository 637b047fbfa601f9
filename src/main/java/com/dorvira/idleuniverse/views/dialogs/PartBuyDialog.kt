/*
 * Shows a purchase dialog for one universe part, chosen by the elemental level and position in the
 * fragment arguments, and keeps its cost rows, buy count, incomes and buy button in step with the
 * player's resources. onStart fills the views through initializeOffer, which builds one cost row
 * per priced resource in setupCounts and then runs updateDialog. Each timeElapsed tick and each
 * onResume run updateDialog again through the UI thread. The global buy configuration sets
 * offeredCount and currentOfferCosts, and the buy button passes both to universeLogic. The part is
 * looked up once and kept in offer, so later calls reuse the same object.
 */
package com.dorvira.idleuniverse.views.dialogs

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
import com.dorvira.idlesystem.domain.buying.Buy
import com.dorvira.idlesystem.domain.buying.IncomesModel
import com.dorvira.idlesystem.domain.buying.PriceModel
import com.dorvira.idlesystem.domain.core.LockedUniversePart
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.logic.IGenesis
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idlesystem.ui.controls.AmountView
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic
import com.dorvira.idleuniverse.logic.common.IReportingLogic
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager
import com.dorvira.idleuniverse.ui.controls.CostView
import com.squareup.picasso.Picasso

import javax.inject.Inject

/**
 * Registers itself as a time listener in onStart and removes itself in onStop, so timeElapsed
 * refreshes the dialog only between those two calls.
 */
class PartBuyDialog : SafeShowDialog(), ITimeListener, View.OnClickListener {

    @Inject
    lateinit var universeLogic: UniverseExpansionLogic

    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var genesis: IGenesis

    @Inject
    lateinit var pricesCalculator: IPricesCalculator

    @Inject
    lateinit var reportingLogic: IReportingLogic

    @Inject
    lateinit var resourceManager: UniverseResourceManager

    /**
     * Costs of the quantity now on offer, replaced by every configuration update; while it is
     * null, updateDialog marks every row white and blocks the buy.
     */
    private var currentOfferCosts: AmountSet? = null

    /**
     * Together with position, this is the key passed to getBuyOffer; both keep their defaults when
     * the dialog has no arguments bundle.
     */
    private var elementalLevel = ""

    private var position = 0

    /**
     * Quantity the buy button requests; when it is 0, onClick ignores the buy tap and updateDialog
     * disables the button.
     */
    private var offeredCount = 1

    /**
     * Filled on the first findOfferPart call and never cleared, so after a purchase the same part
     * object is read again for its new count.
     */
    private var offer: IUniversePart? = null

    /**
     * Resolved in onCreateDialog; it stays 0, which Android treats as fully transparent, when
     * there is no activity.
     */
    private var colorGreen = 0

    private val resultAnimationListener = object : Animation.AnimationListener{
        override fun onAnimationRepeat(animation: Animation) {
        }

        // Hides the result label once its fade ends; without this the view would return to full
        // opacity when the animation finishes.
        override fun onAnimationEnd(animation: Animation) {
            dialog.findViewById<TextView>(R.id.buy_result).visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animation) {
        }
    }

    /**
     * Kept as a Runnable so CheckCostsState can hand it to runOnUiThread, which runs it at once on
     * the UI thread and posts it from any other thread.
     */
    private val dialogUpdate = object : Runnable {
        override fun run() {
            updateDialog()
        }
    }

    /**
     * Only reads the arguments, injects dependencies and inflates the layout; the views are filled
     * in onStart, once the dialog exists.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity

        val resources = activity?.resources
        colorGreen = resources?.getColor(R.color.green) ?: 0

        val bundle = arguments
        if (bundle != null) {
            elementalLevel = bundle.getString("elementalLevel", "")
            position = bundle.getInt("position", 0)
        }

        // Must run before any injected lateinit field is read, or the first access throws
        // UninitializedPropertyAccessException.
        Injector.get().inject(this)

        val builder = AlertDialog.Builder(context!!, R.style.AlertDialogCustom)
        val inflater = activity?.layoutInflater
        builder.setView(inflater?.inflate(R.layout.part_buy_dialog, null))

        return builder.create()
    }

    /**
     * initializeOffer runs before the time listener is added, so the cost rows and counts exist
     * before any tick can call updateDialog.
     */
    override fun onStart() {
        super.onStart()

        initializeOffer()

        val part = offer ?: findOfferPart()

        val context = context

        val dialog = dialog
        if (dialog != null) {
            dialog.findViewById<Button>(R.id.button_buy).setOnClickListener(this)
            dialog.findViewById<Button>(R.id.button_cancel).setOnClickListener(this)
            dialog.findViewById<ImageButton>(R.id.description_button).setOnClickListener(this)
            dialog.findViewById<ImageButton>(R.id.description_hide_button).setOnClickListener(this)

            // The same income icon is loaded into both the total income view and the increase
            // view.
            val icon = resourceManager.getDrawableResource(part.incomeResourceSet)
            Picasso.with(context).load(icon).placeholder(R.drawable.transparent).fit().into(dialog.findViewById<ImageView>(R.id.income_resource))
            Picasso.with(context).load(icon).placeholder(R.drawable.transparent).fit().into(dialog.findViewById<ImageView>(R.id.increase_resource))

            universeLogic.addTimeListener(this)

            setupDescription()
        }
    }

    override fun onResume() {
        super.onResume()

        // Refreshes affordability right away on resume instead of waiting for the next tick.
        CheckCostsState()
    }

    override fun onStop() {
        super.onStop()

        universeLogic.removeTimeListener(this)
    }

    override fun timeElapsed() {
        CheckCostsState()
    }

    /**
     * Every click listener set in onStart leads here, and the branch is chosen by the view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_buy -> {
                if (offeredCount == 0) return
                val dialog = dialog
                if (dialog != null) {
                    val part = offer
                    if (part != null) {
                        // Passes the quantity and costs from the latest configuration update, the
                        // same values the cost rows display.
                        val success = universeLogic.buyUniversePart(part, offeredCount, currentOfferCosts)

                        if (success) {
                            // Re-running initializeOffer refreshes the count, costs and button
                            // state against the player's new amounts.
                            initializeOffer()

                            dialog.findViewById<TextView>(R.id.buy_result).visibility = View.VISIBLE
                            dialog.findViewById<TextView>(R.id.buy_result).setText(R.string.bought)
                            // The label stays opaque for 1000 ms and then fades over 750 ms, so it
                            // is gone about 1.75 s after the buy, when resultAnimationListener
                            // hides it.
                            val animation = AlphaAnimation(1.0f, 0.0f)
                            animation.interpolator = AccelerateInterpolator()
                            animation.startOffset = 1000L
                            animation.duration = 750L
                            dialog.findViewById<TextView>(R.id.buy_result).animation = animation
                            animation.setAnimationListener(resultAnimationListener)

                            reportSuccessBuy(part.resourceSet)
                        }
                    }
                }
            }
            R.id.button_cancel -> {
                dialog?.cancel()
            }
            // Shows the description overlay; description_hide_button hides it again with GONE.
            R.id.description_button -> {
                val dialog = dialog
                if (dialog != null) {
                    val descriptionContainer = dialog.findViewById<RelativeLayout>(R.id.description_layout)
                    if (descriptionContainer != null) {
                        descriptionContainer.visibility = View.VISIBLE
                    }
                }
            }
            R.id.description_hide_button -> {
                val dialog = dialog
                if (dialog != null) {
                    val descriptionContainer = dialog.findViewById<RelativeLayout>(R.id.description_layout)
                    if (descriptionContainer != null) {
                        descriptionContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Maps the part's resource set to a fixed reporting event name; any set not listed reports
     * nothing.
     */
    private fun reportSuccessBuy(resourceSet: String) {
        when (resourceSet) {
            "string" -> reportingLogic.reportEvent("bought_string", activity)
            "proton" -> reportingLogic.reportEvent("bought_proton_finished_first_category", activity)
            "pulsar" -> reportingLogic.reportEvent("bought_pulsar", activity)
            "virus" -> reportingLogic.reportEvent("bought_virus", activity)
            "leaf" -> reportingLogic.reportEvent("bought_leaf", activity)
            "lake" -> reportingLogic.reportEvent("bought_lake", activity)
            "ant" -> reportingLogic.reportEvent("bought_ant", activity)
            "water" -> reportingLogic.reportEvent("bought_water", activity)
            "tools" -> reportingLogic.reportEvent("bought_tools", activity)
            "satellite" -> reportingLogic.reportEvent("bought_satellite", activity)
            "pluto" -> reportingLogic.reportEvent("bought_pluto", activity)
            "ozone_layer" -> reportingLogic.reportEvent("bought_ozone_layer", activity)
            "positron" -> reportingLogic.reportEvent("bought_positron_first_constructed", activity)
        }
    }

    /**
     * Returns early when there is no dialog or no buy button, so ticks that arrive without a built
     * dialog do nothing.
     */
    private fun CheckCostsState() {
        if (dialog?.findViewById<Button>(R.id.button_buy) == null) return

        activity?.runOnUiThread(dialogUpdate)
    }

    /**
     * Reapplies the buy configuration through updateIncomes, then checks each cost row against the
     * player's amounts to color it and to decide whether the button is enabled.
     */
    private fun updateDialog() {
        val part = offer ?: findOfferPart()

        val dialog = dialog
        if (dialog != null) {
            // Must come before the loop, because it recomputes the offeredCount and
            // currentOfferCosts that the loop reads.
            updateIncomes(part, offeredCount)
            val costsContainer = dialog.findViewById<LinearLayout>(R.id.cost_holder)

            var playerCanBuy = true
            for (i in 0 until costsContainer.childCount) {
                val costView = dialog.findViewById<LinearLayout>(R.id.cost_holder).getChildAt(i) as CostView
                // With no player, every resource counts as Amount(0).
                val currentAmount = playerLogic.player?.getAmount(costView.resourceSet) ?: Amount(0)

                // A resource whose amount has size 0 blocks the buy and leaves the row white,
                // whatever the cost.
                if (currentAmount.size == 0) {
                    costView.totalAmount.setColor(Color.WHITE)

                    playerCanBuy = false
                    continue
                }

                val costs = currentOfferCosts
                if (costs == null) {
                    costView.totalAmount.setColor(Color.WHITE)

                    playerCanBuy = false
                    continue
                }

                // A resource missing from the costs is compared against Amount(0).
                val cost = costs.get(costView.resourceSet) ?: Amount(0)
                // An amount bigger than or equal to the cost turns the row green. Any other
                // result blocks the buy.
                if (currentAmount.isBiggerOrEqual(cost)) {
                    costView.totalAmount.setColor(colorGreen)
                } else {
                    costView.totalAmount.setColor(Color.WHITE)

                    playerCanBuy = false
                }
            }

            // With no cost rows, playerCanBuy stays true. With offeredCount 0, the button stays
            // disabled even if every row is green.
            val canActuallyBuy = offeredCount > 0 && playerCanBuy
            dialog.findViewById<Button>(R.id.button_buy).setTextColor(if (canActuallyBuy) colorGreen else Color.WHITE)
            dialog.findViewById<Button>(R.id.button_buy).isEnabled = canActuallyBuy
        }
    }

    /**
     * Refreshes the name, image, cost rows and button state; a disabled part is drawn with its
     * inactive drawable.
     */
    private fun initializeOffer() {
        val part = offer ?: findOfferPart()

        val dialog = dialog
        if (dialog != null) {
            dialog.findViewById<TextView>(R.id.element_name).text = part.name

            val resourceId = if (part.enabled)
                resourceManager.getDrawableResource(part.resourceSet)
            else
                resourceManager.getInactiveDrawableResource(part.resourceSet)

            Picasso.with(context)
                    .load(resourceId)
                    .placeholder(R.drawable.transparent)
                    .fit()
                    .into(dialog.findViewById<ImageView>(R.id.element_image))

            // setupCounts must add the cost rows before updateDialog colors them.
            setupCounts()

            updateDialog()
        }
    }

    /**
     * Creates the cost rows only while the container is empty, so calling it again after a
     * purchase updates the count without adding rows twice. If the part has no amount model or
     * base prices, it changes nothing, not even the count text.
     */
    private fun setupCounts() {
        val part = offer ?: findOfferPart()

        val model: PartAmountModel? = part.amountModel

        val basePrices = model?.basePrices
        if (basePrices != null) {
            val countsSet = basePrices.keys
            val sets = genesis.resourcesOrder

            val dialog = dialog
            if (dialog != null) {
                dialog.findViewById<TextView>(R.id.element_count).text = part.count.toString()
                val costsContainer = dialog.findViewById<LinearLayout>(R.id.cost_holder)
                if (costsContainer.childCount == 0) {
                    // Rows follow genesis.resourcesOrder and include only resources that have a
                    // base price.
                    for (set in sets) {
                        if (countsSet.contains(set)) {
                            // The context!! on the next line depends on this skip.
                            context ?: continue
                            val itemLayout = CostView(context!!)
                            itemLayout.layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT)
                            itemLayout.setResource(set)

                            dialog.findViewById<LinearLayout>(R.id.cost_holder).addView(itemLayout)
                        }
                    }
                }

                // Resets the costs to an empty set, which updateIncomes replaces right away
                // through the configuration update.
                currentOfferCosts = AmountSet()
                updateIncomes(part, offeredCount)
            }
        }
    }

    /**
     * Fills the description overlay with the part's name and the text for its resource set.
     */
    private fun setupDescription() {
        val part = offer ?: findOfferPart()

        val dialog = dialog
        if (dialog != null) {
            dialog.findViewById<TextView>(R.id.element_description_title).text = part.name

            dialog.findViewById<TextView>(R.id.description_text).text = resourceManager.getDescription(part.resourceSet)
        }
    }

    /**
     * The active buy configuration is applied first, which overwrites offeredCount and
     * currentOfferCosts. The income figures use that new offeredCount, not the count passed in.
     */
    private fun updateIncomes(part: IUniversePart, count: Int) {
        // 943 selects the "max" buy configuration
        when (Setup.buyGlobalCheckedConfiguration) {
            943 -> maxCountsUpdate()
            else -> countsUpdate(Setup.buyGlobalCheckedConfiguration)
        }

        val dialog = dialog
        if (dialog != null) {
            // Uses the offeredCount just set by the configuration update.
            val incomes: IncomesModel = pricesCalculator.calculateIncomeModel(part, offeredCount)

            dialog.findViewById<AmountView>(R.id.total_income).setAmount(incomes.totalIncome, false)
            // Only the income increase passes the universe's warped flag to setAmount; the total
            // income always passes false.
            dialog.findViewById<AmountView>(R.id.income_increase).setAmount(incomes.incomeIncrease,
                    playerLogic.player?.universe?.warped ?: false)
        }
    }

    /**
     * PriceModel gets the player's amounts and the true flag and yields both the count and its
     * costs; with no player, an empty AmountSet is used.
     */
    private fun maxCountsUpdate() {
        val part = offer ?: findOfferPart()

        val playerAmount = playerLogic.player?.playerAmounts ?: AmountSet()
        val model = PriceModel(part, playerAmount, true)

        offeredCount = model.count
        currentOfferCosts = model.costs

        val dialog = dialog
        if (dialog != null) {
            // The count label and every row's cost are rewritten from the same model, so they
            // match offeredCount and currentOfferCosts.
            dialog.findViewById<TextView>(R.id.buy_count).text = offeredCount.toString()
            for (i in 0 until dialog.findViewById<LinearLayout>(R.id.cost_holder).childCount) {
                val costView = dialog.findViewById<LinearLayout>(R.id.cost_holder).getChildAt(i) as CostView

                costView.totalAmount.setAmount(model.costs.get(costView.resourceSet) ?: Amount(0), false)
            }
        }
    }

    private fun countsUpdate(configuration: Int) {
        val part = offer ?: findOfferPart()

        // 456 maps to ONE, 865 to TEN and 753 to HUNDRED; any other configuration gets the ZERO
        // value.
        offeredCount = when (configuration) {
            456 -> Buy.BuyValues.ONE.value
            865 -> Buy.BuyValues.TEN.value
            753 -> Buy.BuyValues.HUNDRED.value
            else -> Buy.BuyValues.ZERO.value
        }

        // Unlike maxCountsUpdate, this model is priced only from the part and the fixed count,
        // without the player's amounts.
        val model = PriceModel(part, offeredCount)
        currentOfferCosts = model.costs

        val dialog = dialog
        if (dialog != null) {
            for (i in 0 until dialog.findViewById<LinearLayout>(R.id.cost_holder).childCount) {
                val costView = dialog.findViewById<LinearLayout>(R.id.cost_holder).getChildAt(i) as CostView
                val set = costView.resourceSet

                costView.totalAmount.setAmount(model.costs.get(set) ?: Amount(0), false)
            }

            dialog.findViewById<TextView>(R.id.buy_count).text = offeredCount.toString()
        }
    }

    /**
     * Falls back to a LockedUniversePart when getBuyOffer returns null, so callers always get a
     * part, and stores the result in offer so the lookup runs only once.
     */
    private fun findOfferPart(): IUniversePart {
        val part: IUniversePart = universeLogic.getBuyOffer(elementalLevel, position) ?: LockedUniversePart()

        offer = part
        return part
    }
}
