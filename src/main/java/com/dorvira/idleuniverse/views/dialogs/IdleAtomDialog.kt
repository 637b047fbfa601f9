/*
 * Promotional dialog that turns off its own notify preference and can open an app store listing.
 * onCreateDialog injects the preferences and inflates the layout. onStart wires the buttons and
 * writes false to idleAtomNotify. OK logs an analytics content view, opens the listing with an
 * ACTION_VIEW intent and closes. Cancel only closes.
 */
package com.dorvira.idleuniverse.views.dialogs

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.view.View

import com.dorvira.idlesystem.logic.common.ISharedPreferences
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent

import javax.inject.Inject

class IdleAtomDialog : SafeShowDialog(), View.OnClickListener {

    @Inject
    lateinit var sharedPreferences: ISharedPreferences

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Injector.get().inject(this)
        val builder = AlertDialog.Builder(context!!, R.style.AlertDialogCustom)
        val inflater = activity?.layoutInflater
        builder.setView(inflater?.inflate(R.layout.idle_world_atom_dialog, null))
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every start, including after rotation, so the flag is cleared even if
        // the user never presses a button.
        wireClickListeners()
        //make sure it never shows once more
        sharedPreferences.putBoolean("idleAtomNotify", false)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_cancel -> dialog?.cancel()
            R.id.button_ok -> {
                try {
                    // An exception thrown by Answers is swallowed so it cannot stop the store
                    // listing from opening.
                    Answers.getInstance().logContentView(ContentViewEvent().putContentName("Atom dialog clicked!")
                            .putContentType("Self promotion"))
                } catch (e: Exception) {
                    // analytics failures are ignored
                }

                // The dialog closes only after startActivity has returned.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.dorvira.idleuniverseatom")))
                dialog?.cancel()
            }
        }
    }

    private fun wireClickListeners() {
        // Both lookups are null-safe, so a button missing from the layout is simply left unwired.
        dialog?.findViewById<AppCompatButton>(R.id.button_cancel)?.setOnClickListener(this)
        dialog?.findViewById<AppCompatButton>(R.id.button_ok)?.setOnClickListener(this)
    }
}
