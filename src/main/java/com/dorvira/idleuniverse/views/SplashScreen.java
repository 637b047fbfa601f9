/*
 * Shows the splash layout, wires text translation to the resource manager and loads the stored
 * music-muted flag. After a short delay it opens either the instructions screen or the main
 * screen, depending on whether a player is already active.
 */
package com.dorvira.idleuniverse.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.utils.TextUtils;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import javax.inject.Inject;

public class SplashScreen extends Activity {

    /**
     * The delay is in milliseconds, as postDelayed expects.
     */
    private static int SPLASH_TIME_OUT = 150;
    @Inject
    IStateProvider stateProvider;
    @Inject
    UniverseResourceManager resourceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Injection must come first, because both injected fields are used a few lines below.
        Injector.get().inject(this);

        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(R.style.FullscreenTheme);

        setContentView(R.layout.activity_splash);

        TextUtils.setupTranslator(resourceManager);
        UniverseApp.musicMuted = stateProvider.readMusicMuted();

        // True when no active player is stored, which sends the user to the instructions screen
        // instead.
        final boolean finalInitialStart =
                !stateProvider.readPlayerActive();
        // A no-argument Handler binds to the calling thread's looper, here the UI thread running
        // onCreate.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                Intent i;
                if (finalInitialStart){
                    i = new Intent(SplashScreen.this, InstructionsActivity.class);
                    // NO_HISTORY drops the instructions screen from the back stack once the user
                    // leaves it. OR-ing keeps any flags already set on the intent.
                    i.setFlags(i.getFlags()| Intent.FLAG_ACTIVITY_NO_HISTORY);
                } else {
                    i = new Intent(SplashScreen.this, MainActivity.class);
                }
                SplashScreen.this.startActivity(i);
                // Finishing the splash means Back never returns to it.
                SplashScreen.this.finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
