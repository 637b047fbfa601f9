// Stand-in for Firebase (com.google.firebase.FirebaseApp): nothing to connect to, so it only logs.
package com.google.firebase;

import android.content.Context;

import com.orhanobut.logger.Logger;

public class FirebaseApp {

    private static FirebaseApp instance;

    public static FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
            Logger.d("FirebaseApp initialized for %s (nothing is sent)", context.getPackageName());
        }
        return instance;
    }
}
