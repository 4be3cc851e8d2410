/*
 * Drives the recovery e-mail view model through adding an address, sending a refused PIN and then
 * the accepted one. It then checks that a new view model loads the verified address. The stub
 * server supplies the mailed PIN through lastPin. The view model's commands flow carries the
 * refusal as an alert, which the test collects.
 */
package com.daltedex.stepup.settings

import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.activities.recoveryemail.RecoveryEmailUiCommand
import com.daltedex.stepup.activities.recoveryemail.RecoveryEmailViewModel
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.waitFor
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** A recovery e-mail is set once the PIN sent to it is entered (a wrong one is refused as wrong), and the server keeps it. */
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
        val alerts = mutableListOf<String?>()
        // Collecting starts before the wrong PIN is sent, so its alert is not missed. Any command
        // other than ShowAlert fails the cast.
        viewModel.viewModelScope.launch { viewModel.commands.collect { alerts += (it as RecoveryEmailUiCommand.ShowAlert).alert.message } }
        // This picks whichever of the two strings differs from the mailed PIN, so the code sent is
        // always wrong.
        val wrongPin = if (server.lastPin(email) == "000000") "111111" else "000000"
        viewModel.verifyRecoveryEmailOtp(email, wrongPin)
        waitFor("the wrong-code answer") { alerts.isNotEmpty() }
        assertEquals("Incorrect code", alerts.single())
        viewModel.verifyRecoveryEmailOtp(email, server.lastPin(email))
        waitFor("the verified address") { viewModel.state.value.currentEmail == email }

        // A fresh view model shares none of the first one's state, so the address it shows must
        // come from its own load.
        val reopened = RecoveryEmailViewModel()
        waitFor("the saved address") { reopened.state.value.currentEmail != null }
        assertEquals(email, reopened.state.value.currentEmail)
    }
}
