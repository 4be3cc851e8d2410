package com.daltedex.stepup.activities.emailauth

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

import unnamed.EmailLoginContent

/**
 * Stateless: everything shown comes from loginUiState, and every user action leaves through a
 * callback.
 */
@Composable
fun EmailLoginScreen(
    loginUiState: EmailLoginUiState,
    onEmailChange: (String) -> Unit,
    onPinChange: (String) -> Unit,
    onRecoveryEmailChange: (String) -> Unit,
    onRecoveryPinChange: (String) -> Unit,
    onContinue: () -> Unit,
    onResend: () -> Unit,
    onVerify: () -> Unit,
    onContinueWithRecovery: () -> Unit,
    onMatchingAccountsDismissed: () -> Unit,
    onMatchingAccountSelected: () -> Unit,
    onUseAnotherRecoveryEmail: () -> Unit,
    onBack: () -> Unit,
) {
    // The top bar gets only the step, onBack and onUseAnotherRecoveryEmail. The content gets the
    // full state and all other callbacks. Moving a callback between them changes where that action
    // is reachable.
    Scaffold(
        topBar =
            {
                EmailLoginTopAppBar(
                    loginStep = loginUiState.loginStep,
                    onBack = onBack,
                    onUseAnotherRecoveryEmail = onUseAnotherRecoveryEmail,
                )
            },
        content = {
            EmailLoginContent(
                loginUiState = loginUiState,
                onEmailChange = onEmailChange,
                onContinue = onContinue,
                onPinChange = onPinChange,
                onResend = onResend,
                onVerify = onVerify,
                onRecoveryEmailChange = onRecoveryEmailChange,
                onContinueWithRecovery = onContinueWithRecovery,
                onMatchingAccountSelected = onMatchingAccountSelected,
                onRecoveryPinChange = onRecoveryPinChange,
                onMatchingAccountsDismissed = onMatchingAccountsDismissed,
            )
        },
    )
}
