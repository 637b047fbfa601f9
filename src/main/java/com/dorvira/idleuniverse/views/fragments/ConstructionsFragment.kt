/*
 * Lists the constructions the player can buy and handles a purchase when one is tapped. On every
 * onStart, LoadingTask hides the content behind a spinner and builds a ConstructionsAdapter off
 * the UI thread. It then wires up the list, its click listener and both buttons, and swaps the
 * spinner for the content. A tap calls buyConstruction, shows a toast for the returned code,
 * refreshes the adapter and reruns checkEmptyConstructions. That method switches between the list
 * and the collapse_universe panel and re-adds the footer.
 */
package com.dorvira.idleuniverse.views.fragments

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.UniverseConstructionLogic
import com.dorvira.idleuniverse.ui.adapters.ConstructionsAdapter
import com.orhanobut.logger.Logger
import es.dmoral.toasty.Toasty
import io.github.yuweiguocn.lib.squareloading.SquareLoading
import java.lang.ref.WeakReference
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import com.dorvira.idleuniverse.logic.messages.NavigateToResetMessage

class ConstructionsFragment : BaseFragment() {
    @Inject
    lateinit var constructionLogic: UniverseConstructionLogic

    private var footer: View? = null
    private var constructionsAdapter: ConstructionsAdapter? = null
    /**
     * Every tap, whatever the result, ends by refreshing the adapter and rechecking the empty
     * state.
     */
    private val constructionItemListener = AdapterView.OnItemClickListener { adapterView, _, position, _ ->
        val result = constructionLogic.buyConstruction(constructionsAdapter?.getItem(position))
        context?.apply {
            var toast: Toast? = null
            // Cancels the toast from the previous tap, so rapid taps replace the message instead
            // of queuing several.
            currentToast?.get()?.cancel()
            // Result codes returned by buyConstruction
            when (result) {
                // 694 shows the success toast, while 106 and 790 each show an info toast with its
                // own message; any other code is only logged and shows nothing.
                694 -> {
                    toast = Toasty.success(this, resources.getString(R.string.bought_body), Toast.LENGTH_SHORT)
                }

                106 -> {
                    toast = Toasty.info(
                        this,
                        resources.getString(R.string.missing_requirements_body),
                        Toast.LENGTH_SHORT
                    )
                }

                790 -> {
                    toast = Toasty.info(
                        this,
                        resources.getString(R.string.not_enough_energy_body),
                        Toast.LENGTH_SHORT
                    )
                }

                else -> {
                    Logger.d("Error construction")
                }
            }
            toast?.apply {
                // Held weakly so the field does not keep the toast alive; the next tap reads it to
                // cancel it.
                currentToast = WeakReference(this)
                show()
            }
            constructionsAdapter?.updateDataset()
            checkEmptyConstructions(adapterView as ListView)
        }
    }

    /**
     * Last toast shown by a tap, or null before the first one.
     */
    private var currentToast: WeakReference<Toast>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_constructions, container, false)
        Injector.get().inject(this)
        return view
    }

    override fun onStart() {
        super.onStart()
        Injector.get().inject(this)
        // Runs on every start, so the adapter is rebuilt each time the fragment becomes visible
        // again.
        LoadingTask(this).execute()
    }

    /**
     * Removes the footer first so that repeated calls never stack footers. A count of 0 shows the
     * collapse_universe panel and hides the list. Any other count, including null when no adapter
     * is set yet, shows the list and adds a fresh footer.
     */
    private fun checkEmptyConstructions(listView: ListView?) {
        val count = constructionsAdapter?.count
        removeFooter(listView)
        when (count) {
            0 -> {
                requireView().findViewById<LinearLayout>(R.id.collapse_universe)?.visibility = View.VISIBLE
                listView?.visibility = View.GONE
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.collapse_universe)?.visibility = View.GONE
                listView?.visibility = View.VISIBLE
                addFooter(listView)
            }
        }
    }

    /**
     * Inflates a new footer on each call and stores it in footer, which is the view removeFooter
     * later removes; below KitKat no footer is added.
     */
    private fun addFooter(listView: ListView?) {
        context?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                footer = inflater.inflate(R.layout.constructions_footer, null, false)
                listView?.addFooterView(footer)
            }
        }
    }

    /**
     * Removes only the most recently stored footer; the field is not cleared, and the next
     * addFooter overwrites it.
     */
    private fun removeFooter(listView: ListView?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            footer?.let {
                listView?.removeFooterView(it)
            }
        }
    }

    /**
     * Holds the fragment only weakly, so a pending task does not keep it in memory; each stage
     * reads the reference again.
     */
    class LoadingTask(constructionsView: ConstructionsFragment) :
        AsyncTask<Void?, Void?, ConstructionsAdapter?>() {
        private val constructionViewReference: WeakReference<ConstructionsFragment>
        override fun onPreExecute() {
            constructionViewReference.get()?.apply {
                this.requireView().findViewById<LinearLayout>(R.id.construction_content).visibility = View.GONE
                this.requireView().findViewById<SquareLoading>(R.id.construction_loading_progress).visibility = View.VISIBLE
            }
        }

        override fun doInBackground(vararg voids: Void?): ConstructionsAdapter? {
            val constructionsView: ConstructionsFragment? = constructionViewReference.get()
            // Yields null when the fragment has been collected or has no context, and
            // onPostExecute then skips all of the wiring.
            return if (constructionsView == null) null else constructionsView.context?.let {
                ConstructionsAdapter(
                    it
                )
            }
        }

        override fun onPostExecute(adapter: ConstructionsAdapter?) {
            if (adapter != null) {
                // A fragment whose view is gone meanwhile is left as it is.
                val view: ConstructionsFragment? = constructionViewReference.get()?.takeIf { it.view != null }
                view?.let {
                    view.constructionsAdapter = adapter
                    // The adapter is stored on the fragment before the list uses it, because the
                    // click listener and checkEmptyConstructions read it from that field.
                    view.requireView().findViewById<ListView>(R.id.constructions_list)?.adapter = view.constructionsAdapter
                    view.requireView().findViewById<ListView>(R.id.constructions_list)?.onItemClickListener = view.constructionItemListener
                    view.requireView().findViewById<Button>(R.id.go_back_button)?.setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(v: View?) {
                            view.navigator?.goBack()
                        }
                    })
                    view.requireView().findViewById<Button>(R.id.black_hole_button)?.setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(v: View?) {
                            EventBus.getDefault().post(NavigateToResetMessage())

                        }
                    })

                    view.requireView().findViewById<LinearLayout>(R.id.construction_content)?.visibility = View.VISIBLE
                    view.requireView().findViewById<SquareLoading>(R.id.construction_loading_progress)?.visibility = View.GONE

                    // Runs last, after the adapter is attached, so the count it reads comes from
                    // the freshly loaded data.
                    view.requireView().findViewById<ListView>(R.id.constructions_list).apply {
                        view.checkEmptyConstructions(this)
                    }
                }
            }
        }

        init {
            constructionViewReference = WeakReference(constructionsView)
        }
    }
}
