package com.daltedex.stepup.user

import android.view.View
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.StepUpActivity
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.logOutFromSettings
import com.daltedex.stepup.online
import com.daltedex.stepup.openLoginPrompt
import com.daltedex.stepup.tapText
import com.daltedex.stepup.typeInField
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Signed out, the login prompt's e-mail choice signs in with the PIN the server mailed (a wrong one
 * is refused) and the prompt closes; logging out from the settings tab clears the account.
 */
@RunWith(RobolectricTestRunner::class)
class EmailSignInTest {

    private val server = StubServer.shared()

    @Test
    fun signInFromThePromptStoresTheAccountAndSignOutClearsIt() {
        online()
        clearPreferences()
        AppUtils.getInstallationId()
        val prompt = openLoginPrompt()
        val main = prompt.requireActivity() as MainActivity
        prompt.requireView().findViewById<View>(R.id.login_email)!!.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals("email_login", request.intent.getStringExtra("start_destination"))

        val screen = Robolectric.buildActivity(StepUpActivity::class.java, request.intent).setup().get()
        val root = screen.window.decorView
        val email = "ann@example.com"
        val verify = screen.getString(R.string.verify_button)
        waitFor("the e-mail step") { screen.getString(R.string.continue_text) in root.composeTexts() }
        root.typeInField(0, email)
        root.tapText(screen.getString(R.string.continue_text))
        waitFor("the PIN step") { verify in root.composeTexts() }

        val pin = server.lastPin(email)
        root.typeInField(0, pin.dropLast(1) + (pin.last() - '0' + 1) % 10)
        root.tapText(verify)
        val refusal = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && "Incorrect code" in it.window!!.decorView.composeTexts() } }
        waitFor("the wrong PIN refused") { refusal() != null }
        assertFalse(UserRepository.isLoggedIn())
        refusal()!!.window!!.decorView.tapText(screen.getString(R.string.ok))

        root.typeInField(0, pin)
        root.tapText(verify)
        waitFor("the stored account") { UserRepository.isLoggedIn() }
        assertEquals("email", UserData.userLoginType)
        assertEquals(email, UserData.userEmail)
        waitFor("the prompt closed") { main.supportFragmentManager.findFragmentByTag(MainActivity.LOGIN_OVERLAY_TAG) == null }

        logOutFromSettings()
        assertFalse(UserRepository.isLoggedIn())
        assertEquals(listOf("nullOrEmpty", "nullOrEmpty", "nullOrEmpty"), listOf(UserData.userId, UserData.userLoginType, UserData.userEmail))
    }
}
