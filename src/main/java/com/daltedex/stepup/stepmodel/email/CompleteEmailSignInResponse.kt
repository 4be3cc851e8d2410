/*
 * Reply to finishing an email sign-in; every field is nullable, so a missing value arrives as
 * null.
 */
package com.daltedex.stepup.stepmodel.email

data class CompleteEmailSignInResponse(
    val userId: String?,
    val userToken: String?,
    val error: String?,
    val newUser: Boolean?,
    val promptRecoveryEmail: Boolean?
)
