package com.daltedex.stepup.settings

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.StepUpActivity
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeNodes
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.fragments.FacebookDialogFragment
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.pref.AppPref
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.tapSignInRow
import com.daltedex.stepup.tapText
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/**
 * The leaderboard's gear opens the settings tab, whose rows open the recovery e-mail, hidden friends,
 * blocked people and messaging screens, the goal picker, the streak mode dialog (whose button turns
 * the strict streak on), the store's page, the help sheet (whose row opens step history), the ads
 * testing toggle, the recap (a new user's has no history yet) and the follow-us pages; signed out,
 * editing the profile and inviting friends ask to sign in, and the Sign in row opens the login
 * prompt over the home tab (the one the main screen opened with was skipped, which closed it).
 * Signed in, a goal picked in the goal picker reaches the server and shows on its row; offline, the
 * phone buzzes and the row keeps the goal from before.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {

    private val server = StubServer.shared()

    @Before
    fun start() {
        online()
        clearPreferences()
        AppUtils.getInstallationId()
    }

    /** Launches the main screen and opens the settings tab with the leaderboard's gear. */
    private fun openSettingsTab(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()
        val activity = controller.get()
        waitFor("the home tab's toolbar") { activity.findViewById<View>(R.id.app_toolbar) != null }
        // The toolbar's buttons are the info button and the gear, in that order.
        val toolbar = activity.findViewById<View>(R.id.app_toolbar)!!
        waitFor("the gear") { toolbar.composeNodes().count { SemanticsActions.OnClick in it.config } >= 2 }
        toolbar.composeNodes().last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        waitFor("the settings tab") { activity.findViewById<View>(R.id.recovery_email) != null }
        assertEquals(MainTab.SETTINGS, activity.currentTab)
        return controller
    }

    @Test
    fun aPickedGoalReachesTheServerAndItsRow() {
        val account = signInWithGoogle()
        val activity = openSettingsTab().get()
        activity.findViewById<View>(R.id.goal_layout)!!.performClick()
        waitFor("the goal dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<NumberPicker>(R.id.goal_number_picker)!!.value = 11 // 2500 + 500 * 11
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the new goal on its row") { activity.findViewById<TextView>(R.id.goalValueText)!!.text == AppUtils.formatIntString(8000) }
        assertEquals(8000, server.goal(account.id))
        assertEquals(8000, AppPref.stepGoal)

        // Offline, the upload fails: the phone buzzes and the row keeps the goal from before.
        val manager = activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        activity.findViewById<View>(R.id.goal_layout)!!.performClick()
        waitFor("the goal dialog again") { ShadowDialog.getLatestDialog().let { it !== dialog && it?.isShowing == true } }
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        again.findViewById<NumberPicker>(R.id.goal_number_picker)!!.value = 13
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val decor = activity.window.decorView
        waitFor("the buzz") { shadowOf(decor).lastHapticFeedbackPerformed() == HapticFeedbackConstants.LONG_PRESS }
        assertEquals(AppUtils.formatIntString(8000), activity.findViewById<TextView>(R.id.goalValueText)!!.text)
        assertEquals(8000, server.goal(account.id))
    }

    @Test
    fun eachRowOpensItsScreen() {
        val controller = openSettingsTab()
        val activity = controller.get()
        // Signed out, the main screen opened with the login prompt; its skip link closes it.
        val loginPrompt = { activity.supportFragmentManager.findFragmentByTag(MainActivity.LOGIN_OVERLAY_TAG) as FacebookDialogFragment? }
        loginPrompt()!!.requireView().findViewById<View>(R.id.skip_login_2)!!.performClick()
        waitFor("the prompt closed") { loginPrompt() == null }

        val app = shadowOf(activity.application)
        app.clearNextStartedActivities()
        for ((row, route) in listOf(R.id.recovery_email to "recovery_email", R.id.hidden_friends to "hidden_friends", R.id.blocked_people to "blocked_people",
                R.id.messaging_settings to "messaging_settings")) {
            activity.findViewById<View>(row)!!.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(StepUpActivity::class.java.name, started.component!!.className)
            assertEquals(route, started.getStringExtra("start_destination"))
        }

        // Signed out, editing the profile asks to sign in first.
        activity.findViewById<View>(R.id.edit_profile)!!.performClick()
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.login_required_message), notice.findViewById<TextView>(android.R.id.message)!!.text.toString())
        notice.dismiss()

        // The daily goal row opens the goal picker.
        activity.findViewById<View>(R.id.goal_layout)!!.performClick()
        waitFor("the goal dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val goalDialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(goalDialog.findViewById<View>(R.id.goal_number_picker) != null)
        goalDialog.dismiss()

        // The streak mode row draws its dialog over the tab; its button turns the strict streak on.
        activity.findViewById<View>(R.id.streak_layout)!!.performClick()
        val overlay = activity.findViewById<View>(R.id.composeView)!!
        val streakDialog = { ShadowDialog.getLatestDialog()?.window?.decorView }
        waitFor("the streak mode dialog") { streakDialog()?.composeTexts()?.contains("Turn on streak mode") == true }
        streakDialog()!!.tapText("Turn on streak mode")
        waitFor("the strict streak") { activity.findViewById<TextView>(R.id.streakValueTextView)!!.text == activity.getString(R.string.strict_streak) }
        assertEquals(View.GONE, overlay.visibility)

        // Rating opens the store's page of the app.
        activity.findViewById<View>(R.id.rate_app)!!.performClick()
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)

        // The help sheet's step history row opens that screen and closes the sheet.
        activity.findViewById<View>(R.id.help_layout)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.textRoutineStrength)!!.performClick()
        val history = shadowOf(activity).nextStartedActivity
        assertEquals("reset_step_history", history.getStringExtra("start_destination"))
        assertTrue(!sheet.isShowing)

        // The ads testing toggle flips the flag.
        val testing = AppPref.testingAds
        activity.findViewById<View>(R.id.testing_ads)!!.performClick()
        assertEquals(!testing, AppPref.testingAds)

        // A new user's recap has no history to show yet.
        activity.findViewById<View>(R.id.recap)!!.performClick()
        waitFor("the recap answer") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && it !== goalDialog } == true }
        assertEquals(activity.getString(R.string.recap_dialog_available_message),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        ShadowDialog.getLatestDialog().dismiss()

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

        // The Sign in row opens the login prompt again, over the home tab.
        controller.tapSignInRow()
        assertEquals(MainTab.HOME, activity.currentTab)
    }
}
