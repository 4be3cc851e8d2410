/*
 * Reply to starting an email sign-in, with a message, the addresses that emails went to, or an
 * error.
 */
package com.daltedex.stepup.stepmodel.email

data class InitiateEmailSignInResponse(
    val message: String?,
    val emailsSent: List<String>?,
    val error: String?
)
