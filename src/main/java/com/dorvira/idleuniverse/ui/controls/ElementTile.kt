/*
 * Renders one universe part as a tile showing its image, name, owned count, income and a buy hint,
 * plus a bordered highlight that depends on the tile's state. init inflates the layout and injects
 * the player, price and resource services; showData reads all three, so init has to run first.
 * showData picks the real part or a LockedUniversePart, loads the matching artwork, and fills the
 * count and income views. It finishes by calling timeElapsed. The updateUI runnable, returned by
 * getUpdateUI, switches the border and the max-buy label according to currentState.
 */
package com.dorvira.idleuniverse.ui.controls

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.core.LockedUniversePart
import com.dorvira.idlesystem.domain.core.parts.UniversePart
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idlesystem.ui.controls.AmountView
import com.dorvira.idlesystem.ui.controls.ElementTileBase
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager
import com.squareup.picasso.Picasso
import javax.inject.Inject

class ElementTile : ElementTileBase {

    /**
     * showData reads the player from this and skips the whole income section when the player is
     * null.
     */
    @Inject
    lateinit var playerLogic: IPlayerLogic
    @Inject
    lateinit var pricesCalculator: IPricesCalculator
    @Inject
    lateinit var resourceManager: UniverseResourceManager

    /**
     * Only the two listed states change the views; any other currentState value leaves the border
     * and labels as they are.
     */
    private val updateUI = object : Runnable{
        override fun run() {
            when(currentState){
                // highlighted
                stateAvailable -> {
                    findViewById<RelativeLayout>(R.id.elemental_root).setBackgroundResource(R.drawable.border)
                    findViewById<TextView>(R.id.element_name).setTextColor(Color.WHITE)

                    // The "+N" max-buy label appears only when the global buy configuration equals
                    // 943; for example, a maxBuyCountValue of 12 shows "+12".
                    if(Setup.buyGlobalCheckedConfiguration == 943){
                        findViewById<TextView>(R.id.max_buy_count).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.max_buy_count).text = "+"+maxBuyCountValue.toString()
                    }else{
                        findViewById<TextView>(R.id.max_buy_count).visibility = View.GONE
                    }
                }
                // not highlighted
                stateUnavailable -> {
                    findViewById<RelativeLayout>(R.id.elemental_root).setBackgroundResource(android.R.color.transparent)
                    findViewById<TextView>(R.id.element_name).setTextColor(Color.WHITE)
                    findViewById<TextView>(R.id.max_buy_count).visibility = View.GONE
                }
            }
        }

    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun showData(data: IUniversePart) {
        val isUnlocked = data.constructed
        val isEnabled = data.enabled

        // A locked part is shown as a LockedUniversePart whose resourceSet is UniversePart.locked,
        // so the tile draws the locked artwork and name instead of the real part's.
        if (isUnlocked)
            actualPart = data
        else {
            actualPart = LockedUniversePart()
            actualPart.resourceSet = UniversePart.locked
        }

        // A disabled part gets the inactive drawable; the transparent placeholder shows until
        // loading finishes, and fit() scales the image to the ImageView's size.
        Picasso.with(context).load(if(isEnabled)resourceManager.getDrawableResource(actualPart.resourceSet) else resourceManager.getInactiveDrawableResource(actualPart.resourceSet))
                .placeholder(R.drawable.transparent).fit()
                .into(findViewById<ImageView>(R.id.element_image))

        // The description uses the incoming part's resourceSet even when the tile shows the locked
        // one.
        findViewById<ImageView>(R.id.element_image).contentDescription = data.resourceSet

        this.setBackgroundResource(android.R.color.transparent)
        this.findViewById<TextView>(R.id.element_name).setTextColor(Color.WHITE)
        findViewById<TextView>(R.id.element_name).text = actualPart.name
        // The count stays hidden unless setElementCount reveals it, so disabled parts and parts
        // with sub-parts show no stale count.
        findViewById<TextView>(R.id.element_count).visibility = View.INVISIBLE
        findViewById<AmountView>(R.id.element_amount).visibility = View.VISIBLE

        val player = playerLogic.player
        if (player != null) {
            val income = pricesCalculator.getIncome(actualPart)

            // Only parts with no sub-parts and some income get an income line; all other parts
            // hide both the amount and the buy label.
            if (actualPart.subParts.size == 0 && income.any()) {
                if (isEnabled) {
                    // Income is looked up under the part's own income resource, and a missing
                    // entry shows as zero.
                    val incomeAmount = income[actualPart.incomeResourceSet] ?: Amount(0)
                    setIncome(incomeAmount, player.universe.warped)
                    setElementCount(actualPart.count)
                }
                else {
                    // A disabled part shows zero income, no count, and a visible buy label.
                    setIncome(Amount(0), false)
                }

                findViewById<TextView>(R.id.element_buy).visibility = if(!isEnabled)View.VISIBLE else View.INVISIBLE
            } else {
                findViewById<TextView>(R.id.element_buy).visibility = View.INVISIBLE
                findViewById<AmountView>(R.id.element_amount).visibility = View.GONE
            }
        }
        timeElapsed()
    }

    /**
     * Reveals the count if it is hidden and writes it as, for example, "x 5".
     */
    fun setElementCount(count: Int) {
        if (findViewById<TextView>(R.id.element_count).visibility == View.INVISIBLE)
            findViewById<TextView>(R.id.element_count).visibility = View.VISIBLE

        findViewById<TextView>(R.id.element_count).text = "x $count"
    }

    fun setIncome(incomeAmount: Amount, warped: Boolean) {
        findViewById<AmountView>(R.id.element_amount).setAmount(incomeAmount, warped)
    }

    override fun init() {
        orientation = LinearLayout.VERTICAL
        val view = View.inflate(context, R.layout.element_tile, null)
        // Injection happens here, so the lateinit services are available to showData only after
        // init has run.
        Injector.get().inject(this)
        addView(view)

    }

    override fun getUpdateUI(): Runnable {
        return updateUI
    }

}
