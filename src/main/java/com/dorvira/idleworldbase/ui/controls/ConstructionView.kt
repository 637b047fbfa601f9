/*
 * Shows one construction schema: the image and name of the resulting resource set, the image of
 * the income resource set its universe part generates, and a tab of requirement tiles. Each
 * constructor inflates construction_control as a child that fills this layout. It also injects
 * playerLogic and resourceManager, which showData uses to look up universe parts and drawables.
 * showData turns the unlocked layout on and the locked layout off before filling them in.
 */
package com.dorvira.idleworldbase.ui.controls

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorvira.idlesystem.domain.construction.ConstructionSchema
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.dorvira.idlesystem.logic.utils.TextUtils
import com.dorvira.idleworldbase.R
import com.dorvira.idleworldbase.setup.Setup
import com.squareup.picasso.Picasso

import javax.inject.Inject

class ConstructionView : LinearLayout {
    @Inject
    lateinit var playerLogic: IPlayerLogic
    @Inject
    lateinit var resourceManager: ResourceManager

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun showData(part: ConstructionSchema) {
        findViewById<LinearLayout>(R.id.unlocked_layout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.locked_layout).visibility = View.GONE
        Picasso.with(context).load(resourceManager.getActiveDrawableResource(part.resultResourceSet)).placeholder(R.drawable.transparent).fit().into(findViewById<ImageView>(R.id.construction_result_image))
        findViewById<TextView>(R.id.construction_result_text).text = TextUtils.namify(part.resultResourceSet)
        // The result's universe part tells which resource set it generates, and that set's image
        // goes into the generates view.
        val generations = PartTreeHelpers.findUniversePart(playerLogic, part.resultResourceSet)
        Picasso.with(context).load(resourceManager.getActiveDrawableResource(generations.incomeResourceSet)).placeholder(R.drawable.transparent).fit().into(findViewById<ImageView>(R.id.generates))

        // With null or empty requirements the whole tab is hidden, and its earlier tiles are left
        // as they are, not removed.
        if (part.requirements != null && part.requirements!!.size > 0) {
            findViewById<LinearLayout>(R.id.requirements_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.requirements_holder).removeAllViews()
            for (r in part.requirements!!) {
                val reqElement = RequirementView(context)
                Picasso.with(context).load(resourceManager.getActiveDrawableResource(r.resourceSet)).placeholder(R.drawable.transparent).fit().into(reqElement.requirementImage)
                reqElement.requirementCount.text = r.amount.toString()

                val requiredElement = PartTreeHelpers.findUniversePart(playerLogic, r.resourceSet)
                // A requirement turns green once the player's count of that part reaches the
                // amount, for example a count of 5 against an amount of 5. Otherwise the tile
                // keeps its default text colour.
                if (requiredElement.count >= r.amount)
                    reqElement.requirementCount.setTextColor(Color.GREEN)
                findViewById<LinearLayout>(R.id.requirements_holder).addView(reqElement)
            }
        } else
            findViewById<LinearLayout>(R.id.requirements_tab).visibility = View.GONE
    }

    private fun init() {
        // The layout is inflated with no parent, so its layout params are set by hand before it is
        // added as a child.
        val v = View.inflate(context, R.layout.construction_control, null)
        Setup.dependencyComponent.inject(this)
        v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(v)
    }
}
