package com.dorvira.idleuniverse;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.os.Looper;

import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idleuniverse.application.BackgroundSoundService;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What a device gives the app and Robolectric does not by itself: a bound service's binder and a playable sound. */
final class AppHost {

    static void prepare() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        BackgroundSoundService service = Robolectric.setupService(BackgroundSoundService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BackgroundSoundService.class),
                service.onBind(null));
    }

    /** prepare(), with animations finishing at once (the summary's universe and the black hole never end),
     *  the music off (a looping sound beside the game's ticks can wedge the main looper), signed out, and the
     *  player already past the instructions. */
    static void prepareQuietReturningPlayer() {
        prepare();
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        UniverseApp.musicMuted = true;
        GoogleSignIn.getClient(null, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        Setup.dependencyComponent.getStateProvider().savePlayerActive(true);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
