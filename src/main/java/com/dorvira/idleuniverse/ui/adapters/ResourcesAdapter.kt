/*
 * Supplies ResourceView tiles for an AbsListView, one tile for each entry in the current player's
 * collected resources. The list reference comes from the injected player logic. It is read at
 * construction, read again in getCount while still null, and refreshed in notifyDataSetChanged.
 * Recycled tiles are reused through convertView and rebound on every getView call.
 */
package com.dorvira.idleuniverse.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter

import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.ui.controls.ResourceView
import com.orhanobut.logger.Logger

import javax.inject.Inject

class ResourcesAdapter(private val context: Context) : BaseAdapter() {

    @Inject lateinit var playerLogic: IPlayerLogic
    private var resources: ArrayList<String>? = null

    init {
        // Injection must run before playerLogic is read on the next line, or the lateinit access
        // throws.
        Injector.get().inject(this)
        val player = playerLogic.player
        // Stays null while the player is null, and getCount then reports zero.
        resources = player?.collectedResources
    }

    override fun getCount(): Int {
        // Retries the lookup on each count request until a player with resources exists.
        if(resources == null) {
            val player = playerLogic.player
            resources = player?.collectedResources
        }
        return resources?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun notifyDataSetChanged() {
        val player = playerLogic.player
        // The reference is refreshed before super notifies, so the rebinding that follows reads
        // the new list.
        resources = player?.collectedResources
        super.notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: ResourceView
        if (convertView == null) {
            Logger.d("New element tile created")
            view = ResourceView(context)
            // Each new tile fills the full cell in both directions.
            view.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            // The cast assumes every recycled view was created by this adapter.
            view = convertView as ResourceView
        }

        resources?.let {
            view.setResourceSet(it[position])
            // Recomputes the tile's income display each time it is bound, including when a tile is
            // reused.
            view.updateIncome()
        }

        return view
    }

}
