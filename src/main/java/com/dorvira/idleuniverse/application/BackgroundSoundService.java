package com.dorvira.idleuniverse.application;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.dorvira.idleuniverse.R;

/**
 * Bound service that loops the background music. It lives while an activity is bound through
 * SoundModule and never plays while UniverseApp.musicMuted is set.
 */
public class BackgroundSoundService extends Service {

    public class ServiceBinder extends Binder {
        public BackgroundSoundService getService() {
            return BackgroundSoundService.this;
        }
    }

    private final IBinder binder = new ServiceBinder();
    private MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.background_music);
        // create returns null when the sound cannot be prepared (e.g. no audio support)
        if (player != null) {
            player.setLooping(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void resumeMusic() {
        if (player != null && !UniverseApp.musicMuted && !player.isPlaying()) {
            player.start();
        }
    }

    public void pauseMusic() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Pauses and rewinds, so a later resumeMusic starts the track from the beginning.
     */
    public void stopMusic() {
        pauseMusic();
        if (player != null) {
            player.seekTo(0);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
