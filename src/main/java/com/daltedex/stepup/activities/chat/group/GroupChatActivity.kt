package com.daltedex.stepup.activities.chat.group

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.SecondaryActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.permissions.AppPermissionManager
import com.daltedex.stepup.permissions.NotificationLaunchers

class GroupChatActivity : SecondaryActivity() {

    val viewModel: GroupChatActivityViewModel by viewModels()
    /**
     * Created as a property initializer, so it runs at construction time, before onCreate.
     */
    private val notificationLaunchers: NotificationLaunchers =
        with(AppPermissionManager) { registerNotificationLaunchers(null) }

    // region Activity Lifecycle methods
    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        // Turns off the system contrast scrim so edge-to-edge content shows under the navigation
        // bar. The property needs API 29, hence the NewApi suppression.
        window.isNavigationBarContrastEnforced = false

        //Analytics
        val sourceValue = intent.getStringExtra(SOURCE_EXTRA)
        // A missing or unrecognised source gives null, and then no analytics event is logged.
        val source = GroupChatSource.values().find { it.value == sourceValue }
        if (source != null) {
            val bundle = Bundle().apply { putString("Type", "group") }
            bundle.putString("Source", source.value)
            FirebaseAnalyticsHelper.getAppEventsLogger(this).logEvent("ChatDetailView", bundle)
        }

        setContent {
            GroupChatScreenContent(this, 0).invoke(currentComposer, 0)
        }

        AppModule.adsHelper.onActivityPostCreate(this)

        with(AppPermissionManager) { subscribePrePermissionRequests(notificationLaunchers) }
    }

    override fun onResume() {
        super.onResume()

        logToCrashlytics(LoggingTag.APP, "Screen - Group Chat")

        // if no global content to scroll to present, fetch latest
        val inputState = viewModel.inputState
        val goToMessageId = inputState.value.goToMessageId
        if (goToMessageId != null) {
            // Consume the pending target so it is only scrolled to once
            viewModel.mutableInputState.value = inputState.value.copy(goToMessageId = null)
            // The scrolling flag is set before the scroll request is issued.
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isScrollingToMessage = true)
            viewModel.onClickScrollToMessageId(goToMessageId)
        } else {
            // Runs on every resume, including the first one after onCreate, so the list always
            // refreshes to the newest messages.
            viewModel.fetchMessages(FetchDirection.LATEST(false), "onResume")
        }
    }

    companion object {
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
                // Left out when null, so the extra is absent rather than false.
                if (isMysteryModeEnabled != null) {
                    putExtra(EXTRA_IS_MYSTERYMODE_ENABLED, isMysteryModeEnabled)
                }
                putExtra(EXTRA_SHOW_ONLY_SETTINGS, showOnlySettings)
                if (source != null) {
                    putExtra(SOURCE_EXTRA, source.value)
                }
                // Blank ids are dropped and never reach the intent.
                if (goToMessageId != null && goToMessageId.isNotBlank()) {
                    putExtra(GO_TO_MESSAGE_ID_EXTRA, goToMessageId)
                }
            }
        }
    }
}
