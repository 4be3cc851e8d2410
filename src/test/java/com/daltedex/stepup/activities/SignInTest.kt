package com.daltedex.stepup.activities

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.daltedex.stepup.R
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.user.signOutWork
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.waitFor
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Signing in with Google or Facebook stores the account and opens the main screen; signing out forgets it. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val server = StubServer.start(0).useAsAppServer()

    @After
    fun stopServer() = server.stop()

    private fun mainScreenOpenedBy(activity: Activity) {
        var next: Intent? = null
        waitFor("the main screen") { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component?.className)
    }

    @Test
    fun googleSignInStoresTheAccountAndSignOutForgetsIt() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.button_google_signin)!!.performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())

        mainScreenOpenedBy(activity)
        assertEquals("google", UserData.userLoginType)
        assertEquals(GoogleSignIn.getLastSignedInAccount(activity)!!.id, UserData.userId)

        runBlocking { signOutWork(loggedOutDueToError = false, deleteAccount = false) }
        assertFalse(UserRepository.isLoggedIn())
        assertNull(GoogleSignIn.getLastSignedInAccount(activity))
    }

    @Test
    fun facebookSignInStoresTheAccountAndSignOutForgetsIt() {
        FacebookSdk.setApplicationId("1")
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        AccessToken.setCurrentAccessToken(
            AccessToken("fb-token", "1", "fb-ann", listOf("public_profile", "user_friends"), null, null, null, null, null, null)
        )

        mainScreenOpenedBy(activity)
        assertEquals("fb", UserData.userLoginType)
        assertEquals("fb-ann", UserData.userId)

        runBlocking { signOutWork(loggedOutDueToError = false, deleteAccount = false) }
        assertFalse(UserRepository.isLoggedIn())
        assertNull(AccessToken.getCurrentAccessToken())
    }
}
