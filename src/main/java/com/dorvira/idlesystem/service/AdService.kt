/*
 * Manages two interstitial ads and one rewarded video for the income and time-warp offers. Each
 * interstitial has its own listener list; its load event is passed to the matching IAdListeners,
 * and closing or clicking the ad requests a new one so an ad is ready next time. The rewarded
 * video exists only after setupTimeWarpRewarded is called with an Activity, and its reward
 * callback runs a time warp through the injected IExpansionLogic. Call requestAllAds to start
 * loading the interstitials; every request marks the fixed and provided IDs as test devices.
 */
package com.dorvira.idlesystem.service

import android.app.Activity
import android.content.Context
import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.providers.TestDeviceProvider
import com.dorvira.idlesystem.service.common.IAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.orhanobut.logger.Logger

class AdService(context: Context, incomeAdId: String, timeWarpId: String, private val timeWarpRewardedId: String, private val universeLogic: IExpansionLogic) {

    /**
     * A listener stays here until removeDoubleIncomeListener is called.
     */
    val doubleIncomeListeners: MutableList<IAdListener> = mutableListOf()
    val timeWarpListeners: MutableList<IAdListener> = mutableListOf()

    /**
     * Built when the service is constructed, but nothing loads until requestAllAds or a close or
     * click callback issues a request.
     */
    val doubleIncomeAd = InterstitialAd(context).apply {
        adUnitId = incomeAdId
        adListener = object : AdListener() {
            override fun onAdLoaded() {

                synchronized(doubleIncomeListeners) {
                    // Iterating a snapshot lets a listener remove itself inside adLoaded without a
                    // ConcurrentModificationException on the live list.
                    val copy = mutableListOf<IAdListener>()
                    copy.addAll(doubleIncomeListeners)

                    copy.forEach {
                        it.adLoaded()
                    }
                }
            }

            override fun onAdClosed() {
                // Starts loading the next ad; requestNewInterstitial ignores this if an ad is
                // already loaded or loading.
                requestNewInterstitial(this@apply)
                val copy = mutableListOf<IAdListener>()
                copy.addAll(doubleIncomeListeners)

                copy.forEach {
                    it.adClosed()
                }
            }

            override fun onAdClicked() {
                requestNewInterstitial(this@apply)
                val copy = mutableListOf<IAdListener>()
                copy.addAll(doubleIncomeListeners)

                copy.forEach {
                    it.adClosed()
                }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // Failures are only logged. Nothing retries until requestAllAds or a later close
                // or click callback requests again.
                Logger.e("Failed to load : $errorCode")
                super.onAdFailedToLoad(errorCode)
            }
        }
    }

    /**
     * Wired the same way as doubleIncomeAd, but it notifies timeWarpListeners.
     */
    val timeWarpAd = InterstitialAd(context).apply {
        adUnitId = timeWarpId
        adListener = object : AdListener() {
            override fun onAdLoaded() {

                synchronized(timeWarpListeners) {
                    val copy = mutableListOf<IAdListener>()
                    copy.addAll(timeWarpListeners)

                    copy.forEach {
                        it.adLoaded()
                    }
                }
            }

            override fun onAdClosed() {
                requestNewInterstitial(this@apply)
                val copy = mutableListOf<IAdListener>()
                copy.addAll(timeWarpListeners)

                copy.forEach {
                    it.adClosed()
                }
            }

            override fun onAdClicked() {
                requestNewInterstitial(this@apply)
                val copy = mutableListOf<IAdListener>()
                copy.addAll(timeWarpListeners)

                copy.forEach {
                    it.adClosed()
                }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Logger.e("Failed to load : $errorCode")
                super.onAdFailedToLoad(errorCode)
            }
        }
    }

    /**
     * Stays null until setupTimeWarpRewarded runs; until then loadTimeWarpRewardedAd does nothing.
     */
    var timeWarpRewarded: RewardedVideoAd? = null

    /**
     * Loads only the interstitials; the rewarded video is loaded by setupTimeWarpRewarded.
     */
    fun requestAllAds() {
        requestNewInterstitial(doubleIncomeAd)
        requestNewInterstitial(timeWarpAd)
    }

    fun addDoubleIncomeListener(listener: IAdListener) {
        // A listener added after the load event would otherwise never receive adLoaded, so it is
        // told at once. A duplicate add still gets this call but is not stored twice.
        if (doubleIncomeAd.isLoaded) {
            listener.adLoaded()
        }
        if (!doubleIncomeListeners.contains(listener)) {
            doubleIncomeListeners.add(listener)
        }
    }

    fun removeDoubleIncomeListener(listener: IAdListener) {
        doubleIncomeListeners.remove(listener)
    }

    fun addTimeWarpListener(listener: IAdListener) {
        if (timeWarpAd.isLoaded) {
            listener.adLoaded()
        }
        if (!timeWarpListeners.contains(listener)) {
            timeWarpListeners.add(listener)
        }
    }

    fun removeTimeWarpListener(listener: IAdListener) {
        timeWarpListeners.remove(listener)
    }

    fun isDoubleIncomeAdLoaded(): Boolean {
        return doubleIncomeAd.isLoaded
    }

    /**
     * Must run with an Activity before a rewarded ad can load. Calling it again fetches the
     * instance, sets the listener again and starts a new load.
     */
    fun setupTimeWarpRewarded(activity: Activity) {
        timeWarpRewarded = MobileAds.getRewardedVideoAdInstance(activity)
        timeWarpRewarded?.rewardedVideoAdListener = object : RewardedVideoAdListener {
            override fun onRewarded(reward: RewardItem?) {
                // The reward grants a time warp of Constants.warpTime through universeLogic. This
                // is the only rewarded callback here that changes game state.
                universeLogic.timeWarp(Constants.warpTime, true)
            }

            override fun onRewardedVideoAdClosed() {
                // Queues the next rewarded video as soon as the current one closes.
                loadTimeWarpRewardedAd()
            }

            override fun onRewardedVideoAdLeftApplication() {
            }

            override fun onRewardedVideoAdLoaded() {
            }

            override fun onRewardedVideoAdOpened() {
            }

            override fun onRewardedVideoStarted() {
            }

            override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
                Logger.e("Failed to load rewarded Ad $errorCode")
            }
        }
        loadTimeWarpRewardedAd()
    }

    fun loadTimeWarpRewardedAd() {
        val testDeviceProvider = TestDeviceProvider()
        val testDevices = testDeviceProvider.devices()

        // The fixed ID and the provider's list are all marked as test devices, so those devices
        // receive test ads.
        val adRequest = AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        testDevices.forEach { adRequest.addTestDevice(it) }
        // While timeWarpRewarded is still null, the call is skipped.
        timeWarpRewarded?.loadAd(timeWarpRewardedId, adRequest.build())
    }

    private fun requestNewInterstitial(interstitialAd: InterstitialAd) {
        // Skipping while an ad is loaded or loading stops repeated close or click callbacks from
        // stacking requests on the same ad.
        if (!interstitialAd.isLoaded && !interstitialAd.isLoading) {
            val testDeviceProvider = TestDeviceProvider()
            val testDevices = testDeviceProvider.devices()

            val adRequest = AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .apply { testDevices.forEach { addTestDevice(it) } }

            interstitialAd.loadAd(adRequest.build())
        }
    }
}
