/*
 * Handles a completed screenshot share. It logs the share and reports it to SharingAnalytics when
 * both the content type and the source are known. It then requests a tier-one in-app review in
 * every case.
 */
package com.daltedex.stepup.activities.invitation

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.review.ShowInAppReviewPopupRequest
import com.daltedex.stepup.analytics.SharingAnalytics
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.rating.RatingTier

class ShareScreenshotBroadcastReceiver : BaseShareBroadcastReceiver() {


    override fun getLogTag(): String {
        return "ShareScreenshotBroadcastReceiver"
    }

    override suspend fun performTask(shareBroadcastContext: ShareBroadcastContext) {

        logToCrashlytics(LoggingTag.APP, "ShareScreenshotBroadcastReceiver")

        val sourceType = shareBroadcastContext.type
        val selectedSource = shareBroadcastContext.source

        // Analytics is skipped if either value is null, but the review request below still runs.
        if (sourceType != null && selectedSource != null) {
            SharingAnalytics.logShareSent(
                contentType = sourceType,
                source = selectedSource,
                target = shareBroadcastContext.packageName
            )
        }

        // This runs right away with no delay, unlike the friend-invite path of the link receiver.
        AppModule.reviewPlatformContract.requestInAppReview(
            request = ShowInAppReviewPopupRequest(
                tier = RatingTier.TIER1,
                reason = "ShareSent_A"
            )
        )

    }

}
