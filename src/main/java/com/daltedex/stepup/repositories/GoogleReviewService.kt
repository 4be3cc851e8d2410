package com.daltedex.stepup.repositories

import androidx.appcompat.app.AppCompatActivity
import com.daltedex.stepup.activities.review.InAppReviewHelper
import com.daltedex.stepup.activities.review.ShowInAppReviewPopupRequest
import com.daltedex.stepup.activities.review.subscribeInAppReviewPopupRequest

class GoogleReviewService : ReviewPlatformContract {
    /**
     * Always true for this platform, so callers need no fallback here.
     */
    override fun canShowReviewPopup(): Boolean = true

    override suspend fun requestInAppReview(request: ShowInAppReviewPopupRequest): Boolean =
        InAppReviewHelper.triggerInAppPopupRequest(request)

    /**
     * Display is tied to the activity passed here, which subscribes to popup requests.
     */
    override fun launchReviewPopup(activity: AppCompatActivity) {
        activity.subscribeInAppReviewPopupRequest()
    }
}
