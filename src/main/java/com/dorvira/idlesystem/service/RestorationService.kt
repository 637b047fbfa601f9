/*
 * Decides when an idle-income restoration should be offered and holds one pending RestorationModel
 * until it is taken. The time since the last check drives that decision. setRestoration stores a
 * model and announces it with a RestoredMessage on the default EventBus, and getRestoration hands
 * it out once.
 */
package com.dorvira.idlesystem.service

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.RestoredMessage
import com.dorvira.idlesystem.domain.saving.RestorationModel
import com.dorvira.idlesystem.logic.common.ITimeProvider
import com.dorvira.idlesystem.service.common.IRestorationService
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class RestorationService(val timeProvider: ITimeProvider) : IRestorationService {

    private var lastCheckDate: Calendar? = null

    private var lastRestoration: RestorationModel? = null

    override fun shouldRestoreFromSave(): Boolean {
        val seconds = getTimeDifference()
        // Reset after measuring, so the next call counts from this check instead of from the
        // earlier one.
        lastCheckDate = timeProvider.currentTime
        // -1 means no check has happened yet, so the first call always restores.
        val restore = seconds == -1 || seconds > Constants.idleIncomeDialogTime
        if (restore) {
            Logger.i("should restore")
        }
        return restore
    }

    override fun timeElapsed() {
        lastCheckDate = timeProvider.currentTime
    }

    override fun getRestoration(): RestorationModel? {
        // One-shot read: the model is cleared, so idleIncomeAvailable turns false and a second
        // call returns null.
        val restoration = lastRestoration
        lastRestoration = null
        return restoration
    }

    override fun setRestoration(restorationModel: RestorationModel) {
        // A model with zero saveSeconds or a null incomes map is dropped silently, and any earlier
        // pending restoration stays in place.
        if (restorationModel.saveSeconds != 0 && restorationModel.resourceIncomes != null) {

            // A single resource with zero income is not worth restoring
            if (restorationModel.resourceIncomes.size == 1 && restorationModel.resourceIncomes.values.any { a -> a != null && a.isZero() }) {
                return
            }

            lastRestoration = restorationModel
            EventBus.getDefault().post(RestoredMessage())
        }
    }

    override val idleIncomeAvailable: Boolean
        get() = lastRestoration != null

    override fun getTimeDifference(): Int {
        val lastCheckDate = lastCheckDate
        return if (lastCheckDate != null) {
            // Integer division truncates, so 1999 ms elapsed gives 1 second.
            return ((timeProvider.currentTime.timeInMillis - lastCheckDate.timeInMillis) / 1000).toInt()
        } else {
            -1
        }
    }
}
