/*
 * Lists scientists and lets a radio group switch between available and unlocked ones. The choice
 * is kept in a companion flag, so it outlives each instance and is written back into the radio
 * buttons on resume. Each resume or filter change refreshes the injected logic for that flag and
 * then reloads the adapter. While resumed, EventBus requests open a scientist's detail screen.
 */
package com.dorvira.idleuniverse.views.fragments

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.common.IScientistsLogic
import com.dorvira.idleuniverse.logic.messages.OpenScientistsDetails
import com.dorvira.idleuniverse.ui.adapters.ScientistsAdapter

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ScientistsListFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener {

    @Inject
    lateinit var scientistLogic: IScientistsLogic

    private var scientistsAdapter: ScientistsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_scientists_list, container, false)
        // Injection runs here, before onViewCreated and onResume, which both rely on
        // scientistLogic.
        Injector.get().inject(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scientistsAdapter = ScientistsAdapter()
        view.findViewById<RecyclerView>(R.id.scientists_list)?.let { recyclerView ->
            recyclerView.adapter = scientistsAdapter
        }

        view.findViewById<RadioGroup>(R.id.scientists_filter).let { radioGroup ->
            radioGroup.setOnCheckedChangeListener(this)
        }
    }

    override fun onResume() {
        super.onResume()

        view!!.findViewById<RadioButton>(R.id.scientists_available).let { scientistsAvailable ->
            scientistsAvailable.isChecked = showAvailable
        }

        view!!.findViewById<RadioButton>(R.id.scientists_unlocked).let { scientistsUnlocked ->
            scientistsUnlocked.isChecked = !showAvailable
        }

        // The logic is refreshed before the adapter reloads, so the adapter reads the list for the
        // current filter.
        scientistLogic.refreshScientists(showAvailable)

        scientistsAdapter?.updateDataset()

        // The default EventBus throws when an already registered subscriber registers again, so
        // registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Because it unregisters on pause, detail requests are only handled while this fragment is
        // resumed.
        EventBus.getDefault().unregister(this)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {


        when (group?.id) {
            R.id.scientists_filter -> {
                showAvailable =
                    when (checkedId) {
                        R.id.scientists_available -> {
                            true
                        }
                        R.id.scientists_unlocked -> {
                            false
                        }
                        else -> {
                            true
                        }
                    }

                scientistLogic.refreshScientists(showAvailable)
                scientistsAdapter?.updateDataset()

                // An empty result for the chosen filter shows the info text instead of leaving a
                // blank list.
                if(scientistsAdapter?.itemCount == 0) {
                    view!!.findViewById<TextView>(R.id.scientists_info)?.visibility = View.VISIBLE
                } else {
                    view!!.findViewById<TextView>(R.id.scientists_info)?.visibility = View.GONE
                }

            }
        }
    }

    @Subscribe
    fun onScientistDetails(message: OpenScientistsDetails) {
        // The details screen receives the scientist's resource set under the key "target".
        getNavigator()?.open(
            ScientistFragment::class.java,
            hashMapOf("target" to message.scientist.resourceSet)
        )
    }

    companion object {

        /**
         * Shared by every instance of this fragment; true means the available filter.
         */
        var showAvailable = true
    }
}
