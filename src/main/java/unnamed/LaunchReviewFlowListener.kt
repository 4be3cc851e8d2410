package unnamed

import android.app.Activity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Once the review flow is granted, launches it on [activity]; the shown flow goes to [onShown] with
 * its ReviewInfo, a failed one to [onFailure].
 */
class LaunchReviewFlowListener(
    private val reviewManager: ReviewManager,
    private val activity: Activity,
    private val onFailure: FailureCallback,
    private val onShown: (Any?) -> Any?
) : OnSuccessListener<ReviewInfo> {
    override fun onSuccess(reviewInfo: ReviewInfo) {
        reviewManager.launchReviewFlow(activity, reviewInfo)
            .addOnSuccessListener { onShown.invoke(reviewInfo) }
            .addOnFailureListener(InAppReviewFailureListener(onFailure, 1))
    }
}
