package com.daltedex.stepup.activities.emailauth

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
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
import com.daltedex.stepup.activities.recoveryemail.RecoveryEmailUiState

/**
 * onBackClick goes only to the top bar. The body shows, in this order: a loader while the saved
 * address loads, the code step while an added address waits for its code, the saved address, or
 * the step that adds one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecoveryEmailScreen(
    state: RecoveryEmailUiState,
    onEmailChanged: (String) -> Unit,
    onPinChanged: (String) -> Unit,
    onAddRecoveryClick: () -> Unit,
    onVerifyClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onCancelVerification: () -> Unit,
    onBackClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.recovery_email_template)) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.generic_button_back))
                    }
                },
            )
        }
    ) { paddingValues ->
        val modifier = Modifier.fillMaxSize().padding(paddingValues)
        val pendingEmail = state.pendingEmail
        val currentEmail = state.currentEmail
        when {
            state.isLoading && currentEmail == null && !state.isVerifying ->
                EmailLoginParent(modifier) { CircularProgressIndicator() }
            // A verifying state without a pending address falls through to the other screens.
            state.isVerifying && !pendingEmail.isNullOrBlank() -> RecoveryVerifyEmailStep(
                modifier, pendingEmail, state.pinCode, !state.isLoading, onPinChanged, onVerifyClick, onCancelVerification,
            )
            !currentEmail.isNullOrBlank() ->
                CurrentRecoveryEmailContent(modifier, currentEmail, !state.isLoading, onRemoveClick)
            else -> RecoveryAddEmailStep(
                modifier, state.newEmail, !state.isLoading, onEmailChanged, onAddRecoveryClick, false, {},
            )
        }
    }
}
