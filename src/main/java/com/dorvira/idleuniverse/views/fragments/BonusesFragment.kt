/*
 * Shows the bonuses the player can apply, with a maximum count and a current count. onViewCreated
 * injects dependencies, starts LoadingTask and makes this fragment the list's click handler. The
 * task hides the content behind a loading indicator and builds a BonusesAdapter in the background.
 * On the main thread it then shows the content, reads the maximum from schemaProvider and attaches
 * the adapter. A click asks bonusLogic to apply the bonus at that list position; on success it
 * refreshes the adapter, the counter and expansionLogic's change listeners.
 */
package com.dorvira.idleuniverse.views.fragments

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.dorvira.idlesystem.logic.IdleBonusLogic
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic
import com.dorvira.idleuniverse.ui.adapters.BonusesAdapter

import io.github.yuweiguocn.lib.squareloading.SquareLoading

import java.lang.ref.WeakReference

import javax.inject.Inject

class BonusesFragment : BaseFragment(), AdapterView.OnItemClickListener {
    @Inject
    lateinit var bonusLogic : IdleBonusLogic

    @Inject
    lateinit var schemaProvider: ISchemaProvider

    @Inject
    lateinit var expansionLogic: UniverseExpansionLogic

    /**
     * Null until LoadingTask finishes; setCurrentMilestones treats that as an empty data set.
     */
    private var bonusesAdapter : BonusesAdapter? = null
    /**
     * Zero until LoadingTask sets it from the number of bonus schema models.
     */
    private var maxBonusCount : Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bonuses, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the task starts, because onPostExecute reads schemaProvider.
        Injector.get().inject(this@BonusesFragment)
        BonusesFragment.LoadingTask(this@BonusesFragment).execute()
        this.view!!.findViewById<ListView>(R.id.bonuses_list)?.onItemClickListener = this
    }

    /**
     * The list position is passed unchanged to applyBonus as the bonus index.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // 734 is the result code of an applied bonus
        if (this.bonusLogic.applyBonus(position) == 734) {
            // Skips the refresh when the fragment no longer has a context.
            if (this.context != null) {
                this.bonusesAdapter?.updateDataset()
                this.setCurrentMilestones()
                this.expansionLogic.informChangeListeners()
            }
        }
    }

    /**
     * Shows the maximum minus the adapter's remaining data set size; for example, a maximum of 20
     * with 15 entries left shows 5.
     */
    private fun setCurrentMilestones() {
        val textView = this.view!!.findViewById<TextView>(R.id.current_bonuses)
        if (textView != null) {
            textView.text =
                (this.maxBonusCount - (this.bonusesAdapter?.dataSet?.size ?: 0)).toString()
        }
    }

    /**
     * Holds the fragment only through a WeakReference, so the task does not keep a closed fragment
     * in memory.
     */
    private class LoadingTask(bonusesView: BonusesFragment) :
        AsyncTask<Void, Void, BonusesAdapter?>() {
        private val bonusesViewReference = WeakReference(bonusesView)

        /**
         * Runs on the UI thread before the background work, swapping the content for the loading
         * indicator.
         */
        override fun onPreExecute() {
            val bonusesView = this.bonusesViewReference.get()
            if (bonusesView != null) {
                bonusesView.view!!.findViewById<LinearLayout>(R.id.bonus_content_view).visibility = View.GONE
                bonusesView.view!!.findViewById<SquareLoading>(R.id.bonus_loading_progress).visibility = View.VISIBLE
            }
        }

        /**
         * Builds the adapter off the main thread and returns null if the fragment or its context
         * is gone.
         */
        override fun doInBackground(vararg voids: Void): BonusesAdapter? {
            val view = this.bonusesViewReference.get()
            return if (view != null && view.context != null)
                BonusesAdapter(view.context!!)
            else
                null
        }

        /**
         * Runs on the UI thread; a null result leaves the loading indicator showing.
         */
        override fun onPostExecute(result: BonusesAdapter?) {
            if (result != null) {
                // A fragment whose view is gone meanwhile is left as it is.
                val bonusesView = this.bonusesViewReference.get()?.takeIf { it.view != null }
                if (bonusesView != null) {
                    bonusesView.view!!.findViewById<LinearLayout>(R.id.bonus_content_view)?.visibility =
                        View.VISIBLE
                    bonusesView.view!!.findViewById<SquareLoading>(R.id.bonus_loading_progress)?.visibility =
                        View.GONE
                    bonusesView.maxBonusCount =
                        bonusesView.schemaProvider.getBonusSchemaModels().size
                    bonusesView.view!!.findViewById<TextView>(R.id.max_bonuses)?.text =
                        bonusesView.maxBonusCount.toString()
                    // The adapter must be stored before setCurrentMilestones, which reads its
                    // dataSet size.
                    bonusesView.bonusesAdapter = result
                    bonusesView.view!!.findViewById<ListView>(R.id.bonuses_list)?.adapter =
                        bonusesView.bonusesAdapter
                    bonusesView.setCurrentMilestones()
                }
            }
        }
    }
}
