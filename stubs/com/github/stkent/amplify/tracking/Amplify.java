// Stand-in for Amplify's tracking entry point (com.github.stkent.amplify.tracking.Amplify): decides when the
// rating prompt shows and hands the answers to the feedback collectors. State lives in SharedPreferences.
package com.github.stkent.amplify.tracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.github.stkent.amplify.feedback.IFeedbackCollector;
import com.github.stkent.amplify.prompt.CustomLayoutPromptView;

import java.util.concurrent.TimeUnit;

public class Amplify {

    private static final String PREFS = "amplify";
    private static final String FIRST_START = "first_start_ms";
    private static final String ANSWERED = "answered";

    private static Amplify sharedInstance;

    private final SharedPreferences prefs;
    private IFeedbackCollector[] positiveCollectors = new IFeedbackCollector[0];
    private IFeedbackCollector[] criticalCollectors = new IFeedbackCollector[0];
    private boolean defaultRules;
    private int cooldownDays;

    private Amplify(Application app) {
        prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(FIRST_START)) {
            prefs.edit().putLong(FIRST_START, System.currentTimeMillis()).apply();
        }
    }

    public static Amplify initSharedInstance(Application app) {
        sharedInstance = new Amplify(app);
        return sharedInstance;
    }

    public static Amplify getSharedInstance() {
        return sharedInstance;
    }

    public Amplify setPositiveFeedbackCollectors(IFeedbackCollector... collectors) {
        positiveCollectors = collectors;
        return this;
    }

    public Amplify setCriticalFeedbackCollectors(IFeedbackCollector... collectors) {
        criticalCollectors = collectors;
        return this;
    }

    /** The default rule: once the user has answered the prompt, it does not show again. */
    public Amplify applyAllDefaultRules() {
        defaultRules = true;
        return this;
    }

    /** The prompt waits this many days, counted from the first start. */
    public Amplify setLastUpdateTimeCooldownDays(int days) {
        cooldownDays = days;
        return this;
    }

    public boolean shouldPrompt() {
        if (defaultRules && prefs.getBoolean(ANSWERED, false)) return false;
        // The wait is counted from the first start that the constructor recorded, not from the
        // app's last update as in Amplify's rule of this name. For example, with a cooldown of 7
        // the prompt shows from seven days after that first start.
        long elapsed = System.currentTimeMillis() - prefs.getLong(FIRST_START, System.currentTimeMillis());
        return elapsed >= TimeUnit.DAYS.toMillis(cooldownDays);
    }

    public void promptIfReady(CustomLayoutPromptView promptView) {
        if (shouldPrompt()) promptView.show(this);
    }

    public void notifyAnswered() {
        prefs.edit().putBoolean(ANSWERED, true).apply();
    }

    /** The first collector that can start wins. */
    public boolean collectPositiveFeedback(Context context) {
        return collect(positiveCollectors, context);
    }

    public boolean collectCriticalFeedback(Context context) {
        return collect(criticalCollectors, context);
    }

    private static boolean collect(IFeedbackCollector[] collectors, Context context) {
        for (IFeedbackCollector collector : collectors) {
            if (collector.collectFeedback(context)) return true;
        }
        return false;
    }
}
