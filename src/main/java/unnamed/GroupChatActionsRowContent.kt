@file:JvmName("GroupChatActionsRowContentKt")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.chat.group.GroupChatActionRunner
import com.daltedex.stepup.activities.chat.group.GroupChatActions
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import com.daltedex.stepup.activities.chat.group.GroupChatActivityUIState
import com.daltedex.stepup.activities.chat.group.GroupChatCallbacks
import com.daltedex.stepup.activities.chat.group.GroupChatInputState
import com.daltedex.stepup.activities.chat.group.GroupChatScreenRoute
import com.daltedex.stepup.activities.chat.group.SetGroupGoalActionButton
import com.daltedex.stepup.stepmodel.MuteOption

/**
 * Row content for the group chat toolbar. Which controls appear depends only on
 * uiState.value.currentScreen: the custom date range screen, the set group goal screen, or any
 * other screen. inputState is only read (isMuted).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RowScope.GroupChatActionsRowContent(
    activity: GroupChatActivity,
    navController: NavHostController,
    uiState: State<GroupChatActivityUIState>,
    inputState: State<GroupChatInputState>
) {
    val currentScreen = uiState.value.currentScreen
    if (currentScreen is GroupChatScreenRoute.CustomDateRangeRoute) {
        // While customDateRangeLoading is true, the progress indicator takes the button's place,
        // so the button cannot be pressed again until loading ends.
        if (uiState.value.customDateRangeLoading) {
            Box(Modifier.padding(end = 16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
            }
        } else {
            val onClick = remember(activity) { GroupChatActionRunner(activity, 1) }
            Button(
                onClick = { onClick.invoke() },
                shape = RoundedCornerShape(30.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.step_new)),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 6.dp)
            ) {
                Text(stringResource(R.string.save), color = Color.White)
            }
        }
    } else if (currentScreen is GroupChatScreenRoute.SetGroupGoalRoute) {
        val onDone = remember(activity) { GroupChatActionRunner(activity, 2) }
        SetGroupGoalActionButton(uiState.value) { onDone.invoke() }
    } else {
        // These flags read uiState.value.currentScreen again rather than the local currentScreen.
        // isChatRoute and showNavigationButton are always equal.
        val isChatRoute = uiState.value.currentScreen is GroupChatScreenRoute.ChatRoute
        val isMuted = inputState.value.isMuted
        val showMuteOptions = uiState.value.showMuteOptions
        // Admin options need both isUserAdmin and ChatRoute. An admin on any other screen gets
        // false here.
        val showAdminOptions = uiState.value.isUserAdmin &&
            uiState.value.currentScreen is GroupChatScreenRoute.ChatRoute
        val showNavigationButton = uiState.value.currentScreen is GroupChatScreenRoute.ChatRoute
        // onOpenSettings is rebuilt when navController changes, while the callbacks below are
        // rebuilt when activity changes.
        val onOpenSettings = remember(navController) { GroupChatNavigationAction(navController, 3) as () -> Unit }
        // The menu of mute durations shows while showMuteOptions is set (onNavigateToSettings sets
        // it, onUnmute clears it); picking one clears it too.
        val onNavigateToSettings = remember(activity) { GroupChatActivityAction(activity, 15) }
        val onToggleMuteOptions = remember(activity) { GroupChatActionRunner(activity, 3) }
        val onUnmute = remember(activity) { GroupChatActivityAction(activity, 0) }
        // The menu's items pass their position, 0 to 3, which picks the mute option of that
        // position (an hour, a day, a week, for ever).
        val onMuteSelected = remember(activity) {
            val onMuteChanged = GroupChatCallbacks(activity, 0)
            val onPosition: (Int) -> Unit = { position -> onMuteChanged.invoke(MuteOption.values()[position]) }
            onPosition
        }
        // onNavigate, the close button, leaves the chat for the group's page on the home tab.
        val onNavigate = remember(activity) { GroupChatActivityAction(activity, 1) }
        GroupChatActions(
            isChatRoute, isMuted, showMuteOptions, showAdminOptions, showNavigationButton,
            onOpenSettings,
            onNavigateToSettings,
            { onToggleMuteOptions.invoke() },
            onUnmute,
            onMuteSelected,
            onNavigate
        )
    }
}
