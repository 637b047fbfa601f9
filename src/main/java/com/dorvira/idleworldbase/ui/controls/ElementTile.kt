/*
 * Renders one universe part as a tile: showData picks either the real part or a locked
 * placeholder, loads its active or inactive image through Picasso, and fills name, income and
 * count from the injected player and price logic. The updateUI runnable, handed to the base class
 * through getUpdateUI, restyles the tile according to currentState, highlighting available parts
 * and showing the max-buy count. showData relies on the lateinit fields that are filled during
 * init.
 */
package com.dorvira.idleworldbase.ui.controls

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.core.LockedUniversePart
import com.dorvira.idlesystem.domain.core.parts.UniversePart
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.setup.Setup as SystemSetup
import com.dorvira.idlesystem.ui.controls.ElementTileBase
import com.dorvira.idleworldbase.R
import com.dorvira.idleworldbase.logic.utils.UniverseResourceManager
import com.dorvira.idleworldbase.setup.Setup
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.element_tile.view.*

import javax.inject.Inject

class ElementTile : ElementTileBase {

    /**
     * Filled by the dependency component in init; reading any of these three before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var playerLogic: IPlayerLogic
    @Inject lateinit var pricesCalculator: IPricesCalculator
    @Inject lateinit var resourceManager: UniverseResourceManager

    /**
     * Only currentState stateAvailable and stateUnavailable change the tile; any other value leaves
     * it as it is.
     */
    private val updateUI: Runnable = object : Runnable {
        override fun run() {
            when (currentState) {
                stateAvailable -> {
                    elemental_root.setBackgroundResource(R.drawable.border)
                    element_name.setTextColor(Color.GREEN)
                    // The max-buy label appears only when the global buy configuration equals 943;
                    // otherwise it stays hidden even for available parts.
                    if (SystemSetup.buyGlobalCheckedConfiguration == 943) {
                        max_buy_count.visibility = View.VISIBLE
                        // For example, a maxBuyCountValue of 5 shows "+5".
                        max_buy_count.text = "+$maxBuyCountValue"
                    } else {
                        max_buy_count.visibility = View.GONE
                    }
                }
                stateUnavailable -> {
                    elemental_root.setBackgroundResource(android.R.color.transparent)
                    element_name.setTextColor(Color.WHITE)
                    max_buy_count.visibility = View.GONE
                }
            }
        }
    }

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}

    /**
     * The layout is inflated without a parent and then added as a child of this vertical layout,
     * and injection runs between those two steps.
     */
    override fun init() {
        setOrientation(LinearLayout.VERTICAL)
        val statsView = inflate(context, R.layout.element_tile, null)
        Setup.getDependencyComponent().inject(this)
        addView(statsView)
    }

    override fun getUpdateUI(): Runnable = updateUI

    /**
     * A part that is not constructed is replaced by a LockedUniversePart with the locked resource
     * set, so its name, image and income come from the placeholder. contentDescription still uses
     * the incoming data's resourceSet, and the image choice still follows data.enabled.
     */
    fun showData(data: IUniversePart) {
        val constructed = data.constructed
        val active = data.enabled
        actualPart = data
        if (constructed)
            actualPart = data
        else {
            actualPart = LockedUniversePart()
            actualPart.resourceSet = UniversePart.locked
        }

        val picasso = Picasso.with(context)
        // The !! throws NullPointerException if the resource manager has no drawable for the
        // resource set.
        val activeDrawableResource = if (active) resourceManager.getActiveDrawableResource(actualPart.resourceSet)!! else resourceManager.getInactiveDrawableResource(actualPart.resourceSet)!!
        picasso
                .load(activeDrawableResource)
                .placeholder(R.drawable.transparent)
                .fit()
                .into(element_image)
        element_image.contentDescription = data.resourceSet
        setBackgroundResource(android.R.color.transparent)
        element_name.setTextColor(Color.WHITE)
        element_name.text = actualPart.name
        // The count stays hidden until setElementCount runs, which happens only for active parts
        // that have income and no sub-parts.
        element_count.visibility = View.INVISIBLE
        element_amount.visibility = View.VISIBLE
        val player = playerLogic.player
        if (player != null) {
            val income = pricesCalculator.getIncome(actualPart, player.playerBonuses)
            var amount: Amount?
            if (actualPart.subParts.isEmpty() && income.any()) {
                if (active) {
                    amount = income[actualPart.incomeResourceSet]
                    // A missing entry for the part's own income resource set falls back to zero
                    // income.
                    if (amount == null) amount = Amount(0)
                    setIncome(amount, player.universe.warped)
                    setElementCount(actualPart.count)
                } else {
                    setIncome(Amount(0), false)
                }
                // Active parts hide the buy button and inactive ones show it.
                element_buy.visibility = if (active) View.INVISIBLE else View.VISIBLE

            } else {
                element_buy.visibility = View.INVISIBLE
                element_amount.visibility = View.GONE
            }
        }
        timeElapsed()
    }

    fun setElementCount(count: Int) {
        // The count becomes visible on first use; a count of 3 renders as "x 3".
        if (element_count.visibility == View.INVISIBLE)
            element_count.visibility = View.VISIBLE
        element_count.text = "x $count"
    }

    fun setIncome(incomeAmount: Amount, warped: Boolean) {
        element_amount.setAmount(incomeAmount, warped)
    }
}
