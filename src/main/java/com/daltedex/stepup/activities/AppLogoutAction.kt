package com.daltedex.stepup.activities

import com.daltedex.stepup.user.UserRepository

/**
 * Asks for a forced sign-out if the call fails, but not for the 404 case.
 */
suspend fun appLogoutAction() {
    UserRepository.signOut(forceSignOutIfFails = true,
        forceSignout404 = false)
}
