/*
 * Hosts the notification settings screen and carries out the view model's one-off commands that
 * need an activity: an explanation dialog that opens the system app details page, and the runtime
 * notification permission request. Results from both launchers go back to the view model, which
 * recomputes the state the Compose screen observes. On each resume the state is refreshed, and the
 * step listener flag is re-read from preferences before the view model is told the screen resumed.
 */
package com.daltedex.stepup.activities.notificationsettings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.SecondaryActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.foregroundService.NotificationsHelper
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.utlities.showAlertDialog

class NotificationSettingsActivity : SecondaryActivity() {

    /**
     * Shared with the composable screen, which reads its state and binds the switch callbacks to
     * it.
     */
    val viewModel by viewModels<NotificationSettingsViewModel>()

    /**
     * Registering in property initializers happens during construction, before the activity is
     * started, as registerForActivityResult requires; the result code is ignored and the state is
     * simply re-read after returning from system settings.
     */
    private val startActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.refreshNotificationState()
        }

    private fun handleCommand(command: NotificationSettingsCommand) {
        when (command) {
            NotificationSettingsCommand.ShowChannelDisabledExplanationDialog -> showAlertDialog(
                title = getString(R.string.notification_settings_explanation_title),
                message = getString(R.string.notification_settings_explanation_message),
                positiveText = getString(R.string.notification_settings_manual_intent_option),
                onPositive = {
                    startActivityResultLauncher.launch(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                },
            )

            // Nothing is launched when NotificationsHelper reports the permission is not required,
            // so in that case no result reaches the view model.
            NotificationSettingsCommand.RequestPermission -> {
                if (NotificationsHelper.isPostNotificationsPermissionRequired()) {
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
        }
    }

    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        viewModel.onRequestNotificationPermissionResult(isGranted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Keyed on Unit, the collector starts once with the composition and is cancelled with
            // it, so commands are handled only while this content is set.
            LaunchedEffect(Unit) {
                viewModel.commands.collect { command -> handleCommand(command) }
            }
            NotificationSettingsScreen(this)
        }
    }

    override fun onResume() {
        super.onResume()
        logToCrashlytics(LoggingTag.APP, "Screen - Notification Settings")
        with(viewModel) {

            refreshNotificationState()
            // Only an existing Success state is patched with the stored step listener flag;
            // Loading and ShowMessage are left as they are.
            uiState.apply {
                value.also { currentState ->
                    if (currentState is NotificationSettingsUIState.Success) {
                        value =
                            currentState.copy(
                                stepListenerEnabled = AppPref.isStepListenerEnabled
                            )
                    }
                }
            }

            onScreenResumed()
        }
    }
}
