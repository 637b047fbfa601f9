/*
 * Base activity that offers the idle-income dialog once a restoration is available and the
 * double-income ad has loaded. onCreate injects the services, attaches a GameManagerModule as a
 * lifecycle observer and registers with EventBus. onDestroy unregisters and removes the ad
 * listener. The check runs on each resume and on each RestoredMessage. If the ad is not loaded
 * yet, the activity waits for adLoaded, which finishes the job.
 */
package com.dorvira.idleuniverse.views

import android.os.Bundle

import com.dorvira.idlesystem.domain.RestoredMessage
import com.dorvira.idlesystem.domain.saving.RestorationModel
import com.dorvira.idlesystem.logic.common.IGameManager
import com.dorvira.idlesystem.service.AdService
import com.dorvira.idlesystem.service.common.IAdListener
import com.dorvira.idlesystem.service.common.IRestorationService
import com.dorvira.idlesystem.ui.modules.GameManagerModule
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.views.dialogs.IdleIncomeDialog
import com.fueled.flowr.AbstractFlowrActivity
import com.fueled.flowr.Flowr
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class WorldActivity : AbstractFlowrActivity<Flowr>(), IAdListener {

    @Inject
    lateinit var gameManager: IGameManager
    @Inject
    lateinit var adService: AdService
    @Inject
    lateinit var restorationService: IRestorationService

    /**
     * Set in onCreate after injection and cleared in onDestroy.
     */
    var gameManagerModule: GameManagerModule? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before building the module, because the module takes the injected
        // gameManager.
        Injector.get().inject(this)
        val module = GameManagerModule(this, gameManager)
        gameManagerModule = module
        lifecycle.addObserver(module)
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        checkIdleIncomeDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Registered while the ad was not loaded; a later load must not reach this activity.
        adService.removeDoubleIncomeListener(this)
        gameManagerModule = null
    }

    private fun checkIdleIncomeDialog() {
        if (!adService.isDoubleIncomeAdLoaded()) {
            // The dialog waits for the ad. adLoaded picks up from here once the ad arrives.
            adService.addDoubleIncomeListener(this)
            return
        }
        // When the ad is loaded but no idle income is available, the method only writes a log
        // line.
        if (restorationService.idleIncomeAvailable) {
           val model: RestorationModel? = restorationService.getRestoration()
            if (model != null) {
                showIdleIncomeDialog(model);
            }
        } else {
            Logger.i("No income dialog")
        }
    }

    override fun adLoaded() {
        // This path skips the idleIncomeAvailable check. It shows the dialog whenever
        // getRestoration returns a model.
        val model: RestorationModel? = restorationService.getRestoration()
        if (model != null) {
            showIdleIncomeDialog(model)
        }
    }

    @Subscribe
    fun onRestorationMessage(message: RestoredMessage) {
        checkIdleIncomeDialog()
    }

    private fun showIdleIncomeDialog(model: RestorationModel) {
        // The listener is removed before showing, so a later ad load does not open the dialog a
        // second time.
        adService.removeDoubleIncomeListener(this)

        val args = Bundle()
        // The model is passed as a JSON string under the key income, so the dialog has to read it
        // back from that key.
        args.putString("income", Gson().toJson(model))
        val newFragment = IdleIncomeDialog()
        newFragment.arguments = args
        newFragment.show(supportFragmentManager, "IdleIncomeFragment")
    }

    override fun adClosed() {}
}
