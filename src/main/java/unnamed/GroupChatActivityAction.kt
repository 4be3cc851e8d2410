package unnamed

import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import kotlinx.coroutines.flow.update

/**
 * No-argument callbacks of the group chat's top bar, chosen by action: 15 opens the menu of mute
 * durations, 0 closes it, and 1 closes the chat for the group's page on the home tab.
 */
class GroupChatActivityAction(
    private val activity: GroupChatActivity,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> activity.viewModel.mutableUiState.update { it.copy(showMuteOptions = false) }
            1 -> GroupChatActions(activity, 1).invoke()
            15 -> activity.viewModel.mutableUiState.update { it.copy(showMuteOptions = true) }
        }
    }
}
