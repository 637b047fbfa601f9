/*
 * Binds an activity to the background music service, resumes playback once the connection arrives,
 * and lets a mute button pause or resume the music, saving the muted flag through the state
 * provider. Call bindSoundService before toggleMusic: until the connection callback sets
 * soundService, toggling does nothing.
 */
package com.dorvira.idleuniverse.views.modules;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.ImageButton;

import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.BackgroundSoundService;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.orhanobut.logger.Logger;

public class SoundModule {
    IStateProvider stateProvider;

    public SoundModule(IStateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    /**
     * Set once bindService returns without throwing, which can be before the connection callback
     * runs, so unbindSoundService skips unbinding when no bind was made.
     */
    protected boolean isSoundServiceBound = false;
    public BackgroundSoundService soundService;

    private ServiceConnection soundServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Assumes the service hands back its ServiceBinder.
            soundService = ((BackgroundSoundService.ServiceBinder) binder).getService();
            soundService.resumeMusic();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference makes toggleMusic a no-op until the service reconnects.
            soundService.stopMusic();
            soundService = null;
        }
    };

    public void bindSoundService(Activity activity) {
        try {
            Intent i = new Intent(activity, BackgroundSoundService.class);
            activity.bindService(i, soundServiceConnection, Context.BIND_AUTO_CREATE);
            // If bindService throws, this line is skipped and the flag stays false.
            isSoundServiceBound = true;
        } catch (Exception e) {
            Logger.d("Bind service exception");
        }
    }

    public void unbindSoundService(Activity activity) {
        if (isSoundServiceBound) {
            activity.unbindService(soundServiceConnection);
            isSoundServiceBound = false;
        }
    }

    public void toggleMusic(Context context, ImageButton muteButton) {
        if (soundService != null) {
            // Playing means muted becomes true, music pauses and the mute icon shows; otherwise
            // the reverse.
            if (soundService.isPlaying()) {
                UniverseApp.musicMuted = true;
                soundService.pauseMusic();
                muteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.mute));
            } else {
                UniverseApp.musicMuted = false;
                soundService.resumeMusic();
                muteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.sound));
            }
            // The flag is saved only while the service is connected.
            stateProvider.saveMusicMuted(UniverseApp.musicMuted);
        }
    }
}
