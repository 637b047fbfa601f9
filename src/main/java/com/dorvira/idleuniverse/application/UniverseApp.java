/*
 * Application entry point that, in onCreate, starts crash reporting, builds the dependency graph,
 * hands it and the encryption keys to Setup, then starts ads, locale switching, logging, Firebase
 * and the rating prompt. It also listens to its own activity lifecycle to remember the activity
 * most recently started or resumed, which it serves through getCurrentActivity, and on every
 * resume points TextUtils at the ResourceManager as translator.
 */
package com.dorvira.idleuniverse.application;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.providers.EncryptionKeysProvider;
import com.dorvira.idlesystem.logic.utils.ITranslator;
import com.dorvira.idlesystem.logic.utils.TextUtils;
import com.dorvira.idlesystem.setup.Setup;
import com.crashlytics.android.Crashlytics;
import com.franmontiel.localechanger.LocaleChanger;
import com.github.stkent.amplify.feedback.DefaultEmailFeedbackCollector;
import com.github.stkent.amplify.feedback.GooglePlayStoreFeedbackCollector;
import com.github.stkent.amplify.tracking.Amplify;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class UniverseApp extends MultiDexApplication
        implements Application.ActivityLifecycleCallbacks, ICurrentActivityProvider  {

    /**
     * Key, salt and iv are passed to the EncryptionKeysProvider given to Setup in onCreate.
     */
    public static final String key = "ENCRYPTION_KEY_PLACEHOLDER";
    public static final String salt = "ENCRYPTION_SALT_PLACEHOLDER";
    public static final byte[] iv = new byte[16];
    /**
     * Locales LocaleChanger may switch to; order matters because the first entry serves as the
     * default.
     */
    public static final List<Locale> SUPPORTED_LOCALES =
            Arrays.asList(
                    new Locale("en", "US"),
                    new Locale("pl", "PL"),
                    new Locale("tr"),
                    new Locale("fr"),
                    new Locale("de"),
                    new Locale("ru"),
                    new Locale("hu", "HU"),
                    new Locale("pt"),
                    new Locale("it"),
                    new Locale("ba"),
                    new Locale("es"),
                    new Locale("cs"),
                    new Locale("zh"),
                    new Locale("uk"),
                    new Locale("ko")
            );
    public static final Locale defaultLocale = SUPPORTED_LOCALES.get(0);
    public static boolean musicMuted = false;

    /**
     * Set on start and resume, cleared on destroy; null when no activity is tracked.
     */
    private Activity currentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // Started first so failures in the later setup steps are reported.
        Fabric.with(this, new Crashlytics());

        // Registered before any activity exists, so the first start and resume are seen.
        registerActivityLifecycleCallbacks(this);

        // Must precede the Setup assignment and any activity resume, since onActivityResumed calls
        // Injector.get().
        Injector.initialize(this);

        Setup.dependencyComponent = Injector.get();
        Setup.encryptionKeysProvider = new EncryptionKeysProvider(key, salt, iv);

        MobileAds.initialize(getApplicationContext(), "ADMOB_APP_ID_PLACEHOLDER");
        LocaleChanger.initialize(getApplicationContext(), SUPPORTED_LOCALES);


        Logger.addLogAdapter(new AndroidLogAdapter());

        FirebaseApp.initializeApp(this);

        // Setup collectors for positive and critical feedback.
        Amplify.initSharedInstance(this)
                .setPositiveFeedbackCollectors(new GooglePlayStoreFeedbackCollector("com.dorvira.idleuniverse"))
                .setCriticalFeedbackCollectors(new DefaultEmailFeedbackCollector("feedback@mail.example"))
                .applyAllDefaultRules()
                .setLastUpdateTimeCooldownDays(3);
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the locale chosen through LocaleChanger after a system configuration change.
        LocaleChanger.onConfigurationChanged();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only if the destroyed activity is the tracked one, so an old activity finishing
        // after a new one started doesn't wipe the reference.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // Refreshed on every resume; the cast requires the ResourceManager binding to implement
        // ITranslator.
        TextUtils.setupTranslator((ITranslator) Injector.get().resourceManager());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
