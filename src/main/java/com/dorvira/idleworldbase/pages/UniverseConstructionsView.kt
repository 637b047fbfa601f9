/*
 * A LinearLayout that shows a list of constructions and lets the user buy them through
 * constructionLogic. init inflates the layout, injects dependencies, then starts a LoadingTask.
 * That task hides the content behind a spinner, builds the ConstructionsAdapter off the main
 * thread, then wires the list, the item click listener and the two buttons, and switches the empty
 * or non-empty layout. A tap asks constructionLogic to buy the item, replaces any earlier toast
 * with one chosen by the returned code, refreshes the adapter and re-checks whether the list is
 * empty.
 */
package com.dorvira.idleworldbase.pages

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import com.dorvira.idlesystem.ui.modules.INavigatorModule
import com.dorvira.idleworldbase.R
import com.dorvira.idleworldbase.logic.UniverseConstructionLogic
import com.dorvira.idleworldbase.messages.NavigateToResetMessage
import com.dorvira.idleworldbase.setup.Setup
import com.dorvira.idleworldbase.ui.adapters.ConstructionsAdapter
import com.orhanobut.logger.Logger
import es.dmoral.toasty.Toasty
import io.github.yuweiguocn.lib.squareloading.SquareLoading
import java.lang.ref.WeakReference
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class UniverseConstructionsView : LinearLayout {
    /**
     * Holds the last shown toast so the next tap can cancel it; the weak reference keeps the view
     * from holding the toast strongly.
     */
    private var currentToast: WeakReference<Toast>? = null

    /**
     * Every constructor calls init, so inflation, injection and loading happen whether the view is
     * built in code or from XML.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init()
    }

    /**
     * Filled by Setup.dependencyComponent.inject in init and used only by the item click listener.
     */
    @Inject
    lateinit var constructionLogic: UniverseConstructionLogic
    /**
     * Read only when the back button is clicked, so a navigator set after loading still takes
     * effect; while it is null the click does nothing.
     */
    @JvmField
    var navigator: INavigatorModule? = null


    /**
     * Inflation must come before LoadingTask runs, because onPreExecute looks up views from this
     * layout.
     */
    private fun init() {
        inflate(context, R.layout.universe_construction_view, this)
        Setup.dependencyComponent.inject(this)

        // loading construction list on async
        val loadingConstructions = LoadingTask(this)
        loadingConstructions.execute()
    }

    fun setNavigator(navigator: INavigatorModule) {
        this.navigator = navigator
    }

    /**
     * Stays null until LoadingTask's onPostExecute assigns it; internal so that task can set it.
     */
    internal var constructionsAdapter: ConstructionsAdapter? = null

    /**
     * Takes the clicked item by position from the adapter field rather than from parent.
     */
    private val constructionItemListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
        val adapter = constructionsAdapter
        val item = adapter?.getItem(position)
        val response = constructionLogic.buyConstruction(item)
        val context = this.context
        if (context != null) {
            var toast: Toast? = null
            // Cancelling the previous toast first stops quick repeated taps from queueing a line
            // of toasts.
            currentToast?.apply { this.get()?.cancel() }
            // For example, 790 shows an info toast with not_enough_energy_body; any code not
            // listed is only logged, toast stays null and nothing is shown.
            when (response) {
                694 -> toast = Toasty.success(context, context.resources.getString(R.string.bought_body), Toast.LENGTH_SHORT)
                790 -> toast = Toasty.info(context, context.resources.getString(R.string.not_enough_energy_body), Toast.LENGTH_SHORT)
                106 -> toast = Toasty.info(context, context.resources.getString(R.string.missing_requirements_body), Toast.LENGTH_SHORT)
                else -> Logger.d("Error construction")
            }
            toast?.apply {
                currentToast = WeakReference(this)
                this.show()
            }
            // Runs after every response, unknown codes included, so the list and the empty layout
            // follow the refreshed dataset.
            constructionsAdapter?.updateDataset()
            // parent is the constructions_list ListView this listener is attached to in
            // onPostExecute, so the cast holds.
            checkEmptyConstructions(parent as ListView)
        }
    }

    private var footer: View? = null

    /**
     * Below KitKat no footer is added; each call inflates a new footer and stores it in footer.
     */
    private fun addFooter(listView: ListView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val layInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            footer = layInflater.inflate(R.layout.constructions_footer, null, false)
            listView.addFooterView(footer)
        }
    }

    private fun removeFooter(listView: ListView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && footer != null) {
            listView.removeFooterView(footer)
        }
    }

    /**
     * Removing the footer first means each call leaves at most one footer in place. With a count
     * of 0, collapse_universe shows and the list hides without a footer. A null adapter falls to
     * the else branch and shows the list.
     */
    internal fun checkEmptyConstructions(listView: ListView) {
        // check if adapter is empty and try to add footer if needed
        val currentConstructions = constructionsAdapter?.count
        removeFooter(listView)
        if(currentConstructions != null && currentConstructions == 0) {
            findViewById<LinearLayout>(R.id.collapse_universe).visibility = VISIBLE
            listView.visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.collapse_universe).visibility = GONE
            listView.visibility = VISIBLE

            // show footer below the list
            addFooter(listView)
        }
    }

    /**
     * Holds the view weakly so the running task does not keep a detached view alive; each step
     * does nothing if the view is gone.
     */
    internal class LoadingTask(constructionsView: UniverseConstructionsView) : AsyncTask<Void, Void, ConstructionsAdapter?>() {

        private val constructionViewReference = WeakReference<UniverseConstructionsView>(constructionsView)

        override fun onPreExecute() {
            val universeConstructionView = constructionViewReference.get()
            universeConstructionView?.apply {
                this.findViewById<LinearLayout>(R.id.construction_content).visibility = View.GONE
                this.findViewById<SquareLoading>(R.id.construction_loading_progress).visibility = View.VISIBLE
            }
        }

        /**
         * Builds the adapter off the main thread from the view's context and returns null if the
         * view has been collected.
         */
        override fun doInBackground(vararg params: Void?): ConstructionsAdapter? {
            val universeConstructionView = constructionViewReference.get()
            val context = universeConstructionView?.context
            return if (context != null) ConstructionsAdapter(context) else null
        }

        /**
         * On a null result the spinner stays visible and the content stays hidden.
         */
        override fun onPostExecute(result: ConstructionsAdapter?) {
            if (result != null) {
                val universeConstructionView = constructionViewReference.get()
                universeConstructionView?.apply {
                    constructionsAdapter = result
                    findViewById<ListView>(R.id.constructions_list).adapter = constructionsAdapter
                    findViewById<ListView>(R.id.constructions_list).onItemClickListener = constructionItemListener

                    val backButton = findViewById<Button>(R.id.go_back_button)

                    backButton.setOnClickListener { navigator?.goBack() }

                    // Posts a NavigateToResetMessage on the default EventBus; this view does not
                    // navigate itself.
                    findViewById<Button>(R.id.black_hole_button).setOnClickListener { _ ->
                        EventBus.getDefault().post(NavigateToResetMessage())
                    }

                    findViewById<LinearLayout>(R.id.construction_content).visibility = View.VISIBLE
                    findViewById<SquareLoading>(R.id.construction_loading_progress).visibility = View.GONE

                    universeConstructionView.checkEmptyConstructions(findViewById<ListView>(R.id.constructions_list))
                }
            }
        }
    }
}
