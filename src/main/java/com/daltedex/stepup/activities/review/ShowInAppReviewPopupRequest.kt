package com.daltedex.stepup.activities.review

import com.daltedex.stepup.rating.RatingTier

/**
 * Request to show the in-app review popup for the reached [tier]; [reason] is written to the logs
 */
class ShowInAppReviewPopupRequest(
    val tier: RatingTier,
    val reason: String
)
