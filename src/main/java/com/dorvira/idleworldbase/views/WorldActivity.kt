/*
 * Base activity that ties the game manager to the activity lifecycle and offers offline idle
 * income in a dialog. Injection in onCreate must come first, because the lifecycle observer is
 * built from the injected game manager. The income check runs on every resume and again whenever a
 * RestoredMessage arrives on the default EventBus. The activity stays registered on that bus from
 * onCreate to onDestroy.
 */
package com.dorvira.idleworldbase.views

import android.os.Bundle
import com.dorvira.idlesystem.domain.RestoredMessage
import com.dorvira.idlesystem.domain.saving.RestorationModel
import com.dorvira.idlesystem.logic.common.IGameManager
import com.dorvira.idlesystem.service.common.IRestorationService
import com.dorvira.idlesystem.ui.modules.GameManagerModule
import com.dorvira.idleworldbase.setup.Setup
import com.dorvira.idleworldbase.views.dialogs.IdleIncomeDialog
import com.fueled.flowr.AbstractFlowrActivity
import com.fueled.flowr.Flowr
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class WorldActivity : AbstractFlowrActivity<Flowr>() {
    @Inject
    lateinit var gameManager: IGameManager

    @Inject
    lateinit var restorationService: IRestorationService

    /**
     * Kept so the reference can be dropped in onDestroy; it is non-null only between onCreate and
     * onDestroy.
     */
    var gameManagerModule: GameManagerModule? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Setup.dependencyComponent.inject(this)
        gameManagerModule = GameManagerModule(this, gameManager)
        this.lifecycle.addObserver(gameManagerModule!!)

        // Registration routes RestoredMessage events to onRestorationMessage, so income that
        // becomes available while the activity is already resumed still opens the dialog.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        checkIdleIncomeDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        gameManagerModule = null
    }

    /**
     * Shows the idle income dialog when the restoration service has offline income available.
     */
    private fun checkIdleIncomeDialog() {
        if (restorationService.idleIncomeAvailable) {
            val income = restorationService.restoration
            if (income != null) {
                showIdleIncomeDialog(income)
            }
        } else {
            Logger.i("No income dialog")
        }
    }

    @Subscribe
    fun onRestorationMessage(message: RestoredMessage) {
        checkIdleIncomeDialog()
    }

    private fun showIdleIncomeDialog(income: RestorationModel) {
        val bundle = Bundle()
        // The restoration travels as JSON under the key income, which IdleIncomeDialog parses back
        // in onCreateDialog.
        bundle.putString("income", Gson().toJson(income))

        val dialog = IdleIncomeDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "IdleIncomeFragment")
    }
}
