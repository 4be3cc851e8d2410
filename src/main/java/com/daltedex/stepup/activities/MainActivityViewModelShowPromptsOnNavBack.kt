/*
 * Picks at most one prompt when the user navigates back to the main screen, returning at the first
 * match. The order is: login overlay, sync-wearable popup, in-app review, then either a TIER1
 * paywall or, for ineligible users, a timed paywall re-prompt. Failing that, it tries enabling
 * ads, and otherwise records an interstitial trigger. subSource is forwarded only to the login
 * overlay command and the logs.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.review.ShowInAppReviewPopupRequest
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.fragments.subscription.PromptManager
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.rating.RatingTier
import com.daltedex.stepup.rating.TierType
import com.daltedex.stepup.user.UserRepository
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import unnamed.logWithTag

/**
 * Suspends only in the one-second delay and in whatever the called helpers suspend for.
 */
suspend fun MainActivityViewModel.showPromptsOnNavBackIfConditionsAreMetBody(subSource: String) {
    val logSource = "showPromptsOnNavBackIfConditionsAreMet"

    val tag = LoggingTag.APP

    if (AppModule.isFeatureEnabled()) {
        logWithTag("D:", "launch_flow:${logSource}:$subSource:loggedIn:${UserRepository.isLoggedIn()}:shownLoginOverlay:${AppModule.sharedPreferencesWrapper.getIntOrDefault("SeenLoginOverlay", 0) == 1}"
            , tag)
    }

    // A zero activation count maps to TIER1 and any other count to TIER2. This tier is used only
    // by the re-prompt path.
    val tier = if (0 == AppPref.getAppActivates()) RatingTier.TIER1 else RatingTier.TIER2

    // Changed only when a TIER1 re-prompt fires; the direct paywall below passes its own literal
    // instead.
    var origin = "ViewDidAppearAgain"

    // Only the value 1 counts as having seen the overlay; the default 0 or any other value means
    // not seen.
    if (AppModule.sharedPreferencesWrapper.getIntOrDefault("SeenLoginOverlay", 0) != 1 && !UserRepository.isLoggedIn()) {
        if (AppModule.isFeatureEnabled()) {
            logInfo(tag, "D:launch_flow:BP:Showing login overlay popup source")
        }
        // Show login overlay if not logged in and have not seen overlay
        sendUICommand(MainActivityUICommand.ShowLoginOverlayFRE(subSource))
        return
    } else {
        if (AppModule.isFeatureEnabled()) {
            logInfo(tag, "D:launch_flow:BP:Showing login overlay popup:None source")
        }

        // Show wearable sync prompt only if login overlay has been seen,
        // prompt hasn't been shown and the tracker isn't connected
        if (AppModule.sharedPreferencesWrapper.getIntOrDefault("SeenLoginOverlay", 0) == 1 &&
            !AppModule.sharedPreferencesWrapper.getBooleanOrDefault("showSyncWearableFREPopup", false) &&
            AppModule.userSelectedTrackerPreference.getSelectedTracker() in
                setOf(TrackerType.PHONE, TrackerType.NOT_SET, TrackerType.NEVER_SET)
        ) {
            // Reaching this else means the overlay was seen or the user is logged in. Logged-in
            // users who never saw the overlay therefore skip the sync popup.
            if (AppModule.isFeatureEnabled()) {
                logInfo(tag, "D:launch_flow:BP:Showing sync wearable popup")
            }
            sendUICommand(MainActivityUICommand.ShowSyncWearableFREPopup())
            return
        } else {
            if (AppModule.isFeatureEnabled()) {
                logInfo(tag, "D:launch_flow:BP:Showing sync wearable popup:None")
            }
        }

        // A TIER2 review request with origin "ViewDidAppearAgain"; true ends the flow.
        if (!AppModule.reviewPlatformContract.requestInAppReview(
                ShowInAppReviewPopupRequest(RatingTier.TIER2, "ViewDidAppearAgain")
            )
        ) {
            if (AppModule.isFeatureEnabled()) {
                logInfo(tag, "D:launch_flow:BP:Showing rating prompt:None")
            }
        } else {
            if (AppModule.isFeatureEnabled()) {
                logInfo(tag, "D:launch_flow:BP:Showing rating popup")
            }
            return
        }

        // Checks eligibility for TIER1 here, whereas the launch flow checks TIER2.
        val shouldShowPaywall = PromptManager.isPaywallEligible(TierType.TIER1)

        if (!shouldShowPaywall) {
            if (AppModule.isFeatureEnabled()) {
                logInfo(tag, "D:launch_flow:BP:Showing paywall prompt:None")
            }

            // A null prompt count is treated as 0, and 0 blocks the re-prompt below.
            val PayWallNotDismiss = AppPref.numSupportUsPromptsShown ?: 0

            val constForDaysUntilRePrompt1 = 9
            val constForDaysUntilRePrompt2 = 12
            val TierType1 = 1
            val TierType2 = 2
            val ConstDaysUntilRePromptTier3 = 15

            // Re-prompting is allowed only when all of these hold: network available, not premium,
            // a non-zero prompt count, AppPref.isInitialized false, and appVersionCode at least 4.
            // Any single failure skips the schedule.
            val conditions =
                !(NetworkModule.isNetworkAvailable() && !UserRepository.isUserPremium() && PayWallNotDismiss != 0 &&
                        !AppPref.isInitialized && AppPref.appVersionCode >= 4)

            if (!conditions) {
                // Day thresholds keyed by tier.value: 1 maps to 6, 9 and 12, and 2 maps to 9, 12
                // and 15. Any other value finds no entry and skips re-prompting.
                val userLevels = mapOf(
                    TierType1 to listOf(6, constForDaysUntilRePrompt1, constForDaysUntilRePrompt2),
                    TierType2 to listOf(
                        constForDaysUntilRePrompt1,
                        constForDaysUntilRePrompt2,
                        ConstDaysUntilRePromptTier3
                    )
                )

                userLevels[tier.value]?.let { levelDays ->
                    if (PayWallNotDismiss > 0) {
                        // Picks the threshold from how many prompts have been shown. Example:
                        // TIER2 with count 2 gives 12, so the re-prompt fires once
                        // lastSupportUsPromptDays reaches 12; a count of 3 or more uses 15.
                        val daysUntilRePrompt = when (PayWallNotDismiss) {
                            1 -> levelDays[0]
                            2 -> levelDays[1]
                            else -> levelDays[2]
                        }

                        // A null day count becomes 0, which is below every threshold, so it never
                        // re-prompts.
                        if ((AppPref.lastSupportUsPromptDays ?: 0L) >= daysUntilRePrompt) {
                            if (tier == RatingTier.TIER1) {
                                origin = "InterstitialAdDismissed"
                            }

                            if (AppModule.isFeatureEnabled()) {
                                logInfo(tag, "D:launch_flow:BP:Paywall reprompt")
                            }
                            // The re-prompt passes true in the third argument, while the direct
                            // paywall below passes false.
                            sendUICommand(MainActivityUICommand.ShowPaywallPromptWith(tier, origin, true, logSource))
                            return
                        }
                    }
                }
            }
            if (AppModule.isFeatureEnabled()) {
                logInfo(tag, "D:launch_flow:BP:Showing paywall reprompt:None")
            }

            // True means the enable-ads flow took over; false falls through to recording an
            // interstitial trigger.
            val shouldEnableAds = maybeEnableAdsAndInit("PromptNavBack")

            if (shouldEnableAds) {
                if (AppModule.isFeatureEnabled()) {
                    logInfo(tag, "D:launch_flow:BP:Enable ads")
                }
                return
            } else {
                recordInterstitialAdTrigger("BackToLeaderboard", "BackToLeaderboard")
            }
            return
        }

        if (AppModule.isFeatureEnabled()) {
            logInfo(tag, "D:launch_flow:BP:Paywall prompt")
        }

        // Waits one second before the eligible TIER1 paywall; cancelling during this wait sends
        // nothing.
        delay(1000.milliseconds)

        sendUICommand(MainActivityUICommand.ShowPaywallPromptWith(RatingTier.TIER1, "ViewDidAppearAgain", false, logSource))
        return
    }
}
