package com.dorvira.idleuniverse;

import android.content.ComponentName;
import android.os.Looper;

import com.dorvira.idleuniverse.application.BackgroundSoundService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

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

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
