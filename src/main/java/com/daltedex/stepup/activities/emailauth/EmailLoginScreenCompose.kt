package com.daltedex.stepup.activities.emailauth

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.daltedex.stepup.R

/**
 * Stateless: everything shown comes from uiState, and every user action leaves through a
 * callback.
 */
@Composable
fun EmailLoginScreen(
    uiState: EmailLoginUiState,
    onEmailChange: (String) -> Unit,
    onPinCodeChange: (String) -> Unit,
    onRecoveryEmailChange: (String) -> Unit,
    onRecoveryPinCodeChange: (String) -> Unit,
    onSendCode: () -> Unit,
    onVerifyCode: () -> Unit,
    onResendCode: () -> Unit,
    onInitiateRecoverySetup: () -> Unit,
    onVerifyRecoverySetup: () -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    onCancel: () -> Unit,
) {
    // The top bar gets only the step and onBack. The content gets the full state and the other
    // callbacks.
    Scaffold(
        topBar =
            {
                EmailLoginTopAppBar(
                    loginStep = uiState.loginStep,
                    onBack = onBack,
                )
            },
        content = { padding ->
            val modifier = Modifier.padding(padding)
            // Each step shows its own card; the recovery steps can be skipped with onContinue or
            // left with onBack, which continues as after login.
            when (uiState.loginStep) {
                EmailLoginStep.EMAIL_ADD -> EmailInputStep(
                    modifier, uiState.email, !uiState.isLoading, onEmailChange, onSendCode,
                )
                EmailLoginStep.EMAIL_PIN_VERIFY -> EmailVerifyPinStep(
                    modifier, uiState.email, uiState.emailsSent, uiState.pinCode, uiState.isLoading,
                    uiState.isResending, uiState.resendCooldownSecondsRemaining, onPinCodeChange, onVerifyCode, onResendCode,
                )
                EmailLoginStep.RECOVERY_EMAIL_ADD -> RecoveryAddEmailStep(
                    modifier, uiState.recoveryEmail, !uiState.isLoading, onRecoveryEmailChange, onInitiateRecoverySetup, true, onContinue,
                )
                EmailLoginStep.RECOVERY_EMAIL_PIN_VERIFY -> RecoveryVerifyEmailStep(
                    modifier, uiState.recoveryEmail, uiState.recoveryPinCode, !uiState.isLoading,
                    onRecoveryPinCodeChange, onVerifyRecoverySetup, onBack,
                )
            }
        },
    )
}

/** The step's title, with a back arrow that calls onBack. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EmailLoginTopAppBar(loginStep: EmailLoginStep, onBack: () -> Unit) {
    val title = when (loginStep) {
        EmailLoginStep.EMAIL_ADD -> R.string.stepup_email_login
        EmailLoginStep.EMAIL_PIN_VERIFY -> R.string.verification_title
        EmailLoginStep.RECOVERY_EMAIL_ADD, EmailLoginStep.RECOVERY_EMAIL_PIN_VERIFY -> R.string.recovery_email_template
    }
    TopAppBar(
        title = { Text(text = stringResource(title)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.generic_button_back))
            }
        },
    )
}
