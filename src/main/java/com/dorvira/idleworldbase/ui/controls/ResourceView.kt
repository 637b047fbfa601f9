/*
 * Shows one resource as a row: an image and a title set once per resource, plus amount and income
 * displays refreshed on demand from the current player. The view inflates its own layout and gets
 * its dependencies by injection when built. A caller must call setResourceSet before updateAmount
 * or updateIncome, because both read the resource name it stores.
 */
package com.dorvira.idleworldbase.ui.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.utils.TextUtils
import com.dorvira.idlesystem.ui.controls.AmountView
import com.dorvira.idleworldbase.R
import com.dorvira.idleworldbase.logic.utils.UniverseResourceManager
import com.dorvira.idleworldbase.setup.Setup
import com.squareup.picasso.Picasso
import javax.inject.Inject

class ResourceView : LinearLayout {

    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var resourceManager: UniverseResourceManager

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) :
            super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle) {
        init()
    }

    /**
     * Resource key read by all three public methods; since it is lateinit, reading it before
     * setResourceSet throws.
     */
    private lateinit var resourceSet: String

    fun setResourceSet(resourceSet: String) {
        this.resourceSet = resourceSet

        val picasso = Picasso.with(context)
        picasso.load(resourceManager.getActiveDrawableResource(resourceSet))
            .placeholder(R.drawable.transparent)
            .fit()
            .into(findViewById<ImageView>(R.id.resource_image))
        val title = findViewById<TextView>(R.id.resource_title)
        title.text = TextUtils.namify(resourceSet)
    }

    fun updateAmount() {
        // With no player loaded the display shows zero instead of failing.
        val amount: Amount = playerLogic.player?.getAmount(resourceSet) ?: Amount(0)
        val resourceAmount = findViewById<AmountView>(R.id.resource_amount)
        resourceAmount.setAmount(amount, false)
    }

    fun updateIncome() {
        val resourceIncome = findViewById<AmountView>(R.id.resource_income)
        val amount: Amount = playerLogic.player?.getIncome(resourceSet) ?: Amount(0)
        // The income display gets the universe's warped flag, which is false when the player or
        // universe is absent; the amount display always gets false.
        val warped =  playerLogic.player?.universe?.warped ?: false
        resourceIncome.setAmount(amount, warped)
    }

    private fun init() {
        inflate(context, R.layout.resource_control, this)
        // The layout editor preview skips injection, so the injected fields stay unset there and
        // only the inflated layout is shown.
        if (!isInEditMode) {
            Setup.dependencyComponent.inject(this)
        }
    }
}
