/*
 * Syncs steps with restart set, then passes the result to runAfterSignInSteps.
 */
package com.daltedex.stepup.activities

suspend fun MainActivityViewModel.onSignInCompleted() {
    (syncStepsAndRefreshUI("signIn", true))
        .let { runAfterSignInSteps(it) }
}
