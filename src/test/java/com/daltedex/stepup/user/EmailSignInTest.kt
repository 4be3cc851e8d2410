package com.daltedex.stepup.user

import com.daltedex.stepup.logOutFromSettings
import com.daltedex.stepup.online
import com.daltedex.stepup.waitFor
import com.daltedex.stepup.activities.emailauth.EmailLoginActivityViewModel
import com.daltedex.stepup.activities.emailauth.EmailLoginStep
import com.daltedex.stepup.utlities.UserData
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Sign-in with e-mail and a PIN stores the account; logging out from the settings tab clears it. */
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

        logOutFromSettings()
        assertFalse(UserRepository.isLoggedIn())
        assertEquals(listOf("nullOrEmpty", "nullOrEmpty", "nullOrEmpty"), listOf(UserData.userId, UserData.userLoginType, UserData.userEmail))
    }
}
