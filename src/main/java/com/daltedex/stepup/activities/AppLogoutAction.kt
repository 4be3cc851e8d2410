package com.daltedex.stepup.activities

import com.daltedex.stepup.user.UserRepository

/**
 * Signs out at the user's request (not after an error), keeping the account.
 */
suspend fun appLogoutAction() {
    UserRepository.signOut(loggedOutDueToError = false,
        deleteAccount = false)
}
