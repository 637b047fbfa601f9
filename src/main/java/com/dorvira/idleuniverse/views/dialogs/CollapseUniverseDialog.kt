/*
 * Confirmation dialog for collapsing the universe with a multiplier passed in through the
 * arguments. onCreateDialog injects dependencies, reads the multiplier and inflates the layout.
 * onStart wires both buttons once the dialog's views exist. Confirming posts a ResetMessage,
 * collapses the universe, saves through the Google service, notifies listeners and closes.
 * Cancelling only closes.
 */
package com.dorvira.idleuniverse.views.dialogs

import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.view.View

import com.dorvira.idlesystem.service.common.IGoogleService
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic
import com.dorvira.idleuniverse.logic.messages.ResetMessage

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class CollapseUniverseDialog : SafeShowDialog(), View.OnClickListener {

    @Inject
    lateinit var expansionLogic: UniverseExpansionLogic

    @Inject
    lateinit var googleService: IGoogleService

    /**
     * Stays 0.0 when there are no arguments or the multiplier key is missing, since getDouble
     * returns 0.0 by default.
     */
    private var newMultiplierValue: Double = 0.0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Injector.get().inject(this)
        val args = arguments
        if (null != args) {
            newMultiplierValue = args.getDouble("multiplier")
        }
        // context!! throws if the fragment is not attached.
        val builder = AlertDialog.Builder(context!!, R.style.AlertDialogCustom)
        val inflater = activity?.layoutInflater
        builder.setView(inflater?.inflate(R.layout.collapse_universe_dialog, null))
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart(), which shows the dialog. Only after that does the AlertDialog
        // hold the inflated buttons for findViewById to find.
        wireClickListeners()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_cancel -> dialog?.cancel()
            // OK does nothing once the fragment has lost its activity.
            R.id.button_ok -> if (activity != null) {
                // The reset message goes out before collapseUniverse, so subscribers that run on
                // the posting thread react before the collapse.
                EventBus.getDefault().post(ResetMessage())
                expansionLogic.collapseUniverse(newMultiplierValue)
                // The saves come after the collapse so they record the new state. Listeners are
                // informed only after saving.
                googleService.saveGame()
                googleService.saveHighscore()
                googleService.saveMultiplierHighscores()
                expansionLogic.informChangeListeners()
                expansionLogic.informTimeListeners()
                dialog?.cancel()
            }
        }
    }

    private fun wireClickListeners() {
        dialog?.findViewById<AppCompatButton>(R.id.button_ok)?.setOnClickListener(this)
        dialog?.findViewById<AppCompatButton>(R.id.button_cancel)?.setOnClickListener(this)
    }
}
