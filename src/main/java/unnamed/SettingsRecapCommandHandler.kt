package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.activities.RecapCommand
import com.daltedex.stepup.activities.SettingsActivityViewModel
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.recap.handleRecapCommand

/**
 * The settings tab's recap commands: the tab's progress overlay while the recap loads, then the
 * notice, picker or recap that the command names. Built with the case code 11 of the dispatcher
 * it comes from.
 */
class SettingsRecapCommandHandler(
    val first: FragmentActivity,
    val second: SettingsFragment,
    val third: SettingsFragment,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        val activity = first
        val fragment = second
        val fragment1 = third
        val command = argument as RecapCommand
        // The view model comes from second, while both follow-up actions are bound to
        // third.
        val viewModel: SettingsActivityViewModel = fragment.settingsViewModel
        handleRecapCommand(
            activity,
            viewModel.viewModelScope,
            fragment.settingsViewModel.infoTextLiveData,
            command,
            SettingsFragmentAction(fragment1, 2) as () -> Unit,
            SettingsFragmentAction(fragment1, 3) as () -> Unit
        )
        return Unit
    }
}
