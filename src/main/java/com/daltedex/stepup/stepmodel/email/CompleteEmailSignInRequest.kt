/*
 * Carries the email address and the PIN code that finish an email sign-in.
 */
package com.daltedex.stepup.stepmodel.email

data class CompleteEmailSignInRequest(
    val email: String,
    val pinCode: String
)
