/*
 * Holds everything EmailLoginScreen reads. loginStep picks the card, and a null emailsSent makes
 * the PIN step fall back to email.
 */
package com.daltedex.stepup.activities.emailauth

data class EmailLoginUiState(
    val loginStep: EmailLoginStep,
    val isLoading: Boolean,
    val isResending: Boolean,
    val resendCooldownSecondsRemaining: Int,
    val emailsSent: List<String>?,
    val email: String,
    val pinCode: String,
    val recoveryEmail: String,
    val recoveryPinCode: String,
    val matchingAccountDialog: MatchingAccountDialogVo?,
)
