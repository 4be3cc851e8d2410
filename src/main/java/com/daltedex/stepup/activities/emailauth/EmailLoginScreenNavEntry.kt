/*
 * Hosts the email login flow as a navigation destination, wiring a ViewModel scoped to the back
 * stack entry to the screen, its dialogs and the hosting activity. State flows one way: the
 * ViewModel's uiState is collected for rendering, while text edits write straight into
 * mutableUiState. One-off events arrive as UI commands, which show an alert or end the activity
 * with or without a result. Send, resend and recovery actions go through private helpers that
 * validate the current state, raise an alert command on bad input, and otherwise launch the
 * ViewModel call on an IO coroutine.
 */
package com.daltedex.stepup.activities.emailauth

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.EditProfileActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.core.isValidEmail
import com.daltedex.stepup.core.launchIOWithGlobalExceptionHandler
import com.daltedex.stepup.utlities.LoginType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@Composable
fun EmailLoginScreenNavEntry(
    entry: NavBackStackEntry
) {
    // Passing the entry as owner ties the ViewModel to this back stack entry, so it outlives
    // recomposition and is cleared when the entry is popped.
    val viewModel: EmailLoginActivityViewModel = viewModel(viewModelStoreOwner = entry)
    val state by viewModel.uiState.collectAsState()

    val context = LocalContext.current
    // Null when the context is not an Activity; every activity-dependent action below then does
    // nothing through the safe calls.
    val activity = context as? Activity
    var alert by remember { mutableStateOf<ComposeAlertDialogVo?>(null) }

    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Keyed on the dispatcher, so a new dispatcher removes the old callback and registers a fresh
    // one. The callback reads the step at press time, so step changes need no re-registration.
    DisposableEffect(onBackPressedDispatcher) {
        EmailLoginBackCallbackDisposable(
            EmailLoginBackCallback(
                viewModel = viewModel,
                activity = activity,
            ).also {
                // Without a dispatcher owner the callback is never registered and system back is
                // not intercepted.
                onBackPressedDispatcher?.addCallback(it)
            }
        )
    }

    // Started once per composition with a Unit key; no branch suspends, so collectLatest never
    // cuts a command's handling short.
    LaunchedEffect(Unit) {
        viewModel.uiCommands.collectLatest { command ->
            when (command) {
                is EmailLoginUiCommand.ShowAlert -> alert = command.alert
                EmailLoginUiCommand.OpenProfileCreation -> {
                    activity?.apply {
                        // Finishing first keeps the login activity off the stack behind the
                        // profile editor, which is opened with a flag requiring a profile update.
                        finish()
                        startActivity(
                            Intent(this, EditProfileActivity::class.java)
                                .putExtra("require_profile_update", true)
                        )
                    }
                }
                EmailLoginUiCommand.FinishLogin -> {
                    // A plain OK result with no data signals that email login completed.
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
                is EmailLoginUiCommand.RequestSocialLogin -> {
                    // The caller gets the chosen login type's value under "user_login_type" and
                    // can start that provider's login.
                    activity?.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(
                            "user_login_type",
                            command.loginType.value
                        )
                    )
                    activity?.finish()
                }
            }
        }
    }

    // Action callbacks route through the validating helpers below; onBack uses the same step
    // dispatch as system back.
    EmailLoginScreen(
        uiState = state,
        onEmailChange = { email -> viewModel.mutableUiState.update { it.copy(email = email) } },
        onPinCodeChange = { code -> viewModel.mutableUiState.update { it.copy(pinCode = code) } },
        onRecoveryEmailChange = { email ->
            viewModel.mutableUiState.update { it.copy(recoveryEmail = email) }
        },
        onRecoveryPinCodeChange = { code ->
            viewModel.mutableUiState.update { it.copy(recoveryPinCode = code) }
        },
        onSendCode = { sendLoginCode(viewModel) },
        onVerifyCode = { viewModel.verifyEmailOtp(isAppLaunch = true) },
        onResendCode = { resendOtp(viewModel) },
        onInitiateRecoverySetup = { initiateRecoverySetup(viewModel) },
        onVerifyRecoverySetup = { verifyRecoveryEmail(viewModel) },
        onContinue = { viewModel.navigateAfterLogin() },
        onBack = { dispatchEmailLoginBackAction(viewModel, activity, state.loginStep) },
        onCancel = { viewModel.goBack() }
    )

    // The alert stays visible while the remembered value is non-null, and dismissing it clears
    // that value.
    alert?.let { alertToShow ->
        ComposeAlertDialog(
            alertToShow,
            null,
            activity,
            onDismiss = { alert = null }
        )
    }

    // The dialog is driven by state, and each choice calls resetUiState before acting on the
    // selection.
    state.matchingAccountDialog?.let { matchingAccountDialogVo ->
        MatchingAccountsPromptDialog(
            title = matchingAccountDialogVo.matchingAccountsPromptTitle,
            message = matchingAccountDialogVo.matchingAccountsPromptMessage,
            accounts = matchingAccountDialogVo.matchingAccounts,
            onDismiss = { viewModel.resetUiState() },
            onAccountSelected = { account ->
                viewModel.resetUiState()
                if (account.loginType == LoginType.APPLE) {
                    // Apple accounts are refused with an alert instead of being returned to the
                    // caller as a login request.
                    val alertContext = AppModule.getAppContext()
                    val alertDialogVo = EmailLoginAlerts.buildAlert(
                        alertContext,
                        null,
                        alertContext.getString(R.string.apple_signin_not_supported)
                    )
                    viewModel.sendUiCommand(
                        EmailLoginUiCommand.ShowAlert(alertDialogVo)
                    )
                } else {
                    // Other account types are sent back through RequestSocialLogin, which finishes
                    // the activity with that type as its result.
                    viewModel.sendUiCommand(
                        EmailLoginUiCommand.RequestSocialLogin(account.loginType)
                    )
                }
            },
            onContinueWithEmail = {
                viewModel.resetUiState()
                viewModel.verifyEmailOtp(isAppLaunch = false)
            }
        )
    }
}


private fun sendLoginCode(viewModel: EmailLoginActivityViewModel) {
    val email = viewModel.mutableUiState.value.email.trim()
    if (email.isBlank() || !isValidEmail(email)) {
        val context = AppModule.getAppContext()
        val alertDialogVo = EmailLoginAlerts.buildAlert(
            context,
            context.getString(R.string.email_invalid_title),
            context.getString(R.string.email_invalid_message)
        )
        viewModel.sendUiCommand(EmailLoginUiCommand.ShowAlert(alertDialogVo))
        return
    }
    // Runs on viewModelScope, so the request keeps going across recomposition and is cancelled
    // only when the ViewModel is cleared; the tag labels logged failures.
    viewModel.viewModelScope.launchIOWithGlobalExceptionHandler(
        { viewModel.loginOrSignUpWithEmail(email) },
        LoggingTag.LOGIN,
        "EmailAuth:sendCode"
    )
}

private fun resendOtp(viewModel: EmailLoginActivityViewModel) {
    val email = viewModel.mutableUiState.value.email.trim()
    // A blank email is ignored silently here, with no alert and no format check.
    if (email.isBlank()) return
    viewModel.viewModelScope.launchIOWithGlobalExceptionHandler(
        { viewModel.resendEmailOtp(email) },
        LoggingTag.LOGIN,
        "EmailAuth:resendCode"
    )
}

private fun initiateRecoverySetup(viewModel: EmailLoginActivityViewModel) {
    val email = viewModel.mutableUiState.value.recoveryEmail.trim()
    val userEmail = viewModel.mutableUiState.value.email.trim()
    // The recovery address must be well formed before it is compared with the login email.
    if (email.isBlank() || !isValidEmail(email)) {
        val context = AppModule.getAppContext()
        val alertDialogVo = EmailLoginAlerts.buildAlert(
            context,
            context.getString(R.string.email_invalid_title),
            context.getString(R.string.email_invalid_message),
        )
        viewModel.sendUiCommand(EmailLoginUiCommand.ShowAlert(alertDialogVo))
        return
    }
    if (email.equals(userEmail, ignoreCase = true)) {
        val context = AppModule.getAppContext()
        val alertDialogVo = EmailLoginAlerts.buildAlert(
            context,
            context.getString(R.string.recovery_email_invalid_title),
            context.getString(R.string.recovery_email_same_message),
        )
        viewModel.sendUiCommand(EmailLoginUiCommand.ShowAlert(alertDialogVo))
        return
    }
    viewModel.viewModelScope.launchIOWithGlobalExceptionHandler(
        { viewModel.addRecoveryEmail(email) },
        LoggingTag.LOGIN,
        "EmailAuth:initiateRecoverySetup"
    )
}

private fun verifyRecoveryEmail(viewModel: EmailLoginActivityViewModel) {
    val email = viewModel.mutableUiState.value.recoveryEmail.trim()
    val recoveryPinCode = viewModel.mutableUiState.value.recoveryPinCode.trim()
    // Only the PIN is checked; the recovery email is passed on without being validated again here.
    if (recoveryPinCode.isBlank()) {
        val context = AppModule.getAppContext()
        val alertDialogVo = EmailLoginAlerts.buildAlert(
            context,
            context.getString(R.string.recovery_email_invalid_title),
            context.getString(R.string.error_incorrect_pin_code)
        )
        viewModel.sendUiCommand(EmailLoginUiCommand.ShowAlert(alertDialogVo))
        return
    }
    viewModel.viewModelScope.launchIOWithGlobalExceptionHandler(
        { viewModel.verifyRecoveryEmailOtp(email, recoveryPinCode) },
        LoggingTag.LOGIN,
        "EmailAuth:verifyRecoverySetup"
    )
}
