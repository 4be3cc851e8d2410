package com.daltedex.stepup.activities.review

import com.daltedex.stepup.rating.TierType

/**
 * Request to show the in-app review popup for the reached [tier]; [reason] is written to the logs
 */
class ShowInAppReviewPopupRequest(
    val tier: TierType,
    val reason: String
)
