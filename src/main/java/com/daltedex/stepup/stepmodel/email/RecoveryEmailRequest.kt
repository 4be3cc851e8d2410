package com.daltedex.stepup.stepmodel.email

/**
 * Request carrying the recovery email address.
 */
data class RecoveryEmailRequest(
    val recoveryEmail: String
)
