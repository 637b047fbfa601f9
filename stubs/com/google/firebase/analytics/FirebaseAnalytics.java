// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): events are logged, not sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.orhanobut.logger.Logger;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Logs any name, while Firebase Analytics drops events with invalid names.
     */
    public void logEvent(String name, Bundle params) {
        Logger.d("Analytics event: %s %s", name, params);
    }
}
