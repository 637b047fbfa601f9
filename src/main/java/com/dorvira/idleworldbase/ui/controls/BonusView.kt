/*
 * Shows one bonus entry: a title from the resource-set name, a row of requirement tiles and a row
 * of multiplier tiles, all dimmed when the bonus is not available. Each constructor inflates
 * bonus_view into this layout and injects resourceManager, which the tiles need for their images.
 * showData therefore works only after construction. On each call it rebuilds both rows, then sets
 * the title colour, and last applies one alpha to the texts and the holders.
 */
package com.dorvira.idleworldbase.ui.controls

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.dorvira.idlesystem.logic.utils.TextUtils
import com.dorvira.idlesystem.ui.utils.SizeConverters
import com.dorvira.idleworldbase.R
import com.dorvira.idleworldbase.setup.Setup
import com.squareup.picasso.Picasso

import javax.inject.Inject

class BonusView : LinearLayout {
    @Inject
    lateinit var resourceManager: ResourceManager

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.bonus_view, this)
        Setup.dependencyComponent.inject(this)
    }

    fun showData(part: BonusSchemaModel) {
        findViewById<TextView>(R.id.bonus_title).text = TextUtils.namify(part.resourceSet)
        addRequirements(part)
        addBonuses(part)
        // Available bonuses get a green title at full opacity, and the rest get a white title at
        // 128 of 255, about half opacity.
        if (part.available) {
            findViewById<TextView>(R.id.bonus_title).setTextColor(Color.GREEN)
            setAlphas(255)
        } else {
            findViewById<TextView>(R.id.bonus_title).setTextColor(Color.WHITE)
            setAlphas(128)
        }
    }

    /**
     * Applies alpha on the 0–255 scale to the colour lists of the three texts, keeping each
     * current colour and replacing only its alpha. It also scales the value to 0–1 for both tile
     * holders, so 128 gives a view alpha of about 0.502. It must run after the title colour is
     * set, or the new colour would lose the alpha.
     */
    private fun setAlphas(alpha: Int) {
        findViewById<TextView>(R.id.bonus_title).setTextColor(findViewById<TextView>(R.id.bonus_title).textColors.withAlpha(alpha))
        findViewById<TextView>(R.id.requirements_text).setTextColor(findViewById<TextView>(R.id.requirements_text).textColors.withAlpha(alpha))
        findViewById<TextView>(R.id.bonus_text).setTextColor(findViewById<TextView>(R.id.bonus_text).textColors.withAlpha(alpha))
        findViewById<LinearLayout>(R.id.bonus_holder).alpha = alpha / 255.0f
        findViewById<LinearLayout>(R.id.requirements_holder).alpha = alpha / 255.0f
    }

    private fun addRequirements(part: BonusSchemaModel) {
        // The holder is cleared first, so no tiles from a previous showData call stay, also with
        // null or empty requirements.
        findViewById<LinearLayout>(R.id.requirements_holder).removeAllViews()
        if (part.requirements != null && part.requirements!!.size > 0) {
            for (r in part.requirements!!) {
                val reqElement = RequirementView(context)
                // Requirement icons are sized to 40 dp, converted to pixels for the device
                // density.
                reqElement.setImageSize(SizeConverters.convertDpToPixel(40, context))
                // Picasso shows a transparent placeholder until the resource set's drawable loads,
                // then fits that drawable to the tile image.
                Picasso.with(context).load(resourceManager.getActiveDrawableResource(r.resourceSet)).placeholder(R.drawable.transparent).fit().into(reqElement.requirementImage)
                // An amount of -1 means every unit is required
                if (r.amount != -1)
                    reqElement.requirementCount.text = r.amount.toString()
                else
                    reqElement.requirementCount.text = context.resources.getText(R.string.all)
                findViewById<LinearLayout>(R.id.requirements_holder).addView(reqElement)
            }
        }
    }

    private fun addBonuses(part: BonusSchemaModel) {
        // As with requirements, earlier bonus tiles are removed first, also for a null or empty map.
        findViewById<LinearLayout>(R.id.bonus_holder).removeAllViews()
        if (part.bonus != null && part.bonus!!.size > 0) {
            // One tile is added per map key, in the map's key iteration order.
            for (res in part.bonus!!.keys) {
                val bonusElement = RequirementView(context)
                Picasso.with(context).load(resourceManager.getActiveDrawableResource(res)).placeholder(R.drawable.transparent).fit().into(bonusElement.requirementImage)
                // The multiplier is printed with one decimal, so 2.0 becomes "x 2.0". The default
                // locale is used, so the decimal separator can be a comma.
                bonusElement.requirementCount.text = "x ${String.format("%.1f", part.bonus!![res])}"
                // These counts are light green whatever the availability. setAlphas leaves these
                // texts alone but fades their holder.
                bonusElement.requirementCount.setTextColor(Color.parseColor("#90EE90"))
                findViewById<LinearLayout>(R.id.bonus_holder).addView(bonusElement)
            }
        }
    }
}
