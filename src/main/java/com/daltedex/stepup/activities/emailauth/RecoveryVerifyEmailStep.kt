/*
 * Shows the card where the user enters the code sent to an email address, with a verify button and
 * a back link.
 */
package com.daltedex.stepup.activities.emailauth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.daltedex.stepup.R

/**
 * code may be null. supportingText, when given, replaces the line naming the address the code was
 * sent to.
 */
@Composable
fun RecoveryVerifyEmailStep(
    modifier: Modifier?,
    email: String,
    code: String?,
    actionEnabled: Boolean,
    onCodeChanged: (String) -> Unit,
    onActionClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    supportingText: String? = null,
) {
    EmailLoginParent(modifier = modifier ?: Modifier) {
        // With no supportingText, the description is the sent-code string filled in with email.
        EmailLoginCard(
            title = stringResource(R.string.verification_code_title),
            description = supportingText ?: stringResource(R.string.verification_code_sent_email, email),
        ) {
            // A null code shows as an empty field, and the numeric password keyboard is requested.
            // The last argument is the same onActionClick that the button runs.
            TextInputField(code.orEmpty(), onCodeChanged, "123456", KeyboardType.NumberPassword, actionEnabled, onActionClick)
            PrimaryActionButton(text = stringResource(R.string.verify_button), loading = !actionEnabled, onClick = onActionClick)
            // The back link calls onSecondaryClick, which RecoveryEmailScreen wires to
            // onCancelVerification.
            TextButton(onClick = onSecondaryClick, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.generic_button_back))
            }
        }
    }
}
