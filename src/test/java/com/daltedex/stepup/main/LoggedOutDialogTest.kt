/*
 * Signs in, then signs out of Google's client directly, so the phone's Google sign-in is gone.
 * After starting from the launcher and advancing the looper, the test expects the log-in-again
 * alert and a logged-out UserRepository. Tapping the alert's positive button must then add the
 * login overlay fragment.
 */
package com.daltedex.stepup.main

import android.content.DialogInterface
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.waitFor
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** A user whose Google sign-in is gone from the phone is logged out and asked to log in again. */
@RunWith(RobolectricTestRunner::class)
class LoggedOutDialogTest {

    private val server = StubServer.shared()

    @Test
    fun aLoggedOutUserIsAskedToLogInAgain() {
        clearPreferences()
        online()
        signInWithGoogle()
        // Google's client is signed out directly, outside any logout the app does itself.
        GoogleSignIn.getClient(AppModule.getApplicationContext(), GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()

        val main = startFromLauncher().get()
        // The login is checked a few seconds after the start.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        waitFor("the log-in-again dialog") { shownAlert(main.getString(R.string.sign_in_prompt_message)) != null }
        assertFalse(UserRepository.isLoggedIn())

        // The alert is found again by its message text, as in the waitFor above.
        shownAlert(main.getString(R.string.sign_in_prompt_message))!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the work posted by the click run before the overlay is looked for.
        ShadowLooper.idleMainLooper()
        waitFor("the login prompt") { main.supportFragmentManager.findFragmentByTag(MainActivity.LOGIN_OVERLAY_TAG) != null }
    }
}
