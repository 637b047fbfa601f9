/*
 * Shows a construction: the resulting resource's icon and name, the icon of what that result
 * generates, and its requirements coloured by whether the player already holds enough.
 * Construction inflates construction_control as a full-size child and injects resourceManager and
 * playerLogic, which showData needs for icon lookup and for searching the player's part tree with
 * PartTreeHelpers.findDfs.
 */
package com.dorvira.idleuniverse.ui.controls

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dorvira.idlesystem.domain.construction.ConstructionSchema
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.dorvira.idlesystem.logic.utils.TextUtils
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.construction_control.view.*
import javax.inject.Inject

class ConstructionView : LinearLayout {
    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var playerLogic: IPlayerLogic

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * The unlocked layout is always shown and the locked one hidden, whatever the schema holds.
     */
    fun showData(part: ConstructionSchema) {
        unlocked_layout.visibility = View.VISIBLE
        locked_layout.visibility = View.GONE

        Picasso.with(context).load(resourceManager.getDrawableResource(part.resultResourceSet)).placeholder(R.drawable.transparent).fit().into(construction_result_image)
        construction_result_text.text = TextUtils.namify(part.resultResourceSet)
        // The result's own part is found in the player's tree so its income resource can be shown
        // as what the construction generates.
        val resultPart = PartTreeHelpers.findDfs(playerLogic, part.resultResourceSet)
        Picasso.with(context).load(resourceManager.getDrawableResource(resultPart.incomeResourceSet)).placeholder(R.drawable.transparent).fit().into(generates)

        if (part.requirements.size > 0) {
            requirements_tab.visibility = View.VISIBLE
            requirements_holder.removeAllViews()

            for (requirement in part.requirements) {
                val childView = RequirementView(context);
                Picasso.with(context).load(resourceManager.getDrawableResource(requirement.resourceSet)).placeholder(R.drawable.transparent).fit().into(childView.requirementImage)
                childView.requirementCount.text = requirement.amount.toString()
                // A requirement turns green once the player's count reaches its amount; for
                // example an amount of 5 against a count of 7 is green, while a count of 4 keeps
                // the default colour.
                if(PartTreeHelpers.findDfs(playerLogic, requirement.resourceSet).count >= requirement.amount){
                    childView.requirementCount.setTextColor(Color.GREEN)
                }
                requirements_holder.addView(childView)
            }
        } else {
            // The holder is cleared only in the branch above, so here earlier children stay but
            // are hidden with the tab.
            requirements_tab.visibility = View.GONE
        }
    }

    private fun init() {
        // Inflating with a null root gives a detached view, which then gets explicit MATCH_PARENT
        // params before being added as this layout's only child.
        val view = View.inflate(context, R.layout.construction_control, null)
        Injector.get().inject(this)

        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(view)
    }
}
