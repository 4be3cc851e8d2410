/*
 * Three tests sign in and check the account fields kept in UserData. Google sign-in goes through
 * the login prompt, the sign-in screen and an answered sign-in result, then signs out from the
 * settings tab. Facebook from the prompt answers the SDK screen's result with a token built from
 * its own request. Facebook from the sign-in screen sets the current token directly and signs out
 * by calling the sign-out work. Each test clears preferences and goes online first.
 */
package com.daltedex.stepup.activities

import android.app.Activity
import android.content.Intent
import com.daltedex.stepup.R
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.user.signOutWork
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.logOutFromSettings
import com.daltedex.stepup.online
import com.daltedex.stepup.openLoginPrompt
import com.daltedex.stepup.waitFor
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Signing in with Google (chosen in the login prompt) or Facebook stores the account and opens the main
 * screen; signing out (Google: from the settings tab) forgets it.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val server = StubServer.shared()

    /**
     * Drains every started intent queued so far and passes once any targets the main screen; it is
     * retried because that start comes from the app's own threads.
     */
    private fun mainScreenOpenedBy(activity: Activity) = waitFor("the main screen") {
        generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun googleSignInFromTheLoginPromptStoresTheAccountAndSignOutForgetsIt() {
        online()
        clearPreferences()
        AppUtils.getInstallationId() // made at the app's first start, before any screen counts an activation
        val prompt = openLoginPrompt()
        // The prompt's Google row starts the sign-in screen from the prompt's host activity, whose
        // started intent is read next.
        prompt.requireView().findViewById<android.view.View>(R.id.login_google)!!.performClick()
        // The sign-in screen opens on Google's own sign-in.
        val screen = shadowOf(prompt.requireActivity()).nextStartedActivity
        val activity = Robolectric.buildActivity(SignInActivity::class.java, screen).setup().get()
        // The sign-in screen asks for Google's sign-in for a result, and this test answers that
        // request.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // An OK result with an empty Intent is enough for the sign-in screen to pick up the
        // signed-in Google account.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())

        mainScreenOpenedBy(activity)
        assertEquals("google", UserData.userLoginType)
        // The stored user id is the Google account's id.
        assertEquals(GoogleSignIn.getLastSignedInAccount(activity)!!.id, UserData.userId)

        // Builds a new main screen on the profile tab and confirms the log-out dialog there.
        logOutFromSettings()
        assertFalse(UserRepository.isLoggedIn())
        assertNull(GoogleSignIn.getLastSignedInAccount(activity))
        // After sign-out, UserData reports the text "nullOrEmpty" for both the user id and the
        // login type.
        assertEquals(listOf("nullOrEmpty", "nullOrEmpty"), listOf(UserData.userId, UserData.userLoginType))
    }

    @Test
    fun facebookFromTheLoginPromptOpensItsLogInScreenAndItsTokenSignsIn() {
        online()
        clearPreferences()
        val prompt = openLoginPrompt()
        // The prompt's host is the main screen, so the Facebook result is delivered to it.
        val main = prompt.requireActivity() as MainActivity
        prompt.loginButton.performClick()
        val login = shadowOf(main).nextStartedActivityForResult
        // The login button starts the SDK's FacebookActivity for a result.
        assertEquals(FacebookActivity::class.java.name, login.intent.component?.className)

        // The SDK's screen hands back the token of the account logged in there, granting what was asked.
        val request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // The third argument, "fb-bo", is the Facebook user id that is expected later as the app's
        // user id.
        val token = AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-bo", request.permissions, null, null, null, null, null, null)
        // The result is stored under the extra key the SDK's login fragment reads, as a token
        // result for the same request.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))

        // The prompt's fragment is removed once the login succeeds.
        waitFor("the prompt closed") { main.supportFragmentManager.findFragmentByTag(MainActivity.LOGIN_OVERLAY_TAG) == null }
        // A Facebook login is stored with the login type "fb" and the token's user id.
        assertEquals(listOf("fb", "fb-bo"), listOf(UserData.userLoginType, UserData.userId))
        // Registering the account on the server happens after the local login, so it is waited
        // for.
        waitFor("the server's account") { server.hasUser("fb-bo") }
    }

    @Test
    fun facebookSignInStoresTheAccountAndSignOutForgetsIt() {
        online()
        clearPreferences()
        AppUtils.getInstallationId() // made at the app's first start, before any screen counts an activation
        // Built with no intent, as the screen the launcher would show a signed-out user.
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // Setting the current token is all it takes for the open sign-in screen to log in with
        // that account.
        AccessToken.setCurrentAccessToken(
            AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-ann", listOf("public_profile", "user_friends"), null, null, null, null, null, null)
        )

        mainScreenOpenedBy(activity)
        assertEquals("fb", UserData.userLoginType)
        assertEquals("fb-ann", UserData.userId)

        // Calls the sign-out work directly rather than through the settings tab; both flags false
        // mean a plain sign-out that keeps the account.
        runBlocking { signOutWork(loggedOutDueToError = false, deleteAccount = false) }
        assertFalse(UserRepository.isLoggedIn())
        // Signing out also clears the Facebook SDK's current token.
        assertNull(AccessToken.getCurrentAccessToken())
    }
}
