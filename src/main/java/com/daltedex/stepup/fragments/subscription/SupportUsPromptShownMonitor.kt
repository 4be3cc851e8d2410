/*
 * Gathers a flat analytics snapshot for the moment the support-us prompt is shown. It mixes the
 * caller's UI state and timestamps with values read directly from AppPref, UserRepository,
 * NetworkModule, AdHelper and the IAP platform contract. It also re-runs PromptManager's paywall
 * checks for both tiers. Because isPaywallEligible logs to Crashlytics whenever it returns true,
 * building this map can add log entries as a side effect.
 */
package com.daltedex.stepup.fragments.subscription

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.rating.TierType
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AdHelper

/**
 * Builds the analytics map logged when the support-us prompt is shown.
 */
internal object SupportUsPromptShownMonitor {
    /**
     * Constructs an analytics snapshot of the current prompt-related state.
     *
     * @param state             Current subscription UI state.
     * @param nowMs             Current wall-clock ms.
     * @param lastSupportUsPromptDateMs Time of the last support-us prompt in ms.
     */
    fun buildPromptAnalytics(
        state: SubscriptionUiState,
        nowMs: Long,
        lastSupportUsPromptDateMs: Long,
    ): LinkedHashMap<String, Any?> {
        // A null legacy date is written as -1L below, so the key always holds a number.
        val legacyRatingPromptShownDate = AppPref.ratingPromptShownDate2
        // linkedMapOf keeps insertion order, so keys are emitted in the order listed. The elapsed
        // value is a plain subtraction: nowMs 10_000 and lastSupportUsPromptDateMs 4_000 give
        // 6_000. A missing tier becomes "UNKNOWN" and missing prompt days become -1L.
        return linkedMapOf<String, Any?>(
            "nowMs" to nowMs,
            "lastSupportUsPromptDateMs" to lastSupportUsPromptDateMs,
            "msSinceLastSupportUsPrompt" to (nowMs - lastSupportUsPromptDateMs),
            "analyticsSource" to state.analyticsSource,
            "isReprompt" to state.isReprompt,
            "tierName" to (state.tierType?.displayName ?: "UNKNOWN"),
            "isUserPremium" to UserRepository.isUserPremium(),
            "isLoggedIn" to UserRepository.isLoggedIn(),
            "adsEnabled" to AdHelper.areAdsEnabled(AppModule.getApplicationContext()),
            "daysSinceInstall" to AppPref.daysSinceInstall,
            "appActivates" to AppPref.appActivates,
            "appActivatesThisWeek" to AppPref.appVersionCode,
            "numSupportUsPromptsShown" to AppPref.numSupportUsPromptsShown2,
            "daysSinceLastSupportUsPrompt" to (AppPref.lastSupportUsPromptDays ?: -1L),
            "eligibleTier1Paywall" to PromptManager.isPaywallEligible(TierType.TIER1),
            "eligibleTier2Paywall" to PromptManager.isPaywallEligible(TierType.TIER2),
            "networkAvailable" to NetworkModule.isNetworkAvailable(),
            "payWallReadyToShow" to AppModule.iapPlatformContract.isPayWallReadyToShow(),
            "billingClientReady" to AppModule.iapPlatformContract.isBillingClientReady(),
            "appLaunchesSinceInterstitialAd" to AppPref.getAppLaunchesSinceAds(),
            "initialInstallVersionCode" to AppPref.initialInstallBuild,
            "updateFromVersionCode" to AppPref.updateFromVersionCode,
            "legacyRatingPromptShownDate" to (legacyRatingPromptShownDate ?: -1L),
        )
    }
}
