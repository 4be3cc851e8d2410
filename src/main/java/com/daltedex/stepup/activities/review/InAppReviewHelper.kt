/*
 * Decides whether the user may be asked for an in-app review at a given rating tier and, if so,
 * posts the request into one shared state flow that subscribeInAppReviewPopupRequest consumes and
 * clears. Eligibility combines recent launches, network availability, whether the prompt was ever
 * shown, days since install and an activation count from shared preferences. A pending request is
 * replaced only by one with an equal or higher tier value, so the strongest request survives a
 * burst of calls.
 */
package com.daltedex.stepup.activities.review

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.rating.RatingTier
import com.daltedex.stepup.utlities.AppUtils

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import unnamed.logWithTag

object InAppReviewHelper {

    /**
     * Holds at most one pending request, and null means none; the subscriber sets it back to null
     * after starting the review flow.
     */
    val requestFlow = MutableStateFlow<ShowInAppReviewPopupRequest?>(null)


    /**
     * Does not launch the in-app review popup itself: if the user is eligible for the request's tier and no pending
     * request has a higher priority, the request is stored in [requestFlow] after a 2 second delay.
     * Returns whether the request was stored.
     */
    suspend fun triggerInAppPopupRequest(request: ShowInAppReviewPopupRequest): Boolean {
        val tag = LoggingTag.IAR
        var isEligible = false

        if (AppModule.isFeatureEnabled) {
            logWithTag("D:","triggerInAppPopupRequest(${request.hashCode()}):${request.tier}:${request.reason}", tag)
        }

        val tier = request.tier

        // If either check fails, isEligible stays false and the method returns false without
        // touching the flow.
        if (AppUtils.getAppLaunchesInLast7Days(AppModule.sharedPreferencesWrapper) >= 4 && NetworkModule.isNetworkAvailable()) {
            val timesRatingPromptWasShown = AppPref.timesRatingPromptShown

            val promptShownDate = if (timesRatingPromptWasShown == 0) {
                AppUtils.getInstallDate(AppModule.getApplicationContext())
            } else {
                AppModule.sharedPreferencesWrapper.getLong("PROMPT_SHOWN_DATE")
            }

            // A missing or non-positive date gives 0 days, which fails every tier's day threshold.
            val timeSincePromptWasLastShownOrAccountCreated = (if (promptShownDate > 0L) {
                AppUtils.getTimeSince(promptShownDate, TimeUnit.DAYS)
            } else 0L)

            val appActivatesCount = AppModule.sharedPreferencesWrapper.getIntOrDefault("AppActivates", 0)

            // Only users never shown the prompt qualify. For example, 5 days and 10 activations
            // pass TIER1 (3 and 8) but not TIER2 (6 and 12).
            isEligible =
                timesRatingPromptWasShown == 0 && when (tier) {
                    RatingTier.TIER1 -> timeSincePromptWasLastShownOrAccountCreated >= 3 && appActivatesCount >= 8
                    RatingTier.TIER2 -> timeSincePromptWasLastShownOrAccountCreated >= 6 && appActivatesCount >= 12
                    RatingTier.TIER3 -> timeSincePromptWasLastShownOrAccountCreated >= 12 && appActivatesCount >= 24
                    else -> false
                }
        }

        if (AppModule.isFeatureEnabled) {
            logWithTag("D:","triggerInAppPopupRequest(${request.hashCode()}):isEligible:${isEligible}", tag)
        }
        if (!isEligible) return false

        // Early rejection before the delay: a pending request with a higher tier value wins, and
        // this call returns false.
        requestFlow.value?.let {
            if (request.tier.value < it.tier.value) {
                if (AppModule.isFeatureEnabled) {
                    logWithTag("D:","triggerInAppPopupRequest(${request.hashCode()}):has lower preference than old request so ignored this request", tag)
                }
                return false
            }
        }

        //delaying because several sections may call this at nearly the same time
        delay(2_000) //2 secs

        var stored = false
        // The tier comparison is repeated atomically because another call may have stored a
        // request during the delay; an equal tier value replaces the pending one.
        requestFlow.update { current ->
            stored = current == null || request.tier.value >= current.tier.value
            if (stored) request else current
        }

        return stored
    }
}
