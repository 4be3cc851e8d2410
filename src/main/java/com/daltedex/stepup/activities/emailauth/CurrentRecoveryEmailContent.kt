/*
 * Shows the current recovery email in a read-only field, with a Continue button that works only
 * once that email is verified.
 */
package com.daltedex.stepup.activities.emailauth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CurrentRecoveryEmailContent(
    modifier: Modifier,
    email: String,
    isCurrentEmailVerified: Boolean,
    onContinue: () -> Unit,
) {
    EmailLoginParent(modifier) {
        EmailLoginCard(
            title = "Current recovery email",
            description = null,
        ) {
            // With enabled false, the field is greyed out and cannot take focus, on top of being
            // read-only.
            ValueField(value = email, enabled = false)
            // The button is tonal rather than filled.
            FilledTonalButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onContinue,
                enabled = isCurrentEmailVerified,
            ) {
                Text(text = "Continue")
            }
        }
    }
}
