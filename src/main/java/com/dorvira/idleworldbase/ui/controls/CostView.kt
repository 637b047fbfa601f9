/*
 * Shows a cost as a resource image plus an AmountView total, and both views are looked up in the
 * inflated cost_view layout on every access. Setting resourceSet, directly or through setResource,
 * stores the name and loads its drawable through the injected UniverseResourceManager. That load
 * therefore depends on injection having run, which is skipped in the layout editor.
 */
package com.dorvira.idleworldbase.ui.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import com.dorvira.idlesystem.ui.controls.AmountView
import com.dorvira.idleworldbase.R
import com.dorvira.idleworldbase.logic.utils.UniverseResourceManager
import com.dorvira.idleworldbase.setup.Setup
import com.squareup.picasso.Picasso

import javax.inject.Inject

class CostView : LinearLayout {
    @Inject
    lateinit var resourceManager: UniverseResourceManager

    val totalAmount: AmountView
        get() = findViewById(R.id.total_cost)
    val resourceImage: ImageView
        get() = findViewById(R.id.cost_resource)
    /**
     * The property starts empty and loads no image. Only an assignment starts the Picasso load.
     */
    var resourceSet: String = ""
        set(value) {
            field = value
            // The transparent placeholder shows until the drawable loads, and the drawable is then
            // fitted to resourceImage.
            Picasso.with(context).load(resourceManager.getActiveDrawableResource(value)).placeholder(R.drawable.transparent).fit().into(resourceImage)
        }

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

    private fun init() {
        inflate(context, R.layout.cost_view, this)
        // Injection is skipped in the layout editor
        if (!isInEditMode)
            Setup.dependencyComponent.inject(this)
    }
}
