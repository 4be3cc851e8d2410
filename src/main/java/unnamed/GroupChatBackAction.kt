package unnamed

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import com.daltedex.stepup.activities.chat.group.GroupChatActivityUIState
import com.daltedex.stepup.activities.chat.group.GroupChatScreenRoute

/**
 * The group chat screen's back button: leaves the chat, or steps back from a settings page.
 */
class GroupChatBackAction(
    private val activity: GroupChatActivity,
    private val navController: NavHostController,
    private val uiState: State<GroupChatActivityUIState>
) : () -> Unit {

    override fun invoke() {
        // Settings finishes the activity only when the screen was opened on settings;
        // otherwise it pops. Chat always finishes.
        when (uiState.value.currentScreen) {
            is GroupChatScreenRoute.SettingsRoute -> {
                if (uiState.value.showOnlySettingsScreen) {
                    activity.finish()
                } else {
                    navController.popBackStack()
                }
            }
            is GroupChatScreenRoute.BannedPeopleRoute -> navController.popBackStack()
            is GroupChatScreenRoute.CustomDateRangeRoute -> navController.popBackStack()
            is GroupChatScreenRoute.SetGroupGoalRoute -> navController.popBackStack()
            is GroupChatScreenRoute.ChatRoute -> activity.finish()
        }
    }
}
