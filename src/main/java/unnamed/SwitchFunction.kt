package unnamed

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

/**
 * Failure callback whose behaviour is selected by [kind].
 */
class SwitchFunction(@JvmField val kind: Int) : FailureCallback {
    override fun invoke(exception: Exception) {
        when (kind) {
            // The in-app review could not be requested or shown: logged, and the app goes on.
            25 -> logError(LoggingTag.IAR, exception, "launchInAppReview")
        }
    }
}
