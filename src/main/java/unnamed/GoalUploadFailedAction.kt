package unnamed

import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.utlities.AppUtils

/**
 * A failed goal upload on the settings tab: the goal shown goes back to the one before. Built with
 * the previous goal and the case code 1 of the dispatcher it comes from.
 */
class GoalUploadFailedAction(
    val fragment: SettingsFragment,
    val previousGoal: Int,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Vibration happens only when the argument is true. The goal value is stored and shown
        // either way.
        if (value == true) {
            AppUtils.vibrate(fragment.requireActivity())
        }
        fragment.goalValue = previousGoal
        fragment.binding.goalValueText.text = AppUtils.formatIntString(previousGoal)
    }
}
