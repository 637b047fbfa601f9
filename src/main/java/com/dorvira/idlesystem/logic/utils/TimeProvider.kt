/*
 * Gives the current wall-clock time as a new Calendar on each read.
 */
package com.dorvira.idlesystem.logic.utils

import android.os.SystemClock
import com.dorvira.idlesystem.logic.common.ITimeProvider
import java.util.Calendar

open class TimeProvider : ITimeProvider {

    override val currentTime: Calendar
        get() = Calendar.getInstance()

    companion object {
        // Subtracting milliseconds since boot from epoch milliseconds gives the boot moment in
        // epoch time; the result shifts if the wall clock is changed.
        fun getCurrentDifference(): Long {
            val mills = SystemClock.elapsedRealtime()
            return System.currentTimeMillis() - mills
        }
    }
}
