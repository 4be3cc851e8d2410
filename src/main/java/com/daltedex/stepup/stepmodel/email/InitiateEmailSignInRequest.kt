/*
 * Carries only the email address that starts an email sign-in.
 */
package com.daltedex.stepup.stepmodel.email

data class InitiateEmailSignInRequest(
    val email: String
)
