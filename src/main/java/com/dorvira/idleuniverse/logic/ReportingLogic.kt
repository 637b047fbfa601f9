/*
 * Logs each analytics event at most once. A boolean preference keyed by the event name is checked
 * before logging and set afterwards. The FirebaseAnalytics instance is created on the first call
 * that supplies a context.
 */
package com.dorvira.idleuniverse.logic

import android.content.Context
import android.os.Bundle

import com.dorvira.idlesystem.logic.common.ISharedPreferences
import com.dorvira.idleuniverse.logic.common.IReportingLogic
import com.google.firebase.analytics.FirebaseAnalytics

class ReportingLogic(
    val sharedPreferences: ISharedPreferences
) : IReportingLogic {
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun reportEvent(event: String, context: Context?) {
        // An event already flagged is skipped, even across restarts if the preferences persist.
        if (sharedPreferences.getBoolean(event, false)) return

        // A null context leaves the instance unset, and ?. then skips logging.
        if (mFirebaseAnalytics == null && context != null) setupAnalytics(context)
        mFirebaseAnalytics?.logEvent(event, Bundle())
        // The flag is written even when nothing was logged, so later calls will skip this event.
        sharedPreferences.putBoolean(event, true)
    }

    private fun setupAnalytics(context: Context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }
}
