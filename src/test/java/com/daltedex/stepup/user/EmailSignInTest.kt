package com.daltedex.stepup.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.SignInActivity
import com.daltedex.stepup.activities.StepUpActivity
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.fragments.FacebookDialogFragment
import com.daltedex.stepup.logOutFromSettings
import com.daltedex.stepup.online
import com.daltedex.stepup.openLoginPrompt
import com.daltedex.stepup.tapText
import com.daltedex.stepup.typeInField
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.waitFor
import com.daltedex.stepup.windows
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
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
        val email = "ann@example.com"
        val (_, screen) = emailUpToThePin(prompt, email)
        val root = screen.window.decorView
        val verify = screen.getString(R.string.verify_button)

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

    @Test
    fun aGoogleAccountsEmailOffersThatAccountWhichSignsInAndContinuingWithEmailSignsInByEmail() {
        online()
        clearPreferences()
        AppUtils.getInstallationId()
        val signIn = openLoginPrompt()
        val start = signIn.requireActivity()
        signIn.requireView().findViewById<View>(R.id.login_google)!!.performClick()
        googleSignInStartedBy(start)
        val google = GoogleSignIn.getLastSignedInAccount(start)!!
        logOutFromSettings()

        // The Google account's e-mail, typed into the e-mail sign-in, is answered with that account, which the user picks.
        var prompt = openLoginPrompt()
        val (request, first) = emailUpToThePin(prompt, google.email!!)
        var screen = first
        val main = prompt.requireActivity() as MainActivity
        fun matchingPrompt() = windows().firstOrNull { "Google" in it.composeTexts() }
        fun enterPin() {
            screen.window.decorView.typeInField(0, server.lastPin(google.email!!))
            screen.window.decorView.tapText(screen.getString(R.string.verify_button))
            waitFor("the matching accounts") { matchingPrompt() != null }
        }
        enterPin()
        matchingPrompt()!!.tapText("Google")
        waitFor("the e-mail screen closed") { screen.isFinishing }
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        googleSignInStartedBy(main)
        assertEquals(listOf("google", google.id), listOf(UserData.userLoginType, UserData.userId))
        logOutFromSettings()
        // The main screens opened while signed in with Google check that sign-in 3 s after they start and, finding it
        // gone, sign out an e-mail login made since; a user takes longer than that to sign in again, so they check now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // Continuing with the e-mail there signs in by e-mail.
        prompt = openLoginPrompt()
        val again = prompt.requireActivity() as MainActivity
        screen = emailUpToThePin(prompt, google.email!!).second
        enterPin()
        matchingPrompt()!!.tapText(screen.getString(R.string.stepup_email_login))
        waitFor("the e-mail login") { UserRepository.isLoggedIn() }
        assertEquals(listOf("email", google.email), listOf(UserData.userLoginType, UserData.userEmail))
        waitFor("the prompt closed") { again.supportFragmentManager.findFragmentByTag(MainActivity.LOGIN_OVERLAY_TAG) == null }
    }

    /** The login prompt's e-mail choice opens the e-mail sign-in, which, given the address, asks for the mailed PIN. */
    private fun emailUpToThePin(prompt: FacebookDialogFragment, email: String): Pair<ShadowActivity.IntentForResult, StepUpActivity> {
        prompt.requireView().findViewById<View>(R.id.login_email)!!.performClick()
        val request = shadowOf(prompt.requireActivity()).nextStartedActivityForResult
        assertEquals("email_login", request.intent.getStringExtra("start_destination"))
        val screen = Robolectric.buildActivity(StepUpActivity::class.java, request.intent).setup().get()
        val root = screen.window.decorView
        waitFor("the e-mail step") { screen.getString(R.string.continue_text) in root.composeTexts() }
        root.typeInField(0, email)
        root.tapText(screen.getString(R.string.continue_text))
        waitFor("the PIN step") { screen.getString(R.string.verify_button) in root.composeTexts() }
        return request to screen
    }

    /** The sign-in screen that the activity opened runs its Google sign-in, which the Google stand-in answers, and opens the main screen. */
    private fun googleSignInStartedBy(activity: Activity) {
        val screen = Robolectric.buildActivity(SignInActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The Google sign-in it asked for, past the sign-in screen that an earlier log-out opens 3 s on, if that came since.
        val request = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.action == GoogleSignInClient.ACTION_SIGN_IN }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        waitFor("the main screen") { generateSequence { shadowOf(screen).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name } }
    }
}
