/*
 * Shows the PIN entry step. It names where the code was sent, takes a numeric code, and offers
 * verify and a resend that waits out a cooldown.
 */
@file:JvmName("EmailVerifyPinStepComposeKt")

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
fun EmailVerifyPinStep(
    modifier: Modifier,
    email: String,
    emailsSent: List<String>?,
    pin: String,
    isLoading: Boolean,
    isResending: Boolean,
    resendCooldownSecondsRemaining: Int,
    onPinChange: (String) -> Unit,
    onVerify: () -> Unit,
    onResend: () -> Unit,
) {
    EmailLoginParent(modifier) {
        // The addresses the code went to are named (the entered email when none were reported),
        // and onVerify is the card's main action. Resend is off while resending and during the
        // cooldown, which the button counts down.
        val sentTo = emailsSent?.takeIf { it.isNotEmpty() } ?: listOf(email)
        // Exactly two addresses use the two-address string. Any other count is comma-joined into
        // the single-address string: one address shows just that address, and three show "a, b,
        // c".
        EmailLoginCard(
            title = stringResource(R.string.verification_code_title),
            description = if (sentTo.size == 2) stringResource(R.string.verification_code_sent_two, sentTo[0], sentTo[1])
                else stringResource(R.string.verification_code_sent_email, sentTo.joinToString(", ")),
        ) {
            // NumberPassword gives a digit keyboard and masks the input. The placeholder shows
            // only while pin is empty, and Done on the keyboard also calls onVerify.
            TextInputField(pin, onPinChange, "123456", KeyboardType.NumberPassword, !isLoading, onVerify)
            // The loading flag goes to the button, while the field is disabled separately through
            // !isLoading.
            PrimaryActionButton(text = stringResource(R.string.verify_button), loading = isLoading, onClick = onVerify)
            TextButton(
                onClick = onResend,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isResending && resendCooldownSecondsRemaining <= 0,
            ) {
                val resend = stringResource(R.string.resend_code)
                // With 30 seconds left, the label is the resend text followed by "(30" plus the
                // seconds initial and ")". At 0 or below only the resend text shows, which is also
                // when the button becomes enabled, unless a resend is running.
                Text(text = if (resendCooldownSecondsRemaining > 0) "$resend ($resendCooldownSecondsRemaining${stringResource(R.string.seconds_initial)})" else resend)
            }
        }
    }
}
