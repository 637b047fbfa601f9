/*
 * Holds the pending idle-income RestorationModel, says whether a save should be restored, and
 * receives each game tick.
 */
package com.dorvira.idlesystem.service.common

import com.dorvira.idlesystem.domain.saving.RestorationModel

interface IRestorationService {
    fun shouldRestoreFromSave(): Boolean
    fun timeElapsed()
    fun getRestoration(): RestorationModel?
    fun setRestoration(restorationModel: RestorationModel)
    val idleIncomeAvailable: Boolean
    fun getTimeDifference(): Int
}
