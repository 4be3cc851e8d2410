/*
 * Abstracts in-app review: request one, check whether the popup can be shown, and launch it from
 * an activity.
 */
package com.daltedex.stepup.repositories

import androidx.appcompat.app.AppCompatActivity
import com.daltedex.stepup.activities.review.ShowInAppReviewPopupRequest

interface ReviewPlatformContract {
    /** Whether the review popup was requested. */
    suspend fun requestInAppReview(request: ShowInAppReviewPopupRequest): Boolean

    fun canShowReviewPopup(): Boolean

    fun launchReviewPopup(activity: AppCompatActivity)
}
