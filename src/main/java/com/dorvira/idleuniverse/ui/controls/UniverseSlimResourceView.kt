package com.dorvira.idleuniverse.ui.controls

import android.content.Context
import android.util.AttributeSet
import com.dorvira.idlesystem.ui.controls.SlimResourceView
import com.dorvira.idleuniverse.R

/**
 * Resource chip of the top panel: icon and amount of one collected resource set.
 */
class UniverseSlimResourceView : SlimResourceView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    // Called from the base constructor: must not read fields of this class.
    override fun getLayout(): Int = R.layout.universe_slim_resource_view
}
