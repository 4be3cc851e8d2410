package com.daltedex.stepup.fragments.subscription

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.rating.TierType
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AdsManager
import com.daltedex.stepup.utlities.AppUtils
import java.util.concurrent.TimeUnit

/**
 * Eligibility checks for the paywall and the "support us" prompt.
 */
internal object PromptManager {

    /**
     * Returns `true` when a paywall of the given [type] should be shown.
     */
    fun isPaywallEligible(type: TierType): Boolean {
        // Any earlier support-us prompt, counted as at least one shown, rules out every paywall
        // tier.
        val memberOfPreviousIap = AppPref.numSupportUsPromptsShown2 > 0
        if (memberOfPreviousIap) return false
        if (!NetworkModule.isNetworkAvailable()) return false
        if (UserRepository.isUserPremium()) return false
        if (AppPref.isInitialized) return false

        // TIER1 covers install days 4 to 6 and TIER2 day 7 onward, so one day never matches both;
        // each also needs a minimum activation count of 12 or 14.
        return when {
            type == TierType.TIER1 && AppPref.appVersionCode >= 3
                    && AppPref.daysSinceInstall >= 4 && AppPref.daysSinceInstall < 7
                    && AppPref.appActivates >= 12 -> {
                // Logged only on an eligible result, tagged with the tier code.
                logToCrashlytics(
                    LoggingTag.IAP, "EPPT:${type.tierNumber} O",
                )
                true
            }
            type == TierType.TIER2
                    && AppPref.daysSinceInstall >= 7
                    && AppPref.appActivates >= 14 -> {
                logToCrashlytics(
                    LoggingTag.IAP, "EPPT:${type.tierNumber} L",
                )
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Returns `true` when the "support us" prompt may be shown: never while the [AdsManager] flag is set,
     * otherwise only once at least 30 days have passed since it was last shown and the app
     * has been launched at least 4 times.
     */
    fun shouldShowSupportUsPrompt(): Boolean {
        if (AdsManager.initialized) return false
        // With no recorded last-shown date, the prompt is allowed whatever the launch count.
        AppPref.lastSupportUsPromptDate?.also {
            val numAppLaunches = AppUtils.getAppLaunchesInLast7Days(AppModule.sharedPreferencesWrapper)
            val sinceLastShown = AppUtils.elapsedSince(it, TimeUnit.DAYS)

            // Both limits must be met, e.g. 45 days but 3 launches still returns false.
            if (sinceLastShown < 30 || numAppLaunches < 4) return false
        }

        return true
    }
}
