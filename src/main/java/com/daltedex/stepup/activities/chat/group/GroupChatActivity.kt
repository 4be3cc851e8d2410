/*
 * Hosts the group chat screens in Compose. onCreate logs a view event when the intent names a
 * known source, then builds a scaffold whose title, back action and action row follow the view
 * model's UI state, around a nav host whose graph receives the collected state objects. Commands
 * from the view model fill a shared dialog holder that shows one alert at a time. onResume either
 * scrolls to a pending message id, consuming it, or fetches the latest messages. newIntent writes
 * the extras, leaving optional ones out when they are not given.
 */
package com.daltedex.stepup.activities.chat.group

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.SecondaryActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.base.adapters.ui.AppScaffold
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.permissions.AppPermissionManager
import com.daltedex.stepup.permissions.NotificationLaunchers
import unnamed.GroupChatActionsRowContent
import unnamed.GroupChatBackAction
import unnamed.GroupChatNavGraph

class GroupChatActivity : SecondaryActivity() {

    /**
     * The extension effects in this package use this directly, reading and writing its mutable
     * state flows.
     */
    val viewModel: GroupChatActivityViewModel by viewModels()
    /**
     * Created when the activity is constructed, so it already exists when the last step of
     * onCreate subscribes it.
     */
    private val notificationLaunchers: NotificationLaunchers =
        with(AppPermissionManager) { registerNotificationLaunchers(null) }

    // region Activity Lifecycle methods
    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        // Stops the system from drawing a contrast scrim behind the navigation bar, so
        // edge-to-edge content shows through.
        window.isNavigationBarContrastEnforced = false

        //Analytics
        val sourceValue = intent.getStringExtra(SOURCE_EXTRA)
        // Compares the extra with each source's value, so a missing or unknown string gives null
        // and no event is logged.
        val source = GroupChatSource.values().find { it.value == sourceValue }
        if (source != null) {
            // Event parameters: Type is always "group" on this screen, and Source is the matched
            // source's value.
            val bundle = Bundle().apply { putString("Type", "group") }
            bundle.putString("Source", source.value)
            FirebaseAnalyticsHelper.getAppEventsLogger(this).logEvent("ChatDetailView", bundle)
        }

        setContent {
            val navController = rememberNavController()
            val context = LocalContext.current
            // Each flow is collected as Compose state, so reading .value below recomposes this
            // content whenever the view model emits.
            val uiState = viewModel.uiState.collectAsState()
            val inputState = viewModel.inputState.collectAsState()
            val attachmentState = viewModel.attachmentState.collectAsState()
            val sendingState = viewModel.loading.collectAsState()
            // The dialog holder is created once and starts empty, meaning no dialog is shown.
            val alertDialogState = remember { mutableStateOf<ComposeAlertDialogVo?>(null) }
            // Both effects launch on first composition and are not relaunched by recomposition
            // unless their keys change.
            NavControllerEffect(navController)
            CommandCollectorEffect(context, navController, alertDialogState)
            // A non-null alert shows the dialog, and its dismiss callback sets the holder back to
            // null, which removes the dialog on the next composition.
            alertDialogState.value?.let { alert ->
                ComposeAlertDialog(alert, navController, this) { alertDialogState.value = null }
            }
            // The title follows the current screen route; the chat route shows the group name
            // from the input state, so a rename shows at once.
            val title = when (uiState.value.currentScreen) {
                GroupChatScreenRoute.SettingsRoute -> stringResource(R.string.group_option_edit)
                GroupChatScreenRoute.BannedPeopleRoute -> stringResource(R.string.group_chat_settings_title)
                GroupChatScreenRoute.CustomDateRangeRoute -> stringResource(R.string.label_custom_date_range)
                GroupChatScreenRoute.SetGroupGoalRoute -> stringResource(R.string.group_chat_edit_title)
                GroupChatScreenRoute.ChatRoute -> inputState.value.groupName
            }
            // The back action is rebuilt when the nav controller changes, so it never pops a
            // stale one.
            val onBack = remember(navController) { GroupChatBackAction(this, navController, uiState) }
            AppScaffold(
                title,
                onClick = onBack,
                actions = { GroupChatActionsRowContent(this@GroupChatActivity, navController, uiState, inputState) },
                containerColor = colorResource(R.color.group_chat_background),
            ) {
                // The route is read from the UI state on each composition.
                val route = if (uiState.value.showOnlySettingsScreen) "group_settings" else "group_chat"
                // The graph is built once per nav controller and is given the state objects rather
                // than their values, so it sees later updates without being rebuilt.
                val graph = remember(navController) {
                    GroupChatNavGraph(this, context, uiState, inputState, attachmentState, sendingState, navController)
                }
                NavHost(
                    navController, route, Modifier.background(colorResource(R.color.card_background), RectangleShape),
                    builder = { graph.invoke(this) }
                )
            }
        }

        AppModule.adsHelper.onActivityPostCreate(this)

        // Hands the launchers created at construction to the permission manager's pre-permission
        // subscription.
        with(AppPermissionManager) { subscribePrePermissionRequests(notificationLaunchers) }
    }

    override fun onResume() {
        super.onResume()

        logToCrashlytics(LoggingTag.APP, "Screen - Group Chat")

        // if no global content to scroll to present, fetch latest
        val inputState = viewModel.inputState
        // A pending target message id takes priority over fetching the latest page.
        val goToMessageId = inputState.value.goToMessageId
        if (goToMessageId != null) {
            // Consume the pending target so it is only scrolled to once
            viewModel.mutableInputState.value = inputState.value.copy(goToMessageId = null)
            // The flag is set before onClickScrollToMessageId runs, so that call starts with
            // scrolling already marked as in progress.
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isScrollingToMessage = true)
            viewModel.onClickScrollToMessageId(goToMessageId)
        } else {
            // Without a pending target, every resume refetches the latest messages, passing false
            // and the caller tag "onResume".
            viewModel.fetchMessages(FetchDirection.LATEST(false), "onResume")
        }
    }

    companion object {
        /**
         * The source and message-id keys are private because only newIntent writes them, while the
         * public keys are also read elsewhere.
         */
        private const val SOURCE_EXTRA = "source"
        private const val GO_TO_MESSAGE_ID_EXTRA = "goToMessageId"
        const val EXTRA_GROUP_ID = "groupId"
        const val EXTRA_GROUP_NAME = "groupName"
        const val EXTRA_IS_MYSTERYMODE_ENABLED = "isMysteryModeEnabled"
        const val EXTRA_SHOW_ONLY_SETTINGS = "showOnlySettings"

        fun newIntent(
            context: Context,
            groupId: String,
            groupName: String,
            isMysteryModeEnabled: Boolean? = null,
            showOnlySettings: Boolean = false,
            source: GroupChatSource? = null,
            goToMessageId: String? = null,
        ): Intent {
            return Intent(context, GroupChatActivity::class.java).apply {
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_GROUP_NAME, groupName)
                // Optional extras are written only when given, so an absent mystery-mode flag
                // stays distinguishable from false.
                if (isMysteryModeEnabled != null) {
                    putExtra(EXTRA_IS_MYSTERYMODE_ENABLED, isMysteryModeEnabled)
                }
                putExtra(EXTRA_SHOW_ONLY_SETTINGS, showOnlySettings)
                if (source != null) {
                    putExtra(SOURCE_EXTRA, source.value)
                }
                // A blank id such as "   " is dropped, so the extra is either absent or holds a
                // non-blank id.
                if (goToMessageId != null && goToMessageId.isNotBlank()) {
                    putExtra(GO_TO_MESSAGE_ID_EXTRA, goToMessageId)
                }
            }
        }
    }
}
