/*
 * Shows the card where the user types a recovery email and submits it, with an optional not-now
 * link under the button.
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

@Composable
fun RecoveryAddEmailStep(
    modifier: Modifier?,
    emailInput: String?,
    actionEnabled: Boolean,
    step: (String) -> Unit,
    email: () -> Unit,
    secondaryActionVisible: Boolean,
    onSecondaryClick: () -> Unit,
) {
    // Text changes go to step, and the keyboard's Done and the button go to email.
    EmailLoginParent(modifier = modifier ?: Modifier) {
        EmailLoginCard(
            title = stringResource(R.string.recovery_email_template),
            description = stringResource(R.string.recovery_email_tagline),
        ) {
            // A null emailInput shows as an empty field, and actionEnabled is passed to the field
            // as well.
            TextInputField(emailInput.orEmpty(), step, stringResource(R.string.email_placeholder), KeyboardType.Email, actionEnabled, email)
            // loading is the inverse of actionEnabled, so while the action is not allowed the
            // button is disabled and shows a spinner.
            PrimaryActionButton(text = stringResource(R.string.continue_text), loading = !actionEnabled, onClick = email)
            // RecoveryEmailScreen passes false here, so the not-now link is hidden on that screen.
            if (secondaryActionVisible) {
                TextButton(onClick = onSecondaryClick, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.not_now))
                }
            }
        }
    }
}
