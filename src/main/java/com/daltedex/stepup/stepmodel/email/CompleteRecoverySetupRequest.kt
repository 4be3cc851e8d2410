package com.daltedex.stepup.stepmodel.email

/**
 * Request to complete recovery email setup.
 */
data class CompleteRecoverySetupRequest(
    val recoveryEmail: String,
    val pinCode: String
)
