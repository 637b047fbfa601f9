package com.dorvira.idleuniverse.ui.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvira.idleuniverse.R

/**
 * Icon of a resource set with a count beside it (requirements, bonuses, the next required part).
 */
class RequirementView : LinearLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    val requirementImage: ImageView
        get() = findViewById(R.id.requirement_image)

    val requirementCount: TextView
        get() = findViewById(R.id.requirement_count)

    /**
     * Sets the icon's width and height in pixels.
     */
    fun setImageSize(size: Int) {
        val params = requirementImage.layoutParams
        params.width = size
        params.height = size
        requirementImage.layoutParams = params
    }

    private fun init() {
        inflate(context, R.layout.requirement_view, this)
    }
}
