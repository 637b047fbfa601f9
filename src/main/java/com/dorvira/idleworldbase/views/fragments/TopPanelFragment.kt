/*
 * Shows a top panel with one view per resource the player has collected, each showing its amount,
 * plus an x2 countdown while the universe is warped. The fragment registers with
 * universeExpansionLogic for time and universe-change events in onResume and unregisters in
 * onPause, so updates arrive only while it is resumed. Both callbacks post a Runnable to the UI
 * thread: the time one refreshes amounts and the countdown, and the change one adds or removes
 * resource views. resourceViews, mapping each resource to its view, is the state both paths share.
 */
package com.dorvira.idleworldbase.views.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener
import com.dorvira.idlesystem.ui.controls.SlimResourceView
import com.dorvira.idleworldbase.R
import com.dorvira.idleworldbase.logic.UniverseExpansionLogic
import com.dorvira.idleworldbase.setup.Setup
import com.dorvira.idleworldbase.ui.controls.UniverseSlimResourceView

import javax.inject.Inject

class TopPanelFragment : Fragment(), ITimeListener, IUniverseChangeListener {

    @Inject
    lateinit var stateProvider: IStateProvider
    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var universeExpansionLogic: UniverseExpansionLogic

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.top_panel, container, false)

        Setup.dependencyComponent.inject(this)

        return view
    }

    override fun onStart() {
        super.onStart()

        updateResourceViews()
    }

    override fun onResume() {

        super.onResume()

        if (requireView().findViewById<TextView>(R.id.remaining_global_warp) != null)
            // Hidden until elapsedRunnable finds the universe warped.
            requireView().findViewById<TextView>(R.id.remaining_global_warp).visibility = View.GONE


        universeExpansionLogic.addTimeListener(this)
        universeExpansionLogic.addUniverseChangeListener(this)

        // Both handlers run once directly, so the panel is current without waiting for the first
        // event.
        universeChanged()
        timeElapsed()
    }

    override fun onPause() {
        super.onPause()

        universeExpansionLogic.removeTimeListener(this)
        universeExpansionLogic.removeUniverseChangeListener(this)
    }

    /**
     * Entries survive stop and start, so updateResourceViews only adds or removes the difference
     * against the collected resources.
     */
    private val resourceViews = HashMap<String, SlimResourceView>()

    /*
    Events
     */

    protected var elapsedRunnable: Runnable = Runnable {
        for (resource in resourceViews.keys) {
            val view = resourceViews[resource]
            // A resource the player has no amount for is shown as zero.
            val amount = playerLogic.player?.getAmount(resource) ?: Amount(0)

            view?.setTotalAmount(amount)
        }

        if (playerLogic.player?.universe != null && playerLogic.player?.universe!!.warped) {
            if (requireView().findViewById<TextView>(R.id.remaining_global_warp) != null) {
                requireView().findViewById<TextView>(R.id.remaining_global_warp).visibility =
                    View.VISIBLE

                val remainingGlobalWarp =
                    playerLogic.player?.universe?.warpModel?.remainingWarpSeconds ?: 0

                // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as (x2
                // 1:02:05); minutes and seconds are padded to two digits, hours are not.
                val timeInHours = remainingGlobalWarp / 3600
                val timeInMinutes = (remainingGlobalWarp / 60) % 60
                val timeInSeconds = remainingGlobalWarp % 60

                requireView().findViewById<TextView>(R.id.remaining_global_warp).text =
                    ("(x2 $timeInHours:" + String.format("%02d", timeInMinutes) + ":" + String.format(
                        "%02d", timeInSeconds
                    ) + ")")
            }
        } else {
            // When not warped, the text is emptied instead of hidden.
            requireView().findViewById<TextView>(R.id.remaining_global_warp).text = ""
        }
    }

    private val changedRunnable = Runnable {

        Log.d("TopPanel", "Updating resources")

        updateResourceViews()

        if (requireView().findViewById<TextView>(R.id.remaining_global_warp) != null) {
            if (playerLogic.player?.universe == null || !playerLogic.player?.universe!!.warped)
                requireView().findViewById<TextView>(R.id.remaining_global_warp).visibility =
                    View.GONE
        }
    }

    override fun timeElapsed() {
        // When the fragment has no activity, the event is dropped.
        activity?.runOnUiThread(elapsedRunnable)
    }

    override fun universeChanged() {
        activity?.runOnUiThread(changedRunnable)
    }

    private fun updateResourceViews() {
        // Returns early when detached, since new views need a context.
        if (context == null)
            return

        //Add views with new resource images
        val resources = playerLogic.player?.collectedResources ?: return
        for (resource in resources) {
            // Only resources without a view get one, so repeated calls never duplicate views; new
            // views are appended at the end of the layout.
            if (!resourceViews.containsKey(resource)) {
                val resourceView = UniverseSlimResourceView(requireContext())

                resourceView.setResourceImage(resource)
                resourceViews[resource] = resourceView
                requireView().findViewById<LinearLayout>(R.id.resources_layout)
                    .addView(resourceView)
            }
        }

        //Remove views with resource images that don't exist anymore
        val keysToRemove = ArrayList<String>()
        // Removal is deferred to the loop below, because removing from the map while iterating its
        // keys would throw ConcurrentModificationException.
        for (resourceViewKey in resourceViews.keys) {
            if (!resources.contains(resourceViewKey)) {
                val view = resourceViews[resourceViewKey]
                requireView().findViewById<LinearLayout>(R.id.resources_layout).removeView(view)

                keysToRemove.add(resourceViewKey)
            }
        }

        for (removable in keysToRemove) {
            resourceViews.remove(removable)
        }
    }
}
