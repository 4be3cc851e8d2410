/*
 * Keeps GroupChatActivity's UI state in step with navigation. On each destination change it maps
 * the destination's route string to a GroupChatScreenRoute, logs the screen to Crashlytics and
 * writes the route into the view model's state.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import com.daltedex.stepup.activities.chat.group.GroupChatScreenRoute
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logToCrashlytics

class NavDestinationListener(
    @JvmField val activity: GroupChatActivity,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Any route not listed, including a null route, maps to ChatRoute.
        val route = when (destination.route) {
            "group_settings" -> GroupChatScreenRoute.SettingsRoute
            "banned_people" -> GroupChatScreenRoute.BannedPeopleRoute
            "custom_date_range" -> GroupChatScreenRoute.CustomDateRangeRoute
            "group_goal" -> GroupChatScreenRoute.SetGroupGoalRoute
            else -> GroupChatScreenRoute.ChatRoute
        }
        val model = activity.viewModel
        logToCrashlytics(LoggingTag.APP, "Screen - " + route.route)
        val uiState = model.mutableUiState
        // copy changes only currentScreen and keeps every other field of the current state.
        uiState.value = uiState.value.copy(currentScreen = route)
    }
}
