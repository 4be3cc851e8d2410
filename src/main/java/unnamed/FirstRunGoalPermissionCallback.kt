package unnamed

import com.daltedex.stepup.activities.FirstRunGoalActivity

/**
 * The first-run goal screen's notification permission answer: granted or not, the main screen
 * opens next.
 */
class FirstRunGoalPermissionCallback(@JvmField val activity: FirstRunGoalActivity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        activity.openMainActivity()
    }
}
