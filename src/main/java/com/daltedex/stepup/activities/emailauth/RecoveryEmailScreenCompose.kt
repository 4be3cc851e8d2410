package com.daltedex.stepup.activities.emailauth

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import com.daltedex.stepup.activities.recoveryemail.RecoveryEmailUiState
import unnamed.EmailScreenContent
import unnamed.TopBarLambda

/**
 * onBack goes only to the top bar. Every other callback and uiState are passed unchanged to
 * EmailScreenContent, which decides what to show.
 */
@Composable
fun RecoveryEmailScreen(
    uiState: RecoveryEmailUiState,
    onEmailChanged: (String) -> Unit,
    onPinChanged: (String) -> Unit,
    onSendCodeClick: () -> Unit,
    onVerifyClick: () -> Unit,
    onChangeEmailClick: () -> Unit,
    onResendClick: () -> Unit,
    onBack: () -> Unit,
) {
    Scaffold(topBar = { TopBarLambda(onBack = onBack) }) { _ ->
        EmailScreenContent(
            uiState = uiState,
            onPinChanged = onPinChanged,
            onVerifyClick = onVerifyClick,
            onResendClick = onResendClick,
            onChangeEmailClick = onChangeEmailClick,
            onEmailChanged = onEmailChanged,
            onSendCodeClick = onSendCodeClick,
        )
    }
}
