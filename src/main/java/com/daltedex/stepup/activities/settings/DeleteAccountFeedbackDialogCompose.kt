/*
 * Draws the account-deletion feedback prompt as a Compose dialog: a card with a title, a message,
 * a multi-line text field and Cancel / Continue buttons. The outer composable takes the current
 * state and three callbacks, and passes the text and the enabled flag down to the private card
 * composable. Every way of closing (Cancel, a back press or a tap outside) ends in onDismiss. The
 * dialog holds no state of its own, so what it shows comes only from state.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R

@Composable
fun DeleteAccountFeedbackDialog(
    state: DeleteAccountFeedbackUiState,
    onFeedbackChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onContinue: () -> Unit
) {
    // Closing requests only call onDismiss; the dialog stays on screen until the caller removes it
    // from composition.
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

            // Sends a back press to the same onDismiss that Cancel and outside taps use.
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

/** The feedback card: title, message, the text field and the cancel / continue buttons. */
@Composable
private fun DeleteAccountFeedbackDialogContent(
    feedbackText: String,
    onFeedbackTextChange: (String) -> Unit,
    isContinueEnabled: Boolean,
    onCancelClick: () -> Unit,
    onContinueClick: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface
    ) {
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.feedback_dialog_title), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(R.string.feedback_dialog_message), style = MaterialTheme.typography.bodyMedium)
            // Each keystroke goes to onFeedbackTextChange and comes back as feedbackText, so the
            // field shows only what the state holds.
            OutlinedTextField(
                value = feedbackText,
                onValueChange = onFeedbackTextChange,
                placeholder = { Text(stringResource(R.string.feedback_hint)) },
                modifier = Modifier.fillMaxWidth(),
                minLines = 3
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onCancelClick) { Text(stringResource(R.string.cancel)) }
                // Continue is clickable only while state.isContinueEnabled is true; Cancel is
                // always enabled.
                Button(onClick = onContinueClick, enabled = isContinueEnabled) { Text(stringResource(R.string.continue_button)) }
            }
        }
    }
}
