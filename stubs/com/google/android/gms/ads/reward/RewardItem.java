// Stand-in for Google Mobile Ads (no Play services on this host): the reward of a rewarded video
// watched to the end. Callers read nothing from it.
package com.google.android.gms.ads.reward;

public final class RewardItem {
    RewardItem() {
    }
}
