@file:JvmName("EmailVerifyPinStepComposeKt")

package com.daltedex.stepup.activities.emailauth

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import unnamed.VerificationCodeContent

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
        // The entered email is shown as the identifier, and onVerify is the code content's main
        // action. Resend availability depends on isResending and the cooldown seconds remaining.
        VerificationCodeContent(
            emailsSent = emailsSent,
            identifier = email,
            code = pin,
            onCodeChange = onPinChange,
            isLoading = isLoading,
            onAction = onVerify,
            isResending = isResending,
            resendCooldownSecondsRemaining = resendCooldownSecondsRemaining,
            onResend = onResend,
        )
    }
}
