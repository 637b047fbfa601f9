/*
 * Binds scientists into a RecyclerView, one ScientistViewHolder per entry. The list starts empty
 * and only fills when updateDataset pulls it from the injected scientists logic. Each holder is
 * built with a reference back to this adapter.
 */
package com.dorvira.idleuniverse.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.common.IScientistsLogic
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager
import com.dorvira.idleuniverse.model.ScientistModel
import com.dorvira.idleuniverse.ui.adapters.viewholders.ScientistViewHolder

import javax.inject.Inject

class ScientistsAdapter : RecyclerView.Adapter<ScientistViewHolder>() {

    private var dataSet : ArrayList<ScientistModel>? = null

    @Inject lateinit var scientistsLogic: IScientistsLogic
    @Inject lateinit var resourceManager: UniverseResourceManager

    init {
        Injector.get().inject(this)
    }

    /**
     * Must be called after construction before any rows appear; it replaces the whole list and
     * redraws every row.
     */
    fun updateDataset() {
        dataSet = scientistsLogic.getScientists()
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataSet?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScientistViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.scientists_view, parent, false)
        // The holder receives the adapter itself, so it can reach back into this adapter.
        return ScientistViewHolder(itemView, this)
    }

    override fun onBindViewHolder(holder: ScientistViewHolder, position: Int) {
        // With no dataset the item count is zero, so this only binds once a list exists.
        dataSet?.let { holder.bind(it[position]) }
    }

}
