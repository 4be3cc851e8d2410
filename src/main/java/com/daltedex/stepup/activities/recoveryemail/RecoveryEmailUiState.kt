/*
 * Holds the recovery email screen's loading flags, saved and pending addresses, and typed inputs.
 */
package com.daltedex.stepup.activities.recoveryemail

data class RecoveryEmailUiState(
    val isLoading: Boolean,
    val currentEmail: String?,
    val isVerifying: Boolean,
    val pendingEmail: String?,
    val newEmail: String,
    val pinCode: String,
)
