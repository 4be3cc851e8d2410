/*
 * The test reads a Google Sign-In account, writes the login type, user id and logged-in flag into
 * the step counter preferences so the app starts signed in as that user, and stores steps for the
 * user on the stub server. MainActivity opens on the profile tab through TAB_EXTRA. The
 * delete_account view opens a feedback dialog, and typing into its first field and tapping
 * continue must send the feedback and bring up an AlertDialog. Confirming that dialog must end
 * with UserRepository reporting signed out and the server no longer holding the user.
 */
package com.daltedex.stepup.settings

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.online
import com.daltedex.stepup.tapText
import com.daltedex.stepup.typeInField
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.waitFor
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.LocalDate

/** Deleting the account from the settings tab sends the feedback typed first, then signs out and the server deletes the user. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    private val server = StubServer.shared()

    @Test
    fun theFeedbackIsSentAndTheAccountDeleted() {
        online()
        GoogleSignIn.getSignedInAccountFromIntent(Intent())
        // The account id is used as the user id on both the phone and the stub server.
        val me = GoogleSignIn.getLastSignedInAccount(AppModule.getApplicationContext())!!.id!!
        // commit writes synchronously, so the login state is stored before the activity reads it
        // at launch.
        AppModule.stepCounterSharedPreferences.edit().putString("userlogintype", "google")
            .putString("userId", me).putBoolean("userIsLoggedIn", true).commit()
        server.putSteps(me, LocalDate.now(), 4321)
        // Stored before the launch counts an activation: a later first read would ask Parse, which the app start doesn't set up.
        AppUtils.getInstallationId()

        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra(MainActivity.TAB_EXTRA, MainTab.PROFILE.key)).setup().get()
        waitFor("the settings tab") { activity.findViewById<TextView>(R.id.delete_account) != null }
        activity.findViewById<TextView>(R.id.delete_account)!!.performClick()
        waitFor("the feedback dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val feedback = ShadowDialog.getLatestDialog().window!!.decorView
        // Index 0 is the first text field in the feedback dialog.
        feedback.typeInField(0, "Too many reminders")
        feedback.tapText(activity.getString(R.string.continue_button))
        waitFor("the delete confirmation") { ShadowDialog.getLatestDialog() is AlertDialog }
        // The feedback must reach the server before the delete is confirmed. Only its start is
        // pinned, so whatever follows METADATA can vary.
        waitFor("the feedback on the server") { server.lastFeedback() != null }
        assertTrue(server.lastFeedback()!!.startsWith("Delete account feedback: Too many reminders METADATA"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The server check follows the sign-out wait, so it runs only after the confirm has had
        // its effect on the phone.
        waitFor("the sign-out") { !UserRepository.isLoggedIn() }
        assertFalse(server.hasUser(me))
    }
}
