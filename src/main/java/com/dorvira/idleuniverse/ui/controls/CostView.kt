/*
 * Shows one cost line: an AmountView for the total and an icon for the resource it is paid in.
 * Setting resourceSet, directly or through setResource, loads that icon through the injected
 * UniverseResourceManager.
 */
package com.dorvira.idleuniverse.ui.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorvira.idlesystem.ui.controls.AmountView
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager
import com.squareup.picasso.Picasso
import javax.inject.Inject

class CostView : LinearLayout {
    @Inject
    lateinit var resourceManager: UniverseResourceManager

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    fun setResource(resourceSet: String) {
        this.resourceSet = resourceSet
    }

    val totalAmount: AmountView
        get() = findViewById<View>(R.id.total_cost) as AmountView

    /**
     * The initial empty value is stored without running the setter, so no image is loaded until a
     * resource set is assigned.
     */
    var resourceSet = ""
        set(value) {
            field = value
            Picasso.with(context).load(resourceManager.getDrawableResource(value)).placeholder(R.drawable.transparent).fit().into(resourceImage)
        }

    val resourceImage: ImageView
        get() = findViewById<View>(R.id.cost_resource) as ImageView

    private fun init() {
        inflate(context, R.layout.cost_view, this)
        // Injection is skipped in the layout editor preview, where resourceManager stays
        // uninitialized, so resourceSet must not be assigned there.
        if (!isInEditMode) {
            Injector.get().inject(this)
        }
    }
}
