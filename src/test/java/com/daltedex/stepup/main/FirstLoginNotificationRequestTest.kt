/*
 * Uses Robolectric's paused main looper as a clock. After 6 seconds the pre-request flag must
 * still be false. After 2 more seconds, 8 in all, the latest dialog must show the login permission
 * title and the flag must be set.
 */
package com.daltedex.stepup.main

import android.widget.TextView
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.online
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.signInWithGoogle
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** After the first login the main screen waits 7 seconds, then asks for the notification permission, once. */
@RunWith(RobolectricTestRunner::class)
class FirstLoginNotificationRequestTest {

    private val server = StubServer.shared()

    @Test
    fun theNotificationPermissionIsAskedForSevenSecondsAfterTheFirstLogin() {
        clearPreferences()
        online()
        signInWithGoogle()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 6 seconds is short of the 7-second delay, so no dialog may have appeared yet.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertFalse(AppPref.shownNotificationPreRequest)

        // Two more seconds bring the clock to 8, which is past the delay.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // alertTitle is the id of AppCompat's title view inside an AlertDialog.
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        assertEquals(main.getString(R.string.notification_perm_request_title_login), title)
        assertTrue(AppPref.shownNotificationPreRequest)
    }
}
