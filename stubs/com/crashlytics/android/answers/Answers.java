// Stand-in for Crashlytics Answers (com.crashlytics.android.answers.Answers): events are logged, not sent.
package com.crashlytics.android.answers;

import com.orhanobut.logger.Logger;

public class Answers {

    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logContentView(ContentViewEvent event) {
        Logger.d("Answers content view: %s", event);
    }

    public void logCustom(CustomEvent event) {
        Logger.d("Answers custom event: %s", event);
    }
}
