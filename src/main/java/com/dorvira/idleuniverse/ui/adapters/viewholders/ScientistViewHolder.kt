/*
 * Renders one scientist as a RecyclerView row with its name, date, photo and bonus chips. The row
 * then shows either the applied state, with a shortened long description and a details button, or
 * the requirement list, which decides whether the mark button appears. bind stores the scientist
 * so that onClick can later apply it through IScientistsLogic or post it in an
 * OpenScientistsDetails event. After applying, the adapter is asked to refresh its data, which
 * rebinds the rows.
 */
package com.dorvira.idleuniverse.ui.adapters.viewholders

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.ui.utils.SizeConverters
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.common.IScientistsLogic
import com.dorvira.idleuniverse.logic.messages.OpenScientistsDetails
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager
import com.dorvira.idleuniverse.model.ScientistModel
import com.dorvira.idleuniverse.ui.adapters.ScientistsAdapter
import com.dorvira.idleuniverse.ui.controls.RequirementView
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class ScientistViewHolder(itemView: View, adapter: ScientistsAdapter) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    /**
     * These lateinit fields are filled by Injector.get().inject(this) in init, so reading them
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var resourceManager: UniverseResourceManager
    @Inject lateinit var playerLogic: IPlayerLogic
    @Inject lateinit var scientistsLogic: IScientistsLogic

    /**
     * The views are nullable because findViewById returns null for ids missing from the row
     * layout; every use is a safe call, so a missing view is skipped.
     */
    val image: ImageView?
    val name: TextView?
    val date: TextView?
    val bonuses: LinearLayout?
    val requirements: LinearLayout?
    val markButton: ImageButton?
    val showDetailsButton: ImageButton?
    val shortDescription: TextView?
    private var currentScientist: ScientistModel? = null
    /**
     * The background of this frame marks the row state: border_active when applied, border when it
     * can be applied, transparent when requirements are unmet.
     */
    val availableFrame: View?
    val activeBonus: View?
    val inactiveBonus: View?
    val activeBg: View?
    val inactiveBg: View?
    // Weak so the holder does not keep the adapter alive
    private var adapter: WeakReference<ScientistsAdapter>

    init {
        image = itemView.findViewById(R.id.scientist_foto)
        name = itemView.findViewById(R.id.scientist_name)
        date = itemView.findViewById(R.id.scientist_date)
        bonuses = itemView.findViewById(R.id.bonuses_tab)
        requirements = itemView.findViewById(R.id.requirements_list)
        markButton = itemView.findViewById(R.id.mark_button)
        showDetailsButton = itemView.findViewById(R.id.show_details_button)
        shortDescription = itemView.findViewById(R.id.short_description)
        availableFrame = itemView.findViewById(R.id.scientists_available_frame)
        activeBonus = itemView.findViewById(R.id.active_bonus)
        inactiveBonus = itemView.findViewById(R.id.inactive_bonus)
        activeBg = itemView.findViewById(R.id.active_background)
        inactiveBg = itemView.findViewById(R.id.inactive_background)
        this.adapter = WeakReference(adapter)

        // Injection runs in the constructor, so the dependencies are ready before the adapter
        // first calls bind.
        Injector.get().inject(this)

        // Both buttons share this holder as listener, and onClick tells them apart by view id.
        markButton?.setOnClickListener(this)
        showDetailsButton?.setOnClickListener(this)
    }

    fun bind(scientist: ScientistModel) {
        // Without a loaded player, bind returns before touching any view or currentScientist, so a
        // recycled row keeps its previous content.
        val player = playerLogic.player ?: return
        currentScientist = scientist
        name?.text = resourceManager.translate(scientist.resourceSet)
        date?.text = resourceManager.translate(scientist.resourceSet + "_date")
        // Everything past the name and date depends on both the image view and a context being
        // present.
        image?.let { image ->
            itemView.context?.let {
                Picasso.with(it).load(resourceManager.getDrawableResource(scientist.resourceSet, "_foto")).into(image)

                showBonuses(scientist)

                // The applied state is keyed by resourceSet, the same key used for the
                // translations and drawables.
                if (player.appliedBonuses.contains(scientist.resourceSet)) {
                    requirements?.visibility = View.GONE
                    markButton?.visibility = View.INVISIBLE
                    // The text is cut to its first 50 characters and "(...)" is always appended,
                    // so a 120-character description shows 50 characters followed by "(...)".
                    shortDescription?.text = resourceManager.translate(scientist.resourceSet + "_long").take(50) + "(...)"
                    shortDescription?.visibility = View.VISIBLE
                    showDetailsButton?.visibility = View.VISIBLE
                    availableFrame?.setBackgroundResource(R.drawable.border_active)
                    activeBonus?.visibility = View.INVISIBLE
                    inactiveBonus?.visibility = View.INVISIBLE
                    activeBg?.visibility = View.VISIBLE
                    inactiveBg?.visibility = View.INVISIBLE
                } else {
                    showDetailsButton?.visibility = View.INVISIBLE
                    shortDescription?.visibility = View.INVISIBLE
                    activeBonus?.visibility = View.INVISIBLE
                    inactiveBonus?.visibility = View.VISIBLE
                    activeBg?.visibility = View.INVISIBLE
                    inactiveBg?.visibility = View.VISIBLE
                    // showRequirements runs last and resets the mark button, the bonus indicators
                    // and the frame, which overrides the indicator visibility set just above.
                    showRequirements(scientist)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.mark_button -> {
                // Clicks that arrive before any bind has stored a scientist are ignored.
                if (currentScientist == null) return
                scientistsLogic.applyScientist(currentScientist!!)
                // The adapter may already have been collected, and in that case the refresh is
                // simply skipped.
                adapter.get()?.updateDataset()
            }
            R.id.show_details_button -> {
                currentScientist?.let {
                    EventBus.getDefault().post(OpenScientistsDetails(it))
                }
            }
        }
    }

    private fun showRequirements(part: ScientistModel) {
        itemView.context?.let {
            // Starts as true, so a scientist with null or empty requirements always gets the mark
            // button.
            var shouldBeEnabled = true
            // Cleared first because recycled holders would otherwise keep or pile up views from
            // earlier binds.
            requirements?.removeAllViews()
            if (part.requirements != null && part.requirements.size > 0) {
                requirements?.visibility = View.VISIBLE
                for (key in part.requirements.keys) {
                    val item = RequirementView(it)
                    Picasso.with(it).load(resourceManager.getDrawableResource(key)).placeholder(R.drawable.transparent).fit().into(item.requirementImage)
                    // A key mapped to null counts as an amount of 0, which is met by any part that
                    // is found.
                    val amount = part.requirements[key] ?: 0
                    // an amount of -1 stands for "all": every sub-part enabled, as ScientistsLogic reads it
                    item.requirementCount.text = if (amount == -1) it.resources.getText(R.string.all) else "x$amount"
                    item.setImageSize(SizeConverters.convertDpToPixel(35, it))
                    // Looks the requirement key up in the player's part tree and returns null when
                    // it is absent.
                    val have = PartTreeHelpers.findDfs(playerLogic, key)

                    // A part not found is not met. Equality also counts: if 3 are needed and 3 are
                    // held, the count is green, while 2 held disables the button.
                    if (have != null && have.count >= amount && (amount != -1 || have.subParts.all { p -> p.enabled })) {
                        item.requirementCount.setTextColor(Color.GREEN)
                    } else shouldBeEnabled = false

                    requirements?.addView(item)
                }
            }

            // The row counts as enabled only if every requirement met the check above; a single
            // unmet one hides the mark button.
            if (shouldBeEnabled) {
                markButton?.visibility = View.VISIBLE
                activeBonus?.visibility = View.VISIBLE
                inactiveBonus?.visibility = View.INVISIBLE
                availableFrame?.setBackgroundResource(R.drawable.border)
            } else {
                markButton?.visibility = View.INVISIBLE
                activeBonus?.visibility = View.INVISIBLE
                inactiveBonus?.visibility = View.VISIBLE
                availableFrame?.setBackgroundResource(R.drawable.transparent)
            }
        }
    }

    private fun showBonuses(part: ScientistModel) {
        itemView.context?.let {
            // Cleared for the same reason as the requirement list, so rebinding does not stack
            // chips.
            bonuses?.removeAllViews()
            if (part.bonuses != null && part.bonuses.size > 0) {
                for (key in part.bonuses.keys) {
                    val item = RequirementView(it)
                    Picasso.with(it).load(resourceManager.getDrawableResource(key)).placeholder(R.drawable.transparent).fit().into(item.requirementImage)
                    // Formatted to one decimal with the default locale, so a bonus of 2.0 shows as
                    // "x2.0" and 1.25 shows as "x1.3".
                    item.requirementCount.text = "x" + String.format("%.1f", part.bonuses[key])
                    // This light green is set on every bonus, while met requirements use
                    // Color.GREEN.
                    item.requirementCount.setTextColor(Color.parseColor("#90EE90"))
                    item.setImageSize(SizeConverters.convertDpToPixel(35, it))
                    bonuses?.addView(item)
                }
            }
        }
    }
}
