/*
 * A layout that lists universe bonuses and lets the user apply one by tapping it. On creation it
 * inflates its layout, receives injected logic, and starts a background task that builds the
 * adapter while a loading indicator is shown. When the task finishes, it swaps the loader for the
 * content, records the total bonus count from the schema provider, attaches the adapter, and shows
 * how many bonuses remain. A successful tap refreshes both the list and that remaining count.
 */
package com.dorvira.idleworldbase.pages

import android.content.Context
import android.os.AsyncTask
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.dorvira.idlesystem.logic.IdleBonusLogic
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idleworldbase.R
import com.dorvira.idleworldbase.setup.Setup
import com.dorvira.idleworldbase.ui.adapters.BonusesAdapter
import io.github.yuweiguocn.lib.squareloading.SquareLoading
import java.lang.ref.WeakReference
import javax.inject.Inject

class UniverseBonusesView : LinearLayout ,  AdapterView.OnItemClickListener {

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init()
    }

    /**
     * Stays 0 until loading finishes, when it becomes the number of bonus schema models.
     */
    private var maxBonusCount : Int = 0
    /**
     * Null until the loading task delivers it, so taps and updates before that do nothing to the
     * list.
     */
    private var bonusesAdapter: BonusesAdapter? = null
    @Inject lateinit var bonusLogic: IdleBonusLogic
    @Inject lateinit var schemaProvider: ISchemaProvider

    /**
     * Inflation must come before `execute()`, because `onPreExecute` runs during that call and
     * looks up views from this layout.
     */
    private fun init(){
        inflate(context, R.layout.universe_bonuses_view, this)
        Setup.dependencyComponent.inject(this)
        val task = LoadingTask(this)
        task.execute()
        val bonusesList = findViewById<ListView>(R.id.bonuses_list)
        bonusesList.onItemClickListener = this
    }


    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val result = bonusLogic.applyBonus(position)
        // applyBonus returns 734 when the bonus was applied
        if(context != null && result == 734){
            bonusesAdapter?.updateDataset()
            setCurrentMilestones()
        }
    }

    /**
     * Remaining equals max minus adapter dataset size; for example, max 10 and dataset 3 show 7.
     * With no adapter it shows the full max.
     */
    private fun setCurrentMilestones() {
        val maxBonusView = findViewById<TextView>(R.id.current_bonuses)
        val count = maxBonusCount - ((bonusesAdapter?.dataSet?.size) ?: 0)
        maxBonusView.setText(count.toString())
    }

    private class LoadingTask: AsyncTask<Void, Void, BonusesAdapter?>  {

        /**
         * Held weakly so the pending task does not keep a discarded view alive.
         */
        private val bonusesViewReference : WeakReference<UniverseBonusesView>

        constructor(bonusesView: UniverseBonusesView) : super(){
            bonusesViewReference = WeakReference(bonusesView)
        }

        override fun onPreExecute() {
            val view = bonusesViewReference.get()
            if(view != null) {
                val bonusesView = view.findViewById<LinearLayout>(R.id.bonus_content_view)
                bonusesView.visibility = View.GONE

                val loadingProgress = view.findViewById<SquareLoading>(R.id.bonus_loading_progress)
                loadingProgress.visibility = View.VISIBLE
            }
        }

        override fun doInBackground(vararg voids: Void?): BonusesAdapter? {
            val view = bonusesViewReference.get()
            // A null result makes `onPostExecute` skip all UI changes, leaving the loader visible.
            return if (view != null && view.context != null){
                BonusesAdapter(view.context)
            }else null
        }

        override fun onPostExecute(result: BonusesAdapter?) {
            if(result != null) {
                val view = bonusesViewReference.get()
                if(view != null) {
                    val bonusesView = view.findViewById<LinearLayout>(R.id.bonus_content_view)
                    bonusesView.visibility = View.VISIBLE

                    val loadingProgress = view.findViewById<SquareLoading>(R.id.bonus_loading_progress)
                    loadingProgress.visibility = View.GONE

                    // Set here, after the adapter is built, so `setCurrentMilestones` below
                    // computes against the real total.
                    view.maxBonusCount = view.schemaProvider.bonusSchemaModels.size

                    val maxBonusView = view.findViewById<TextView>(R.id.max_bonuses)
                    maxBonusView.setText(view.maxBonusCount.toString())

                    view.bonusesAdapter = result
                    val list = view.findViewById<ListView>(R.id.bonuses_list)
                    list.adapter = view.bonusesAdapter

                    view.setCurrentMilestones()
                }
            }
        }

    }

}
