package com.daltedex.stepup.settings

import com.daltedex.stepup.activities.recoveryemail.RecoveryEmailViewModel
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** A recovery e-mail is set once the PIN sent to it is entered, and the server keeps it. */
@RunWith(RobolectricTestRunner::class)
class RecoveryEmailTest {

    private val server = StubServer.shared()

    @Test
    fun theVerifiedAddressIsKeptByTheServer() {
        online()
        val account = signInWithGoogle()
        val email = "backup@example.com"

        val viewModel = RecoveryEmailViewModel()
        waitFor("the saved address") { !viewModel.state.value.isLoading }
        viewModel.addRecoveryEmail(email)
        waitFor("the PIN step") { viewModel.state.value.isVerifying }
        viewModel.verifyRecoveryEmailOtp(email, server.lastPin(email))
        waitFor("the verified address") { viewModel.state.value.currentEmail == email }

        val reopened = RecoveryEmailViewModel()
        waitFor("the saved address") { reopened.state.value.currentEmail != null }
        assertEquals(email, reopened.state.value.currentEmail)
    }
}
