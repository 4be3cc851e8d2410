/*
 * Records one shown review prompt for the captured request; the input argument is not read. A
 * debug line is logged only when the feature flag is on. Then an analytics event is sent whose
 * Count is the value before this call, and only afterwards is the stored count incremented and the
 * prompt time stamped.
 */
package unnamed

import android.os.Bundle
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.review.ShowInAppReviewPopupRequest
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.pref.AppPref

/**
 * Called with the ReviewInfo once the in-app review flow was shown for [captured]: logs the prompt
 * and counts it.
 */
class InAppReviewShownCallback(@JvmField val captured: ShowInAppReviewPopupRequest, kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        val request = captured
        val source = request.reason
        val tierType = request.tier
        val tag = LoggingTag.IAR
        if (AppModule.isFeatureEnabled()) {
            logWithTag("D:", "onReviewShown:$tierType:$source", tag)
        }
        val analytics = AppModule.firebaseAnalyticsHelper
        val event = Bundle()
        FirebaseAnalyticsHelperKotlin.addDaysSinceInstall(event)
        event.putString("Count", AppPref.timesRatingPromptShown.toString())
        FirebaseAnalyticsHelperKotlin.addDaysSinceLastPrompt(event)
        event.putString("Type", tierType.name)
        event.putString("Source", source)
        analytics.logEvent("SKReviewPromptShown", event)
        // A missing count counts as 0, so the first prompt stores 1, while the event above sent
        // the old value, which prints as "null" in that case.
        AppPref.timesRatingPromptShown = (AppPref.timesRatingPromptShown ?: 0) + 1
        val now = System.currentTimeMillis()
        AppPref.ratingPromptShownDate = now
        return Unit
    }
}
