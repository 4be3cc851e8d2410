@file:JvmName("EmailInputStepComposeKt")

package com.daltedex.stepup.activities.emailauth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

import com.daltedex.stepup.R

@Composable
fun EmailInputStep(
    modifier: Modifier,
    email: String,
    enabled: Boolean,
    onEmailChange: (String) -> Unit,
    onContinue: () -> Unit,
) {
    EmailLoginParent(modifier) {
        EmailLoginCard(
            title = stringResource(R.string.stepup_email_login),
            description = stringResource(R.string.email_login_description),
        ) {
            // The keyboard's Done action calls onContinue, the same handler as the button, so
            // submitting from the keyboard and tapping Continue behave identically.
            TextInputField(
                text = email,
                onValueChange = onEmailChange,
                placeholder = stringResource(R.string.email_placeholder),
                keyboardType = KeyboardType.Email,
                enabled = enabled,
                onDone = onContinue,
            )

            // Shares the enabled flag with the field, so whatever disables input also disables
            // submitting.
            Button(
                onClick = onContinue,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
            ) {
                Text(text = stringResource(R.string.continue_text))
            }
        }
    }
}
