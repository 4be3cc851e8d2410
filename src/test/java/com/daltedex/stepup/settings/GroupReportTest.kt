/*
 * The test signs in, creates Morning Walkers on the stub server with the user as creator, stores
 * 4321 steps for today, and syncs until the group is in the local database. From the settings tab
 * it picks export data and then the group, launches GroupReportActivity from the started intent,
 * and drives its binding directly. An invalid e-mail, a start date after today and a 400-day range
 * must each show their toast, and a start six days back is shown as day/month/year. A valid
 * address must then get a comma-separated report with one line per day for the group, after which
 * the report screen finishes.
 */
package com.daltedex.stepup.settings

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.GroupReportActivity
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.call
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.online
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.tapText
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.LocalDate

/**
 * A group admin exports the group's data from the settings tab: the group is picked, a date range
 * of at most 366 days and a valid e-mail are asked for, and the server mails the report.
 */
@RunWith(RobolectricTestRunner::class)
class GroupReportTest {

    private val server = StubServer.shared()

    @Test
    fun theGroupReportIsMailed() {
        online()
        val me = signInWithGoogle().id!!
        server.call("POST", "groups", me, """{"name":"Morning Walkers"}""")
        val today = LocalDate.now()
        server.putSteps(me, today, 4321)
        waitFor("the group on the phone") {
            runBlocking { StepUpRepository.syncSteps(throw3cond = false, source = "test") }
            runBlocking { DBModule.userGroupDao.getAll() }.any { it.userGroup.name == "Morning Walkers" }
        }
        AppUtils.getInstallationId()

        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra(MainActivity.TAB_EXTRA, MainTab.SETTINGS.key)).setup().get()
        waitFor("the settings tab") { activity.findViewById<View>(R.id.group_options) != null }
        val settings = activity.supportFragmentManager.findFragmentByTag(MainTab.SETTINGS.fragmentTag) as SettingsFragment
        activity.findViewById<View>(R.id.group_options)!!.performClick()
        val options = settings.optionsBottomSheet!!.dialog!!.window!!.decorView
        waitFor("the group options") { options.composeTexts().contains(activity.getString(R.string.group_option_export_data)) }
        options.tapText(activity.getString(R.string.group_option_export_data))
        waitFor("the groups to pick from") {
            settings.optionsBottomSheet?.dialog?.window?.decorView?.composeTexts()?.contains("Morning Walkers") == true
        }
        settings.optionsBottomSheet!!.dialog!!.window!!.decorView.tapText("Morning Walkers")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GroupReportActivity::class.java.name, started.component!!.className)

        val report = Robolectric.buildActivity(GroupReportActivity::class.java, started).setup().get()
        report.binding.emailEditText.setText("not an e-mail")
        report.binding.submitButton.performClick()
        // At this point no valid address has been entered, so submitting must only show the
        // invalid e-mail toast; the last check confirms nothing was mailed to that text.
        assertEquals(report.getString(R.string.report_invalid_email), ShadowToast.getTextOfLatestToast())

        // A start after the end is refused; a start 400 days back is refused as too long a range.
        pickDateOn(report.binding.startDateText, today.plusDays(1))
        assertEquals(report.getString(R.string.invalid_group_start_date_selection), ShadowToast.getTextOfLatestToast())
        pickDateOn(report.binding.startDateText, today.minusDays(400))
        assertEquals(report.getString(R.string.long_range_warning), ShadowToast.getTextOfLatestToast())
        // Six days back to today covers seven days, within the limit.
        pickDateOn(report.binding.startDateText, today.minusDays(6))
        // The date is shown without zero padding: 5 March 2025 appears as 5/3/2025.
        assertEquals("${today.minusDays(6).dayOfMonth}/${today.minusDays(6).monthValue}/${today.minusDays(6).year}",
            report.binding.startDateText.text.toString())

        report.binding.emailEditText.setText("walkers@example.com")
        report.binding.submitButton.performClick()
        waitFor("the report") { server.lastReport("walkers@example.com") != null }
        val mailed = server.lastReport("walkers@example.com")!!
        // The whole report is the failure message, so a failed match prints it. Today's line must
        // end with the ISO date and the 4321 seeded steps.
        assertTrue(mailed, mailed.lines().any { it.startsWith("Morning Walkers,") && it.endsWith(",$today,4321") })
        // Seven group lines fit one line per day from six days back through today.
        assertEquals(7, mailed.lines().count { it.startsWith("Morning Walkers,") })
        waitFor("the report screen to close") { report.isFinishing }
        assertNull(server.lastReport("not an e-mail"))
    }

    /**
     * Clicking the field opens its date dialog, which pickDate then fills.
     */
    private fun pickDateOn(field: View, date: LocalDate) {
        field.performClick()
        pickDate(date)
    }

    /** Sets the date in the date dialog just opened and confirms it. */
    private fun pickDate(date: LocalDate) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so monthValue minus one is passed: March (3)
        // becomes 2.
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The looper is drained so that the date listener's checks and any toast they show have
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
