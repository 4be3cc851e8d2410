/*
 * Hosts the recovery email screen: it reads the view model's state for rendering, turns its
 * one-shot commands into a locally held alert, and routes each screen callback either into a state
 * update or into checks that end in an alert or in background work. Input checks for adding and
 * verifying run in this file before any view model call, and network-style work is started in the
 * view model's scope so it is not tied to this composable. Alerts flow one way: callbacks send a
 * ShowAlert command, the collector stores it, and the dialog at the end renders it until
 * dismissed.
 */
package com.daltedex.stepup.activities.recoveryemail

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.emailauth.RecoveryEmailScreen
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.adapters.ui.ShowAlertDismissAction
import com.daltedex.stepup.core.isValidEmail
import com.daltedex.stepup.core.launchIOWithGlobalExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@Composable
fun RecoveryEmailScreenNavEntry(
    entry: NavBackStackEntry,
) {
    // Scoping to the back stack entry gives one view model per navigation entry, so state survives
    // recomposition and is shared by anything using the same entry.
    val viewModel: RecoveryEmailViewModel = viewModel(viewModelStoreOwner = entry)
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    // Null when the context is not an Activity; the back callback then does nothing and the dialog
    // receives a null activity.
    val activity = context as? Activity

    // Only one alert is held at a time; a new command replaces whatever is showing. Plain remember
    // is not saved across configuration changes.
    val currentAlert = remember { mutableStateOf<ComposeAlertDialogVo?>(null) }
    // Keyed on Unit, the collector starts once when the composable enters composition and is
    // cancelled when it leaves, so commands sent while off screen are not handled here.
    LaunchedEffect(Unit) {
        viewModel.commands.collectLatest { command ->
            when (command) {
                is RecoveryEmailUiCommand.ShowAlert -> currentAlert.value = command.alert
            }
        }
    }

    // Text callbacks write straight into the view model's mutable state, so the next collected
    // state value carries the typed input back to the screen.
    RecoveryEmailScreen(
        state = state.value,
        onEmailChanged = { input -> viewModel.mutableState.update { it.copy(newEmail = input) } },
        onPinChanged = { input -> viewModel.mutableState.update { it.copy(pinCode = input) } },
        onAddRecoveryClick = {
            val trimmedEmail = viewModel.mutableState.value.newEmail.trim()
            when {
                trimmedEmail.isBlank() -> {
                    val alert = RecoveryEmailAlerts.createAlertDialog(
                        AppModule.getApplicationContext(),
                        AppModule.getApplicationContext().getString(R.string.recovery_email_required),
                    )
                    viewModel.sendUiCommand(RecoveryEmailUiCommand.ShowAlert(alert))
                }
                // Reached only for non-blank input, so the invalid-format alert never fires for an
                // empty field.
                !isValidEmail(trimmedEmail) -> {
                    val alert = RecoveryEmailAlerts.createAlertDialog(
                        AppModule.getApplicationContext(),
                        AppModule.getApplicationContext().getString(R.string.recovery_email_invalid),
                    )
                    viewModel.sendUiCommand(RecoveryEmailUiCommand.ShowAlert(alert))
                }
                else -> {
                    // Preferences are read at click time, so the primary email in use is the
                    // latest value stored.
                    val prefs = com.daltedex.stepup.AppModule.stepCounterSharedPreferences
                    val primaryEmail = prefs.getString("userEmail", "nullOrEmpty") ?: "nullOrEmpty"
                    // The recovery address must differ from the account's primary email.
                    if (primaryEmail.isNotBlank() && trimmedEmail.equals(primaryEmail, ignoreCase = true)) {
                        val alert = RecoveryEmailAlerts.createAlertDialog(
                            AppModule.getApplicationContext(),
                            AppModule.getApplicationContext().getString(R.string.recovery_email_same_as_primary),
                        )
                        viewModel.sendUiCommand(RecoveryEmailUiCommand.ShowAlert(alert))
                    } else {
                        // The launch runs in viewModelScope, so the request continues if this
                        // screen leaves composition; failures go to the global handler, logged
                        // under the LOGIN tag with this message.
                        viewModel.viewModelScope.launchIOWithGlobalExceptionHandler(
                            block = { viewModel.addRecoveryEmail(trimmedEmail) },
                            tag = LoggingTag.LOGIN,
                            message = "RecoveryEmail:initiateUpdate",
                        )
                    }
                }
            }
        },
        onVerifyClick = {
            val pendingEmail = viewModel.mutableState.value.pendingEmail
            val pin = viewModel.mutableState.value.pinCode.trim()
            if (!pendingEmail.isNullOrBlank()) {
                // Verification is silently ignored when no email is pending, so the PIN check only
                // runs during an active verification.
                if (pin.isBlank()) {
                    val alert = RecoveryEmailAlerts.createAlertDialog(
                        AppModule.getApplicationContext(),
                        AppModule.getApplicationContext().getString(R.string.recovery_pin_required),
                    )
                    viewModel.sendUiCommand(RecoveryEmailUiCommand.ShowAlert(alert))
                } else {
                    // The PIN sent is the trimmed value; the stored pinCode itself keeps any
                    // spaces.
                    viewModel.viewModelScope.launchIOWithGlobalExceptionHandler(
                        block = { viewModel.verifyRecoveryEmailOtp(pendingEmail, pin) },
                        tag = LoggingTag.LOGIN,
                        message = "RecoveryEmail:verifyUpdate",
                    )
                }
            }
        },
        onRemoveClick = {
            val appContext = AppModule.getApplicationContext()
            val alertDialogVo = ComposeAlertDialogVo(
                title = appContext.getString(R.string.alert_remove_recovery_title),
                message = appContext.getString(R.string.alert_remove_recovery_message),
                positiveButtonText = appContext.getString(R.string.alert_action_remove),
                positiveDismissAction = ShowAlertDismissAction.DISMISS,
                positiveButtonLambda = { RecoveryEmailRemoveAction(viewModel).invoke() },
                negativeButtonText = appContext.getString(R.string.alert_action_cancel),
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            )
            viewModel.sendUiCommand(RecoveryEmailUiCommand.ShowAlert(alertDialogVo))
        },
        onCancelVerification = {
            viewModel.mutableState.update { it.copy(isVerifying = false, pendingEmail = null, pinCode = "") }
        },
        onBackClick = { activity?.finish() },
    )

    // The dialog stays on screen while currentAlert is non-null; clearing it in onDismiss lets a
    // later command show a new alert.
    val alertState = currentAlert.value
    if (alertState != null) {
        ComposeAlertDialog(
            vo = alertState,
            controller = null,
            activity = activity,
            onDismiss = { currentAlert.value = null },
        )
    }
}
