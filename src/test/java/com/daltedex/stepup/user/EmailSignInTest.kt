package com.daltedex.stepup.user

import com.daltedex.stepup.online
import com.daltedex.stepup.waitFor
import com.daltedex.stepup.activities.emailauth.EmailLoginActivityViewModel
import com.daltedex.stepup.activities.emailauth.EmailLoginStep
import com.daltedex.stepup.utlities.UserData
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Sign-in with e-mail and a PIN stores the account; sign-out clears it. */
@RunWith(RobolectricTestRunner::class)
class EmailSignInTest {

    private val server = StubServer.shared()

    @Test
    fun signInStoresTheAccountAndSignOutClearsIt() {
        online()
        val email = "ann@example.com"
        val viewModel = EmailLoginActivityViewModel()
        viewModel.mutableUiState.update { it.copy(email = email) }
        viewModel.loginOrSignUpWithEmail(email)
        waitFor("the PIN step") { viewModel.uiState.value.loginStep == EmailLoginStep.EMAIL_PIN_VERIFY }

        viewModel.mutableUiState.update { it.copy(pinCode = server.lastPin(email)) }
        viewModel.verifyEmailOtp(false)
        waitFor("the stored account") { UserRepository.isLoggedIn() }
        assertEquals("email", UserData.userLoginType)
        assertEquals(email, UserData.userEmail)

        runBlocking { signOutWork(loggedOutDueToError = false, deleteAccount = false) }
        assertFalse(UserRepository.isLoggedIn())
        assertTrue(UserData.userId == "nullOrEmpty")
    }
}
