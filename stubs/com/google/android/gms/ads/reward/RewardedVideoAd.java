// Stand-in for Google Mobile Ads (no Play services on this host): a rewarded video that loads as
// soon as it is requested and, when shown, plays to the end and grants its reward.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd() {
    }

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    /** Plays a loaded video to the end, which uses it up. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new RewardItem());
            listener.onRewardedVideoAdClosed();
        }
    }

    /** Nothing plays in the background, so pausing changes nothing. */
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    /** Drops the loaded video and the listener. */
    public void destroy(Context context) {
        loaded = false;
        listener = null;
    }
}
