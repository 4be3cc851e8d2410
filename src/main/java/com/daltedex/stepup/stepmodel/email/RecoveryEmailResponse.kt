/*
 * Models a recovery email reply, where getResolvedEmail prefers recoveryEmailAddress and falls
 * back to email.
 */
package com.daltedex.stepup.stepmodel.email

data class RecoveryEmailResponse(
  val recoveryEmailAddress: String?,
  val email: String?,
  val error: String?
) {
  fun getResolvedEmail(): String? = recoveryEmailAddress ?: email
}
