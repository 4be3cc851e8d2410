package com.daltedex.stepup.activities

import com.daltedex.stepup.user.UserRepository

/**
 * Signs out at the user's request (not after an error), outside the goal screen.
 */
suspend fun appLogoutAction() {
    UserRepository.signOut(loggedOutDueToError = false,
        goalActivity = false)
}
