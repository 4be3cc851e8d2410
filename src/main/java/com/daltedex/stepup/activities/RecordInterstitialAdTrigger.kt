/*
 * Adds one to an interaction counter kept in preferences, then sends the UI command that shows an
 * interstitial when remote config and AdHelper's timing check both allow it. Nothing in this
 * function resets the counter.
 */
package com.daltedex.stepup.activities

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.utlities.AdHelper
import com.daltedex.stepup.utlities.AdsManager
import unnamed.logWithTag

/**
 * Counts an app interaction toward interstitial pacing and requests an interstitial once the
 * remote frequency threshold is reached. Does nothing when ads are disabled.
 */
fun MainActivityViewModel.recordInterstitialAdTrigger(trigger: String, placement: String) {
    val remoteConfig = FirebaseRemoteConfig.getInstance()

    // The local ads setting and the remote interstitialAdsEnabled flag must both allow ads.
    // Otherwise the counter is not touched either.
    if (!AdHelper.areAdsEnabled(AppModule.getApplicationContext()) || !remoteConfig.getBoolean("interstitialAdsEnabled")) return

    val tag = LoggingTag.ADS
    if (AppModule.isFeatureEnabled()) {
        logWithTag("D:", "launch_flow:BP:Record interstitial trigger ($trigger)", tag)
    }
    val currentInteraction = AppModule.sharedPreferencesWrapper.getIntOrDefault("AppInteractionsSinceAds", 0) + 1
    AppModule.sharedPreferencesWrapper.putInt(currentInteraction, "AppInteractionsSinceAds")
    // When AdsManager.initialized is true, interactions are still counted, but no ad is requested
    // from here.
    if (AdsManager.initialized) return

    val requiredInteractions = remoteConfig.getLong("interstitialAdShownFrequency").toInt()
    val launchCount = AppPref.getAppLaunchesSinceAds()
    if (AppModule.isFeatureEnabled()) {
        logWithTag(
            "D:",
            "New interaction count:$currentInteraction>=$requiredInteractions Launch:$launchCount config:$requiredInteractions $trigger",
            tag,
        )
    }
    // Example: with interstitialAdShownFrequency 5, calls one to four return here and the fifth
    // goes on to the time check. A frequency of 0 lets every call through.
    val canShow = currentInteraction >= requiredInteractions

    if (!canShow) return

    val shouldShow = AdHelper.isTimeToShowInterstitialAd(AppModule.getApplicationContext())
    if (!shouldShow) return

    sendUICommand(
        MainActivityUICommand.ShowInterstitialAdIfEnabled(
            calledFrom = CalledFrom.OTHER,
            errorString = "FREQUENCY",
            placement = placement,
            timeoutMs = 2000L,
        )
    )
}
