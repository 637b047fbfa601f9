/*
 * Declares event reporting, where the Android context is optional and defaults to null.
 */
package com.dorvira.idleuniverse.logic.common

import android.content.Context

interface IReportingLogic {
    fun reportEvent(event: String, context: Context? = null)
}
