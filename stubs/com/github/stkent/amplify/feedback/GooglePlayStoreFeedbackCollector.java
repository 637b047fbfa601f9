// Stand-in for Amplify's GooglePlayStoreFeedbackCollector: opens the app's Play Store page.
package com.github.stkent.amplify.feedback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GooglePlayStoreFeedbackCollector implements IFeedbackCollector {

    private final String packageName;

    public GooglePlayStoreFeedbackCollector(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean collectFeedback(Context context) {
        // The store app first, the store web page when no store app is installed.
        return start(context, "market://details?id=" + packageName)
                || start(context, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static boolean start(Context context, String url) {
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
