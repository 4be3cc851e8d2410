package unnamed

import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.utlities.AppUtils

/**
 * The settings tab's answers from its view model and the goal upload: 3 shows the info text it
 * is handed in the label at the foot of the tab, 4 (the goal uploaded) shows the goal on its row.
 */
class SettingsActionLambda(
    val fragment: SettingsFragment,
    val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            3 -> fragment.binding.labelText.text = value as String
            else -> fragment.binding.goalValueText.text = AppUtils.formatIntString(fragment.goalValue)
        }
    }
}
