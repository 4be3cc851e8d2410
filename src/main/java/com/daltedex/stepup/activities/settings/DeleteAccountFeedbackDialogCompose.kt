package com.daltedex.stepup.activities.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.daltedex.stepup.activities.ui.theme.AppTheme

@Composable
fun DeleteAccountFeedbackDialog(
    state: DeleteAccountFeedbackUiState,
    onFeedbackChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onContinue: () -> Unit
) {
    // Back press and outside taps both go to onDismiss, so every way of closing the dialog runs
    // the same handler. The content sizes itself instead of taking the platform dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        ),
    ) {
        AppTheme {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Transparent)
            )

            // Back presses caught inside the content also route to onDismiss.
            BackHandler { onDismiss() }

            DeleteAccountFeedbackDialogContent(
                feedbackText = state.feedbackText,
                onFeedbackTextChange = onFeedbackChange,
                isContinueEnabled = state.isContinueEnabled,
                onCancelClick = onDismiss,
                onContinueClick = onContinue
            )
        }
    }
}
