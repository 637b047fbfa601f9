/*
 * Hosts the game's single screen: a fragment container driven by a Flowr-backed NavigatorModule, a
 * bottom row of tab buttons, and indicators for time warp, the next construction requirement and
 * bonus availability. onCreate builds navigation, restores the saved backstack and opens
 * MainFragment when no fragment is showing. onStart registers the activity as time and
 * universe-change listener with UniverseExpansionLogic, and onStop removes it. Those callbacks
 * post view updates onto the UI thread. Reset and progress events arrive through EventBus
 * @Subscribe handlers, and the backstack is written to the instance state as JSON so a recreated
 * activity can rebuild it.
 */
package com.dorvira.idleuniverse.views

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.dorvira.idlesystem.domain.DisplayProgress
import com.dorvira.idlesystem.domain.construction.ConstructionSchema
import com.dorvira.idlesystem.domain.construction.Requirement
import com.dorvira.idlesystem.logic.IdleBonusLogic
import com.dorvira.idlesystem.logic.IdleConstructionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ISharedPreferences
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener
import com.dorvira.idlesystem.logic.utils.ClassTypeAdapter
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.dorvira.idlesystem.service.common.IGoogleService
import com.dorvira.idlesystem.service.common.IGoogleServiceHolder
import com.dorvira.idlesystem.ui.modules.NavigatorModule
import com.dorvira.idlesystem.ui.modules.common.BackstackModel
import com.dorvira.idlesystem.ui.modules.common.INavigator
import com.dorvira.idlesystem.ui.utils.SizeConverters
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.application.UniverseApp
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic
import com.dorvira.idleuniverse.logic.common.IReportingLogic
import com.dorvira.idleuniverse.logic.messages.NavigateToResetMessage
import com.dorvira.idleuniverse.logic.messages.ResetMessage
import com.dorvira.idleuniverse.ui.controls.RequirementView
import com.dorvira.idleuniverse.views.dialogs.IdleAtomDialog
import com.dorvira.idleuniverse.views.fragments.BlackHoleFragment
import com.dorvira.idleuniverse.views.fragments.BonusesFragment
import com.dorvira.idleuniverse.views.fragments.ConstructionsFragment
import com.dorvira.idleuniverse.views.fragments.MainFragment
import com.dorvira.idleuniverse.views.fragments.ScientistsListFragment
import com.dorvira.idleuniverse.views.fragments.SettingsFragment
import com.dorvira.idleuniverse.views.fragments.SummaryFragment
import com.dorvira.idleuniverse.views.fragments.common.IBackResponsive
import com.dorvira.idleuniverse.views.fragments.common.IConfigurationProvider
import com.dorvira.idleuniverse.views.modules.SoundModule
import com.franmontiel.localechanger.LocaleChanger
import com.fueled.flowr.Flowr
import com.github.stkent.amplify.prompt.BasePromptViewConfig
import com.github.stkent.amplify.prompt.CustomLayoutPromptView
import com.github.stkent.amplify.prompt.CustomLayoutPromptViewConfig
import com.github.stkent.amplify.tracking.Amplify
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import com.squareup.picasso.Picasso

import io.github.yuweiguocn.lib.squareloading.SquareLoading

import java.util.Stack

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.Subscribe

class MainActivity : WorldActivity(), INavigator, IGoogleServiceHolder, IConfigurationProvider, ITimeListener, IUniverseChangeListener, View.OnClickListener {
    /**
     * Delegates straight to the injected Google service; loadSave is passed through unchanged.
     */
    override fun googleModuleConnect(loadSave: Boolean) {
        googleService.login(loadSave)
    }

    @Inject
    lateinit var soundModule: SoundModule

    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var universeLogic: UniverseExpansionLogic

    @Inject
    lateinit var googleService: IGoogleService

    @Inject
    lateinit var sharedPreferences: ISharedPreferences

    @Inject
    lateinit var stateProvider: IStateProvider

    @Inject
    lateinit var reportingLogic: IReportingLogic

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var constructionLogic: IdleConstructionLogic

    @Inject
    lateinit var bonusesLogic: IdleBonusLogic

    /**
     * Created lazily by the navigator getter, so it exists from the first call to navigator
     * onward.
     */
    private var navigatorModule: NavigatorModule? = null

    /**
     * Backing field for the lazily built Flowr; it is null until flowr is first read.
     */
    private var flowrField: Flowr? = null

    /**
     * Set by the first back press that finds nothing to pop, and cleared again after the second
     * press exits.
     */
    private var shouldExit: Boolean = false

    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Builds the Flowr on first read, bound to R.id.fragment_container. It therefore must not be
     * read before setContentView has inflated that container.
     */
    override val flowr: Flowr
        get() {
            if (flowrField == null) {
                flowrField = Flowr(R.id.fragment_container, this, null)
            }
            return flowrField!!
        }

    /**
     * Lazily wraps flowr in a NavigatorModule whose home screen is MainFragment. Reading it also
     * forces flowr to be created.
     */
    override val navigator: NavigatorModule
        get() {
            if (navigatorModule == null) {
                navigatorModule = NavigatorModule(flowr, MainFragment::class.java)
            }
            return navigatorModule!!
        }

    override val orientation: Int
        get() = currentScreenOrientation

    /**
     * Holds the last known orientation for IConfigurationProvider; it is seeded in onCreate and
     * updated in onConfigurationChanged.
     */
    private var currentScreenOrientation: Int = 0

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with LocaleChanger so that resources resolve in the locale it has
        // configured.
        super.attachBaseContext(LocaleChanger.configureBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before ButterKnife binding and before navigator first builds
        // Flowr against fragment_container.
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)
        Injector.get().inject(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        currentScreenOrientation = resources.configuration.orientation
        // Navigator setup runs before any restore or open call below, so those calls work on an
        // attached navigator.
        navigator.attach(this)
        if (savedInstanceState != null) {
            // Restores the backstack that onSaveInstanceState wrote under the key "backstack".
            // ClassTypeAdapter is registered for java.lang.Class so that Class-typed values inside
            // BackstackModel entries deserialize the same way they were serialized.
            val gson = GsonBuilder()
                    .registerTypeAdapter(Class::class.java, ClassTypeAdapter())
                    .create()
            val json = savedInstanceState.getString("backstack")
            if (json != null) {
                val backstackEntries = gson.fromJson<Array<BackstackModel>>(json, Array<BackstackModel>::class.java)
                val backstack = Stack<BackstackModel>()
                backstack.addAll(backstackEntries.toList())
                navigator.restoreBackstack(backstack)
            }
        }
        // On a fresh start no fragment is in the container yet, so the home screen is opened.
        // After recreation the restored fragment is kept.
        if (flowr.currentFragment == null) {
            navigator.open(MainFragment::class.java)
        }
        settings_button.setOnClickListener(this)
        mute_button.setOnClickListener(this)
        back_button.setOnClickListener(this)
        grid_button.setOnClickListener(this)
        constructions_button.setOnClickListener(this)
        bonuses_button.setOnClickListener(this)
        summary_button.setOnClickListener(this)
        scientist_button.setOnClickListener(this)
        black_hole_button.setOnClickListener(this)
        // Everything from here on that depends on a null bundle runs only on a fresh launch, not
        // after rotation or process recreation.
        handleFeedback(savedInstanceState)
        // The IdleAtomDialog shows on every fresh launch unless the "idleAtomNotify" preference
        // has been set to false; a missing preference counts as true.
        if (savedInstanceState == null && sharedPreferences.getBoolean("idleAtomNotify", true)) IdleAtomDialog().show(supportFragmentManager, "IdleAtomDialog")
        reportingLogic.reportEvent("game_started", this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps the orientation that IConfigurationProvider reports in step with the new
        // configuration, then forwards the change to the visible fragment.
        currentScreenOrientation = newConfig.orientation
        flowr.currentFragment?.onConfigurationChanged(newConfig)
    }

    /**
     * Away from home, the settings panel is INVISIBLE so it keeps its space while the back button
     * shows. At home, the back button is GONE and the grid tab is highlighted.
     */
    override fun onNavigated(backAvailable: Boolean) {
        if (backAvailable) {
            settings_panel.visibility = View.INVISIBLE
            back_button.visibility = View.VISIBLE
        } else {
            settings_panel.visibility = View.VISIBLE
            back_button.visibility = View.GONE
            hideHighlights()
            findViewById<ImageView>(R.id.grid_highlight).visibility = View.VISIBLE
        }
        // Refreshes the mute icon on every navigation from the static UniverseApp.musicMuted flag.
        mute_button.setImageDrawable(if (UniverseApp.musicMuted) resources.getDrawable(R.drawable.mute) else resources.getDrawable(R.drawable.sound))
    }

    override fun onBackPressed() {
        val currentFragment = flowr?.currentFragment
        // A fragment implementing IBackResponsive gets the first chance to consume the press; if
        // it returns true, nothing else happens.
        if (currentFragment != null && currentFragment is IBackResponsive) {
            val handled: Boolean = currentFragment.BackPressed()
            if (handled)
                return
        }
        // At the root screen the first press only arms the exit, the second one leaves
        if (!navigator.goBack()) {
            if (shouldExit) {
                super.onBackPressed()
                shouldExit = false
            } else {
                shouldExit = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Ads, sound binding and logic listeners are set up here and torn down in onStop, so
        // callbacks reach the activity only while it is started.
        adService.requestAllAds()
        adService.setupTimeWarpRewarded(this)
        soundModule.bindSoundService(this)
        universeLogic.addTimeListener(this)
        universeLogic.addUniverseChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The warp layout may be absent from some layouts, so its presence is checked before it is
        // hidden. timeWarpRunnable can show it again on the next tick.
        if (findViewById<View>(R.id.ad_warp_layout) != null) {
            ad_warp_layout.visibility = View.GONE
        }
        // Re-applies the back-button, settings-panel and highlight state for the current
        // backstack, because onNavigated is not called on resume by itself.
        onNavigated(navigator.backAvailable())
        mute_button.setImageDrawable(if (UniverseApp.musicMuted) resources.getDrawable(R.drawable.mute) else resources.getDrawable(R.drawable.sound))
        // Asks the logic to notify listeners right away, so universeChanged refreshes the
        // requirement and bonus indicators without waiting for a change.
        universeLogic.informChangeListeners()
        adService.timeWarpRewarded?.resume(this)
    }

    override fun onPause() {
        super.onPause()
        adService.timeWarpRewarded?.pause(this)
    }

    override fun onStop() {
        super.onStop()
        soundModule.unbindSoundService(this)
        universeLogic.removeTimeListener(this)
        universeLogic.removeUniverseChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        adService.timeWarpRewarded?.destroy(this)
    }

    /**
     * Runs on the UI thread from timeElapsed. It leaves the function early when there is no player
     * or no warp model. Otherwise it shows the warp layout with the remaining time as H:MM:SS. For
     * example, 3725 seconds gives hours 1, minutes 3725/60%60 = 2 and seconds 5, which prints
     * "1:02:05". Hours are not padded or wrapped, so 90000 seconds prints "25:00:00".
     */
    private var timeWarpRunnable: Runnable = Runnable {
        val player = playerLogic.player ?: return@Runnable
        if (!player.universe.warped) {
            findViewById<TextView>(R.id.remaining_global_warp)?.text = ""
            findViewById<TextView>(R.id.warp_multiplier)?.text = ""
            ad_warp_layout?.visibility = View.GONE
        }
        val warpModel = player.universe.warpModel ?: return@Runnable
        ad_warp_layout?.visibility = View.VISIBLE
        val remaining = warpModel.remainingWarpSeconds
        val hours = remaining / 3600
        val minutes = remaining / 60 % 60
        val seconds = remaining % 60
        val string = StringBuilder()
        string.append(hours)
        string.append(":")
        string.append(String.format("%02d", minutes))
        string.append(":")
        string.append(String.format("%02d", seconds))
        findViewById<TextView>(R.id.remaining_global_warp)?.text = string
        // The multiplier is printed with no decimals, so 3.0 shows as "x3".
        findViewById<TextView>(R.id.warp_multiplier)?.text = "x" + String.format("%.0f", warpModel.multiplier)
    }

    /**
     * Tick callback from UniverseExpansionLogic. The Google service is notified first, then the
     * warp display is posted to the UI thread, because the runnable touches views.
     */
    override fun timeElapsed() {
        googleService.timeElapsed()
        runOnUiThread(timeWarpRunnable)
    }

    override fun universeChanged() {
        // Both indicators read logic state and change views, so the work is posted onto the UI
        // thread.
        runOnUiThread(Runnable {
            displayNextRequired()
            displayAvailableBonus()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Forwards the result to the Google service; note that the intent comes first in its
        // argument order.
        googleService.onActivityResult(intent, requestCode, resultCode)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // Copies navigator.backstack into a list and stores it as JSON under "backstack", the key
        // onCreate reads. The same ClassTypeAdapter registration must be used on both sides for
        // the round trip to work.
        val gson = GsonBuilder()
                .registerTypeAdapter(Class::class.java, ClassTypeAdapter())
                .create()
        val backstackCollection = ArrayList<BackstackModel>()
        for (backstackEntry in navigator.backstack) {
            backstackCollection.add(backstackEntry)
        }
        val stateString: String = gson.toJson(backstackCollection)
        outState?.putString("backstack", stateString)
        super.onSaveInstanceState(outState)
    }

    @Subscribe
    fun onNavigateToResetMessage(message: NavigateToResetMessage) {
        // Uses the nullable field rather than the navigator getter, so it does nothing if the
        // navigator has never been built.
        navigatorModule?.open(BlackHoleFragment::class.java)
    }

    @Subscribe
    fun onDisplayProgress(message: DisplayProgress) {
        // While a progress display is requested, the game view is made INVISIBLE (keeping its
        // layout) and the loading square is shown; the else branch reverses both.
        if (message.shouldDisplay) {
            findViewById<ConstraintLayout>(R.id.game_view).visibility = View.INVISIBLE
            findViewById<SquareLoading>(R.id.sync_progress).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.game_view).visibility = View.VISIBLE
            findViewById<SquareLoading>(R.id.sync_progress).visibility = View.GONE
        }
    }

    @Subscribe
    fun onResetMessage(message: ResetMessage) {
        reportingLogic.reportEvent("reset_done", this)
        // Plays the black-hole reset effect on black_hole_reset_image. A 500 ms fade-in, a 5500 ms
        // shrink from 4.3x to 0 about the image's centre, and a 5500 ms 180-degree turn are
        // combined in one set.
        val animationSet = AnimationSet(true)
        val fadeAnimation = AlphaAnimation(0F, 1F)
        fadeAnimation.duration = 500
        fadeAnimation.fillAfter = true
        val scaleAnimation = ScaleAnimation(4.3F, 0F, 4.3F, 0F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F)
        scaleAnimation.duration = 5500
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                findViewById<ImageView>(R.id.black_hole_reset_image)?.visibility = View.INVISIBLE
            }

            // Navigation home happens when the animation starts, so the main screen is already in
            // place underneath while the image shrinks away.
            override fun onAnimationStart(animation: Animation?) {
                findViewById<ImageView>(R.id.black_hole_reset_image)?.visibility = View.VISIBLE
                navigator.goHome()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        val rotateAnimation = RotateAnimation(0f, 180f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 5500
        rotateAnimation.interpolator = LinearInterpolator()
        animationSet.addAnimation(fadeAnimation)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(rotateAnimation)
        findViewById<ImageView>(R.id.black_hole_reset_image).startAnimation(animationSet)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.settings_button -> {
                navigator.open(SettingsFragment::class.java)
            }
            R.id.mute_button -> {
                soundModule.toggleMusic(this, mute_button)
            }
            R.id.back_button -> {
                navigator.goBack()
            }
            R.id.grid_button -> {
                // The grid tab reports no event and uses goHome instead of popHistory plus open;
                // onNavigated then highlights it as well.
                this.hideHighlights()
                navigator.goHome()
                findViewById<ImageView>(R.id.grid_highlight).visibility = View.VISIBLE
            }
            // Each remaining tab follows the same order: report the event, clear every highlight,
            // popHistory, open its fragment, then show its own highlight. The highlight is set
            // last so it is not cleared by the earlier call.
            R.id.constructions_button -> {
                reportingLogic.reportEvent("open_constructions", this)
                this.hideHighlights()
                navigator.popHistory()
                navigator.open(ConstructionsFragment::class.java)
                findViewById<ImageView>(R.id.constructions_highltight).visibility = View.VISIBLE
            }
            R.id.bonuses_button -> {
                reportingLogic.reportEvent("open_bonuses", this)
                this.hideHighlights()
                navigator.popHistory()
                navigator.open(BonusesFragment::class.java)
                findViewById<ImageView>(R.id.bonuses_highlight).visibility = View.VISIBLE
            }
            R.id.summary_button -> {
                reportingLogic.reportEvent("open_summary", this)
                this.hideHighlights()
                navigator.popHistory()
                navigator.open(SummaryFragment::class.java)
                findViewById<ImageView>(R.id.summary_highlight).visibility = View.VISIBLE
            }
            R.id.scientist_button -> {
                reportingLogic.reportEvent("open_scientists", this)
                this.hideHighlights()
                navigator.popHistory()
                navigator.open(ScientistsListFragment::class.java)
                findViewById<ImageView>(R.id.scientist_highlight).visibility = View.VISIBLE
            }
            R.id.black_hole_button -> {
                reportingLogic.reportEvent("open_black_hole", this)
                this.hideHighlights()
                navigator.popHistory()
                navigator.open(BlackHoleFragment::class.java)
                findViewById<ImageView>(R.id.black_hole_highlight).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden highlights still take up their space and the tab
     * row does not shift.
     */
    private fun hideHighlights() {
        findViewById<ImageView>(R.id.grid_highlight).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.constructions_highltight).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.bonuses_highlight).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.summary_highlight).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.scientist_highlight).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.black_hole_highlight).visibility = View.INVISIBLE
    }

    /**
     * Looks only at the first construction schema and finds its first requirement whose owned
     * count, found by PartTreeHelpers.findDfs, is below the required amount. A missing part counts
     * as 0. For example, requirements (A, 10) and (B, 5) with 12 A and 3 B owned pick B and later
     * show "x5".
     */
    private fun displayNextRequired() {
        // Returns without touching the views when there are no schemas yet. An empty list instead
        // leaves requirement null and shows the construction-available icon.
        val constructions = constructionLogic.softGetConstructionSchemas() ?: return
        var requirement: Requirement? = null
        val construction: ConstructionSchema? = constructions.firstOrNull()
        val requirements = construction?.requirements
        if (requirements != null) {
            for (r in requirements) {
                val part = PartTreeHelpers.findDfs(playerLogic, r.resourceSet)
                if ((part?.count ?: 0) < r.amount) {
                    requirement = r
                    break
                }
            }
        }
        // No unmet requirement means the first construction can be afforded, including when that
        // construction has no requirements at all.
        if (requirement == null) {
            findViewById<ImageView>(R.id.construction_available).visibility = View.VISIBLE
            findViewById<RequirementView>(R.id.nextRequiredInfo).visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(R.id.construction_available).visibility = View.INVISIBLE
            // The requirement hint appears only when the player's globalUniverseMultiplier is
            // above 2; a missing player counts as 0.0, so the hint stays hidden.
            if ((playerLogic.player?.globalUniverseMultiplier ?: 0.0) > 2) {
                findViewById<RequirementView>(R.id.nextRequiredInfo).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.construction_available).visibility = View.INVISIBLE
                // Screens with density above 2.0 use a 35 dp icon and all others use 20 dp. A
                // density of exactly 2.0 therefore gets 20 dp.
                val pixelSize = if (resources.displayMetrics.density > 2.0) 35 else 20
                findViewById<RequirementView>(R.id.nextRequiredInfo).setImageSize(SizeConverters.convertDpToPixel(pixelSize, this))
                // Loads the resource's drawable into the requirement image. A transparent
                // placeholder avoids showing a stale icon while it loads.
                Picasso.with(this)
                        .load(resourceManager.getDrawableResource(requirement.resourceSet))
                        .placeholder(R.drawable.transparent)
                        .fit()
                        .into(findViewById<RequirementView>(R.id.nextRequiredInfo).requirementImage)
                findViewById<RequirementView>(R.id.nextRequiredInfo).requirementCount.text = "x${requirement.amount}"
            }
        }
    }

    /**
     * Mirrors displayNextRequired for the first bonus, but only toggles the bonus-available icon.
     * It is visible when no requirement of that bonus is short, which includes an empty bonus
     * list.
     */
    private fun displayAvailableBonus() {
        val bonuses = bonusesLogic.softGetBonusModel()
        var requirement: Requirement? = null
        val bonus = bonuses.firstOrNull()
        val requirements = bonus?.requirements
        if (requirements != null) {
            for (r in requirements) {
                val part = PartTreeHelpers.findDfs(playerLogic, r.resourceSet)
                if ((part?.count ?: 0) < r.amount) {
                    requirement = r
                    break
                }
            }
        }
        findViewById<ImageView>(R.id.bonus_available).visibility = if (requirement == null) View.VISIBLE else View.INVISIBLE
    }

    private fun handleFeedback(savedInstanceState: Bundle?) {
        // The prompt is configured only on a fresh launch and only when the layout contains
        // feedback_prompt_view.
        if (savedInstanceState == null) {
            if (findViewById<View>(R.id.feedback_prompt_view) != null) {
                val baseConfig = BasePromptViewConfig.Builder()
                        .setUserOpinionQuestionTitle("Enjoying Idle World?")
                        .setUserOpinionQuestionSubtitle("Your feedback is really important. Your voice can make this game better!")
                        .setUserOpinionQuestionPositiveButtonLabel("Yes!")
                        .setUserOpinionQuestionNegativeButtonLabel("No, thanks")
                        .setPositiveFeedbackQuestionTitle("Awesome!")
                        .setPositiveFeedbackQuestionSubtitle("Would you like rating Idle World on Google Play?")
                        .setPositiveFeedbackQuestionPositiveButtonLabel("Yes")
                        .setPositiveFeedbackQuestionNegativeButtonLabel("No, thanks")
                        .setCriticalFeedbackQuestionTitle("Could you please help me make it better?")
                        .setCriticalFeedbackQuestionSubtitle("I would really like to hear your feedback")
                        .setCriticalFeedbackQuestionPositiveButtonLabel("Yes")
                        .setCriticalFeedbackQuestionNegativeButtonLabel("No")
                        .setThanksTitle("Thank you!")
                        .setThanksSubtitle("Example Studio / Sample Games")
                        .setThanksDisplayTimeMs(2_000)
                        .build()
                // Both custom layouts must be applied before promptIfReady, which decides by
                // Amplify's own tracking rules whether the prompt is actually shown.
                val customLayoutConfig: CustomLayoutPromptViewConfig = CustomLayoutPromptViewConfig(R.layout.feedback_question_view, R.layout.feedback_thanks_view);
                findViewById<CustomLayoutPromptView>(R.id.feedback_prompt_view).applyBaseConfig(baseConfig);
                findViewById<CustomLayoutPromptView>(R.id.feedback_prompt_view).applyConfig(customLayoutConfig);
                Amplify.getSharedInstance().promptIfReady(findViewById<CustomLayoutPromptView>(R.id.feedback_prompt_view))
            }
        }
    }
}
