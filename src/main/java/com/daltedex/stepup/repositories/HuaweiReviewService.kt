/*
 * A review contract implementation that never shows a review: it reports the popup as unavailable,
 * ignores launch requests and answers every in-app review request with false.
 */
package com.daltedex.stepup.repositories

import androidx.appcompat.app.AppCompatActivity
import com.daltedex.stepup.activities.review.ShowInAppReviewPopupRequest

class HuaweiReviewService : ReviewPlatformContract {
    override fun canShowReviewPopup(): Boolean = false

    override fun launchReviewPopup(activity: AppCompatActivity) {
        // No-op
    }

    override suspend fun requestInAppReview(request: ShowInAppReviewPopupRequest): Boolean = false
}
