/*
 * Shows a panel with one slim view per resource set the player has collected, and keeps their
 * totals current. Views are kept in a map keyed by resource set, which is emptied for each new
 * layout and synced with the player's collected sets by updateResourceViews. While resumed, the
 * fragment listens to UniverseExpansionLogic. Time ticks refresh totals and universe changes add
 * or remove views, both on the UI thread.
 */
package com.dorvira.idleuniverse.views.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener
import com.dorvira.idlesystem.ui.controls.SlimResourceView
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic
import com.dorvira.idleuniverse.ui.controls.UniverseSlimResourceView

import javax.inject.Inject

class TopPanelFragment : Fragment(), ITimeListener, IUniverseChangeListener {
    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var stateProvider: IStateProvider

    @Inject
    lateinit var universeExpansionLogic: UniverseExpansionLogic

    /**
     * Map iteration order is not layout order; views appear in the layout in the order they were
     * added.
     */
    private val resourceViews = HashMap<String, SlimResourceView>()


    /**
     * Only updates totals of views that already exist; a missing player or amount shows as zero.
     */
    protected var elapsedRunnable: Runnable = object : Runnable {
        override fun run() {
            val keys = resourceViews.keys
            for (resourceSet in keys) {
                val view = resourceViews[resourceSet]
                val amount = playerLogic.player?.getAmount(resourceSet) ?: Amount(0)
                view?.setTotalAmount(amount)

            }
        }
    }
    private val changedRunnable = object : Runnable {
        override fun run() {
            Log.d("TopPanel", "Updating resources")
            updateResourceViews()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.top_panel, container, false)
        // Views of an earlier layout are not in this one, so each set gets its view again.
        resourceViews.clear()
        Injector.get().inject(this)
        return view
    }

    override fun onStart() {
        super.onStart()

        // Builds the views before resume; the later pass from universeChanged adds nothing already
        // present.
        updateResourceViews()
    }

    override fun onResume() {
        super.onResume()
        universeExpansionLogic.addTimeListener(this)
        universeExpansionLogic.addUniverseChangeListener(this)
        // onResume runs on the UI thread, so these run at once. Views are synced first, then their
        // totals are filled, without waiting for the first event.
        universeChanged()
        timeElapsed()
    }

    override fun onPause() {
        super.onPause()
        universeExpansionLogic.removeTimeListener(this)
        universeExpansionLogic.removeUniverseChangeListener(this)
    }

    override fun timeElapsed() {
        // Views must be touched on the UI thread; with no attached activity the tick is dropped.
        activity?.runOnUiThread(elapsedRunnable)
    }

    override fun universeChanged() {
        activity?.runOnUiThread(changedRunnable)
    }

    /**
     * Brings the map and layout in line with player.collectedResources. For example, views {A, B}
     * and collected [B, C] add C and remove A. It does nothing while there is no context, player
     * or collected list.
     */
    private fun updateResourceViews() {
        context?.let { context ->
            playerLogic.player?.let { player ->
                player.collectedResources?.let { resourceSets ->
                    for (resourceSet in resourceSets) {
                        // The key check means repeated calls never add duplicate views.
                        if (!resourceViews.containsKey(resourceSet)) {
                            val resourceView = UniverseSlimResourceView(context)
                            resourceView.setResourceImage(resourceSet)

                            resourceViews[resourceSet] = resourceView
                            view!!.findViewById<LinearLayout>(R.id.resources_layout)
                                .addView(resourceView)
                        }
                    }


                    // Views of resources no longer collected are removed after iterating
                    val toRemove = ArrayList<String>()

                    // Removing from the map during this loop over its keys would throw
                    // ConcurrentModificationException, hence the separate list.
                    for (resource in resourceViews.keys) {
                        if (!resourceSets.contains(resource)) {
                            val resourceView = resourceViews[resource]
                            view!!.findViewById<LinearLayout>(R.id.resources_layout)
                                .removeView(resourceView)

                            toRemove.add(resource)
                        }
                    }

                    for (resource in toRemove) {
                        resourceViews.remove(resource)

                    }
                }
            }
        }
    }
}
