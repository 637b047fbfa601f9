/*
 * Shows one bonus: a title from its resource set, a row of required resources with amounts and a
 * row of bonus multipliers, each child a RequirementView whose icon Picasso loads through the
 * injected ResourceManager. The layout is inflated and dependencies injected during construction,
 * before showData can use them. Each showData call clears and rebuilds both rows, then tints the
 * title and fades the view by availability.
 */
package com.dorvira.idleuniverse.ui.controls

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.dorvira.idlesystem.logic.utils.TextUtils
import com.dorvira.idlesystem.ui.utils.SizeConverters
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.bonus_view.view.*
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

    /**
     * Kotlin runs this block after the super call and before each secondary constructor body, so
     * the layout is inflated before init() injects resourceManager.
     */
    init {
        inflate(context, R.layout.bonus_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        Injector.get().inject(this)
    }

    fun showData(part: BonusSchemaModel) {
        bonus_title.text = TextUtils.namify(part.resourceSet)

        addRequirements(part)
        addBonuses(part)

        // The title colour is set before setAlphas because setAlphas reads the current text
        // colours and only replaces their alpha.
        if(part.available){
            bonus_title.setTextColor(Color.GREEN)
            setAlphas(255)
        }else{
            bonus_title.setTextColor(Color.WHITE)
            setAlphas(128)
        }

    }

    /**
     * Takes alpha in 0–255 for text colours and maps it to 0–1 for the holders; 128 gives 128/255
     * ≈ 0.50 opacity, and a later call with 255 undoes that fade.
     */
    private fun setAlphas(alpha: Int) {
        bonus_title.setTextColor(bonus_title.textColors.withAlpha(alpha))
        requirements_text.setTextColor(requirements_text.textColors.withAlpha(alpha))
        bonus_text.setTextColor(bonus_text.textColors.withAlpha(alpha))
        bonus_holder.alpha = ((alpha*1f) / 255f)
        requirements_holder.alpha = ((alpha*1f) / 255f)
    }

    private fun addRequirements(part: BonusSchemaModel) {
        // Children from an earlier call are removed first, also for a null or empty list.
        requirements_holder.removeAllViews()
        if(part.requirements != null && part.requirements.size > 0) {
            for (requirement in part.requirements) {
                val childView = RequirementView(context);
                // Requirement icons are sized to 40 dp, converted to pixels for this device.
                val imageSize = SizeConverters.convertDpToPixel(40, context);
                childView.setImageSize(imageSize);
                Picasso.with(context).load(resourceManager.getDrawableResource(requirement.resourceSet)).placeholder(R.drawable.transparent).fit().into(childView.requirementImage)
                // an amount of -1 stands for "all"
                if (requirement.amount != -1) {
                    childView.requirementCount.text = requirement.amount.toString()
                } else {
                    childView.requirementCount.text = context.resources.getText(R.string.all)
                }
                requirements_holder.addView(childView)
            }
        }
    }

    private fun addBonuses(part: BonusSchemaModel) {
        // Bonus children from an earlier call are removed first, also for a null or empty map.
        bonus_holder.removeAllViews()
        if(part.bonus != null && part.bonus.size > 0) {
            // Children follow the map's key order; each key is a resource set used both for the
            // icon and to look up its multiplier.
            for (bonus in part.bonus.keys) {
                val childView = RequirementView(context);
                Picasso.with(context).load(resourceManager.getDrawableResource(bonus)).placeholder(R.drawable.transparent).fit().into(childView.requirementImage)
                // The multiplier is formatted with one decimal in the default locale, so a value
                // of 2.0 shows as "x 2.0".
                childView.requirementCount.text = "x " + String.format("%.1f", part.bonus[bonus])
                childView.requirementCount.setTextColor(Color.parseColor("#90EE90"));
                bonus_holder.addView(childView)
            }
        }
    }
}
