/*
 * Signs out through UserRepository as an error-caused logout that keeps the account.
 */
package com.daltedex.stepup.utlities

import com.daltedex.stepup.user.UserRepository

internal suspend fun performHackLogout() {
    UserRepository.signOut(loggedOutDueToError = true, deleteAccount = false)
}
