/*
 * Feeds a list view with one ResourceView per resource name in the current player's collected
 * resources. The list reference is read from playerLogic at construction. While it is still null,
 * getCount reads it again, and each notifyDataSetChanged call replaces it. Callers should call
 * notifyDataSetChanged after the player or its resources change. Rows are known only by position,
 * since getItem and getItemId carry no data.
 */
package com.dorvira.idleworldbase.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter

import com.dorvira.idleworldbase.setup.Setup
import com.dorvira.idleworldbase.ui.controls.ResourceView
import com.orhanobut.logger.Logger

class ResourcesAdapter(private val context: Context) : BaseAdapter() {
    /**
     * This initializer runs before the init block, so the value comes from the component before
     * inject(this) is called.
     */
    internal var playerLogic = Setup.dependencyComponent.playerLogic

    private var resources: ArrayList<String>? = null

    init {
        Setup.dependencyComponent.inject(this)
        resources = playerLogic.player?.collectedResources
    }

    override fun getCount(): Int {
        if (resources == null) {
            resources = playerLogic.player?.collectedResources
        }
        // Gives 0 rows while there is no player or no resource list.
        return resources?.size ?: 0
    }

    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val resource = if (convertView == null) {
            Logger.d("New element tile created")
            val resource = ResourceView(context)
            resource.layoutParams = AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT)
            resource
        } else {
            // Recycled views are cast to ResourceView, so every view given back here must be one.
            convertView as ResourceView
        }
        resources?.let {
            resource.setResourceSet(it[position])
            resource.updateIncome()
        }
        return resource
    }

    override fun notifyDataSetChanged() {
        resources = playerLogic.player?.collectedResources
        super.notifyDataSetChanged()
    }
}
