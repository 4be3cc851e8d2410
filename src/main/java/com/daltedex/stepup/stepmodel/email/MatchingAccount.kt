/*
 * Describes one account found for a sign-in, with nullable name and picture fields.
 */
package com.daltedex.stepup.stepmodel.email

import com.daltedex.stepup.utlities.LoginType

data class MatchingAccount(
    val userId: String?,
    val userType: String?,
    val firstName: String?,
    val lastName: String?,
    val profilePictureUrl: String?
) {
    /**
     * LoginType.fromString recomputes this from userType on every read; it is never stored.
     */
    val loginType: LoginType get() = LoginType.fromString(userType)
}
