/*
 * Shows one resource as a row of image, title, amount and income, filled from the injected player
 * logic. Each constructor inflates the layout and then injects dependencies. setResourceSet must
 * run before updateAmount or updateIncome, because both read the lateinit resourceSet and would
 * throw without it. The update methods read the player again on each call, so callers must call
 * them whenever the values change.
 */
package com.dorvira.idleuniverse.ui.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.utils.TextUtils
import com.dorvira.idlesystem.ui.controls.AmountView
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager
import com.squareup.picasso.Picasso

import javax.inject.Inject

class ResourceView : LinearLayout {

    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var resourceManager: UniverseResourceManager

    /**
     * Key used to look up the drawable and the title, and to query the player's amount and income.
     * It stays unset until setResourceSet runs.
     */
    private lateinit var resourceSet: String


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    fun setResourceSet(resourceSet: String) {
        this.resourceSet = resourceSet
        val picasso = Picasso.with(context)
        val imageId = resourceManager.getDrawableResource(resourceSet)
        // The transparent placeholder keeps the slot blank while the image loads. fit() scales the
        // image to the image view's measured size.
        picasso.load(imageId)
                .placeholder(R.drawable.transparent).fit().into(findViewById<ImageView>(R.id.resource_image))

        val title: TextView = findViewById(R.id.resource_title)
        title.setText(TextUtils.namify(resourceSet))
    }

    fun updateAmount() {
        // With no player, the amount shows zero instead of keeping the previous value.
        val amount: Amount? = playerLogic.player?.getAmount(resourceSet)
        (findViewById(R.id.resource_amount) as AmountView).setAmount(amount ?: Amount(0), false)
    }

    fun updateIncome() {
        val amountView = (findViewById(R.id.resource_income) as AmountView)
        val amount: Amount? = playerLogic.player?.getIncome(resourceSet)
        // The universe's warped flag is the second setAmount argument. A missing player or
        // universe counts as false.
        val warped: Boolean? = playerLogic.player?.universe?.warped
        amountView.setAmount(amount ?: Amount(0), warped ?: false)
    }

    private fun init() {
        View.inflate(context, R.layout.resource_control, this)
        // Injection is skipped in the layout editor, so the injected fields stay uninitialised
        // there.
        if (!isInEditMode) {
            Injector.get().inject(this)
        }
    }

}
