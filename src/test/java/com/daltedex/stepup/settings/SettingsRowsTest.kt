package com.daltedex.stepup.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.SignInActivity
import com.daltedex.stepup.activities.StepUpActivity
import com.daltedex.stepup.composeNodes
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.online
import com.daltedex.stepup.tapText
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The leaderboard's gear opens the settings tab, whose rows open the recovery e-mail, step history,
 * hidden friends, blocked people and messaging screens and the follow-us pages; signed out,
 * inviting friends asks to sign in, and the Sign in row opens the sign-in screen over the home tab.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {

    private val server = StubServer.shared()

    @Test
    fun eachRowOpensItsScreen() {
        online()
        AppUtils.getInstallationId()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()
        val activity = controller.get()
        waitFor("the home tab's toolbar") { activity.findViewById<View>(R.id.app_toolbar) != null }
        // The toolbar's buttons are the info button and the gear, in that order.
        val toolbar = activity.findViewById<View>(R.id.app_toolbar)!!
        waitFor("the gear") { toolbar.composeNodes().count { SemanticsActions.OnClick in it.config } >= 2 }
        toolbar.composeNodes().last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        waitFor("the settings tab") { activity.findViewById<View>(R.id.recovery_email) != null }
        assertEquals(MainTab.SETTINGS, activity.currentTab)

        val app = shadowOf(activity.application)
        app.clearNextStartedActivities()
        for ((row, route) in listOf(R.id.recovery_email to "recovery_email", R.id.reset_step_history to "reset_step_history",
                R.id.hidden_friends to "hidden_friends", R.id.blocked_people to "blocked_people",
                R.id.messaging_settings to "messaging_settings")) {
            activity.findViewById<View>(row)!!.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(StepUpActivity::class.java.name, started.component!!.className)
            assertEquals(route, started.getStringExtra("start_destination"))
        }

        val followUs = activity.findViewById<View>(R.id.follow_us)!!
        waitFor("the follow-us links") { followUs.composeTexts().contains(activity.getString(R.string.followUsInstagram)) }
        followUs.tapText(activity.getString(R.string.followUsInstagram))
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.startsWith("https://www.instagram.com/"))

        // Signed out, inviting friends asks to sign in first.
        activity.findViewById<View>(R.id.invite_friends)!!.performClick()
        waitFor("the sign-in prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.sign_in_prompt_message), prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())

        activity.findViewById<View>(R.id.account_text)!!.performClick()
        val signIn = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, signIn.component!!.className)
        assertEquals(MainTab.HOME.key, signIn.getStringExtra(MainActivity.TAB_EXTRA))
        assertTrue(signIn.getBooleanExtra("showLoginDialog", false))
        // The host hands that intent to the running main screen, which opens the sign-in screen.
        controller.newIntent(signIn)
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
