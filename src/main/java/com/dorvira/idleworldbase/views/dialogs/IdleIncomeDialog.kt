/*
 * Dialog that lists the offline income per resource and lets the player double it by showing an
 * ad. The income arrives as JSON in the arguments, is parsed in onCreateDialog and is drawn into
 * rows in onStart. From onResume until OK or destruction, the dialog listens to the ad service.
 * adLoaded enables the double button, and adClosed closes the dialog and adds each resource's
 * income to the player a second time as a bonus.
 */
package com.dorvira.idleworldbase.views.dialogs

import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.saving.RestorationModel
import com.dorvira.idlesystem.logic.IGenesis
import com.dorvira.idlesystem.logic.common.IGameManager
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.service.AdService
import com.dorvira.idlesystem.service.common.IAdListener
import com.dorvira.idlesystem.ui.controls.utils.AmountViewConfig
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog
import com.dorvira.idleworldbase.R
import com.dorvira.idleworldbase.setup.Setup
import com.dorvira.idleworldbase.ui.controls.CostView
import com.google.gson.Gson
import javax.inject.Inject
import android.app.Dialog

class IdleIncomeDialog : SafeShowDialog(), IAdListener {

    @Inject
    lateinit var adService: AdService

    @Inject
    lateinit var gameManager: IGameManager

    @Inject
    lateinit var genesis: IGenesis

    @Inject
    lateinit var playerLogic: IPlayerLogic

    /**
     * Null when no arguments were supplied; every later use then falls back to showing no rows and
     * adding no bonus.
     */
    private var idleIncome: RestorationModel? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Setup.dependencyComponent.inject(this)
        if (arguments != null) {
            val jsonIncome = arguments!!.getString("income")
            idleIncome = Gson().fromJson(jsonIncome, RestorationModel::class.java)
        }

        val builder = AlertDialog.Builder(
                this.activity!!,
                R.style.AlertDialogCustom)
        val inflater = this.activity!!.layoutInflater
        val dialogView = inflater.inflate(R.layout.idle_income_dialog, null)
        builder.setView(dialogView)
        return builder.create()
    }

    /**
     * Does nothing while the ad is not loaded, so a tap before adLoaded has no effect.
     */
    private val doubleListener = View.OnClickListener {
        if (adService.doubleIncomeAd.isLoaded) {
            adService.doubleIncomeAd.show()
        }
    }

    private val okListener = View.OnClickListener {
        // Unregistering first keeps a later ad callback from acting on a dialog the player has
        // already closed.
        adService.removeDoubleIncomeListener(this)
        dialog.cancel()
    }

    override fun onStart() {
        super.onStart()
        dialog.findViewById<Button>(R.id.button_double).setOnClickListener(doubleListener)
        dialog.findViewById<Button>(R.id.button_ok).setOnClickListener(okListener)

        val resourcesOrder = genesis.resourcesOrder
        // Clearing first keeps rows from doubling when onStart runs again, for example after the
        // app returns from the background.
        dialog.findViewById<LinearLayout>(R.id.incomes_holder).removeAllViews()
        // Rows follow the order from genesis, not the map's order; a resource missing from the
        // income map gets no row.
        for (i in resourcesOrder.indices) {
            val resource = resourcesOrder[i]
            if (idleIncome?.resourceIncomes?.containsKey(resource) == true) {
                val costView = CostView(context!!)

                costView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)

                costView.setResource(resource)
                costView.totalAmount.setAmount(idleIncome?.resourceIncomes?.get(resource)
                        ?: Amount(0), false)
                costView.totalAmount.setStyle(Typeface.BOLD)
                costView.totalAmount.setConfiguration(AmountViewConfig.LONG)
                dialog.findViewById<LinearLayout>(R.id.incomes_holder).addView(costView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checking isLoaded as well covers an ad that loaded before this listener was added and so
        // never triggered adLoaded.
        adService.addDoubleIncomeListener(this)
        if (adService.doubleIncomeAd.isLoaded) {
            enableDoubleIncomeButton()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adService.removeDoubleIncomeListener(this)
    }

    override fun adLoaded() {
        val activity = this.activity ?: return
        // The callback is not assumed to run on the main thread, so the button change is posted to
        // the UI thread.
        activity.runOnUiThread {
            this.enableDoubleIncomeButton()
        }
    }

    override fun adClosed() {
        // The dialog is cancelled before the activity check, so it closes even when the fragment
        // is detached, though in that case no bonus is added.
        dialog.cancel()
        val activity = this.activity ?: return

        activity.runOnUiThread {
            try {
                // Adding each resource's income again as a bonus doubles it; for example, an
                // offline income of 300 for a resource yields 300 more.
                for (resource in idleIncome?.resourceIncomes?.keySet() ?: emptySet()) {
                    playerLogic.player?.addBonus(resource,
                        idleIncome?.resourceIncomes?.get(resource) ?: Amount(0)
                    )
                }

                val toast = Toast.makeText(context, R.string.income_doubled, Toast.LENGTH_LONG)
                toast.show()
            } catch (e: Exception) {
                //just swallow the crash quietly
            }
        }
    }

    private fun enableDoubleIncomeButton() {
        (dialog.findViewById<Button>(R.id.button_double)).isEnabled = true
        (dialog.findViewById<Button>(R.id.button_double)).setTextColor(context!!.resources.getColor(R.color.green))
    }
}
