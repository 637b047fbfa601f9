/*
 * Shows a dialog the player cannot dismiss by back press or outside touch, listing the resources
 * earned while away and how long they were away, taken from a JSON "income" argument parsed into a
 * RestorationModel. onCreateDialog injects dependencies and parses that argument. onStart wires
 * the buttons, rebuilds one CostView per income row and formats the away time. The dialog listens
 * for the double-income ad from onResume until onDestroy or an OK press. The double button plays a
 * loaded ad, and adClosed closes the dialog, credits every income again through addBonus and shows
 * a toast.
 */
package com.dorvira.idleuniverse.views.dialogs

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.saving.RestorationModel
import com.dorvira.idlesystem.logic.IGenesis
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.service.AdService
import com.dorvira.idlesystem.service.common.IAdListener
import com.dorvira.idlesystem.ui.controls.utils.AmountViewConfig
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.ui.controls.CostView
import com.google.gson.Gson

import javax.inject.Inject

class IdleIncomeDialog : SafeShowDialog(), IAdListener {
    @Inject
    lateinit var adService: AdService

    @Inject
    lateinit var genesis: IGenesis

    @Inject
    lateinit var playerLogic: IPlayerLogic

    /**
     * Stays null when there is no arguments bundle; every later read is null-safe, so the dialog
     * then shows no resource rows and a time of "0h  0m  0s".
     */
    private var idleIncome : RestorationModel? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Injector.get().inject(this)
        val bundle = this.arguments
        if (bundle != null) {
            val resourcesPackage = bundle.getString("income")
            val gson = Gson()
            this.idleIncome = gson.fromJson(resourcesPackage, RestorationModel::class.java)
        }
        val builder = AlertDialog.Builder(context!!, R.style.AlertDialogCustom)
        builder.setView(activity?.layoutInflater?.inflate(R.layout.idle_income_dialog, null))
        // With this off, only the OK button or adClosed closes the dialog.
        this.isCancelable = false
        return builder.create()
    }

    override fun onStart() {
        super.onStart()

        this.dialog.findViewById<Button>(R.id.button_double).setOnClickListener(doubleListener)
        this.dialog.findViewById<Button>(R.id.button_ok).setOnClickListener(okListener)

        // onStart runs each time the dialog becomes visible again, so old rows are cleared first
        // to avoid duplicates.
        this.dialog.findViewById<LinearLayout>(R.id.incomes_holder).removeAllViews()

        // Walking genesis.resourcesOrder instead of the map keys fixes the row order and skips
        // resources that have no income entry.
        genesis.resourcesOrder.forEach {
            if (this.idleIncome != null && this.idleIncome!!.resourceIncomes?.containsKey(it) == true) {
                if (context != null) {
                    val costView = CostView(context!!)
                    costView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    costView.setResource(it)
                    costView.totalAmount.setAmount(this.idleIncome?.resourceIncomes?.get(it) ?: Amount(0), false)
                    costView.totalAmount.setStyle(Typeface.BOLD)
                    costView.totalAmount.setConfiguration(AmountViewConfig.LONG)
                    this.dialog.findViewById<LinearLayout>(R.id.incomes_holder).addView(costView)
                }
            }
        }

        // Example: 3725 seconds gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, shown as "1h  2m
        // 5s" because "%2d" pads one-digit values with a space.
        val totalTimeSeconds = this.idleIncome?.saveSeconds ?: 0
        val hours = totalTimeSeconds / 3600
        val minutes = (totalTimeSeconds / 60) % 60
        val seconds = totalTimeSeconds % 60

        val value = StringBuilder()
        value.append(hours)
        value.append("h ")
        value.append(String.format("%2d", minutes))
        value.append("m ")
        value.append(String.format("%2d", seconds))
        value.append("s")

        this.dialog.findViewById<TextView>(R.id.away_time)?.text = value
    }

    override fun onResume() {
        super.onResume()

        // Adds the listener on every resume; onDestroy or the OK button removes it.
        this.adService.addDoubleIncomeListener(this)

        // Handles an ad that finished loading before this listener was added.
        if (this.adService.doubleIncomeAd.isLoaded) {
            this.enableDoubleIncomeButton()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.adService.removeDoubleIncomeListener(this)
    }

    override fun adLoaded() {
        // Posts to the UI thread because enabling the button touches views.
        this.activity?.runOnUiThread { this.enableDoubleIncomeButton() }
    }

    override fun adClosed() {
        this.dialog.cancel()

        // Each resource in the income map gets its saved amount added once more as a bonus, with
        // Amount(0) used if its entry is null.
        this.idleIncome?.resourceIncomes?.keys?.forEach {
            this.playerLogic.player?.addBonus(it, (this.idleIncome?.resourceIncomes?.get(it) ?: Amount(0)))
        }

        this.activity?.runOnUiThread {
            try {
                if (this.context != null) {
                    Toast.makeText(this.context, R.string.income_doubled, Toast.LENGTH_LONG).show()
                }
            } catch (ex: Exception) { }
        }
    }

    private val okListener = View.OnClickListener {
        // Removing the listener here stops a later ad close from crediting this dialog's income
        // before onDestroy runs.
        this.adService.removeDoubleIncomeListener(this)
        this.dialog.cancel()
    }

    private val doubleListener = View.OnClickListener{
        // If no ad is loaded, the click does nothing.
        if (this.adService.doubleIncomeAd.isLoaded) {
            this.adService.doubleIncomeAd.show()
        }
    }

    /**
     * Falls back to color value 0 when there is no context.
     */
    private fun enableDoubleIncomeButton() {
        this.dialog.findViewById<Button>(R.id.button_double).isEnabled = true
        this.dialog.findViewById<Button>(R.id.button_double).setTextColor(
            this.context?.getResources()?.getColor(R.color.green) ?: 0)
    }
}
