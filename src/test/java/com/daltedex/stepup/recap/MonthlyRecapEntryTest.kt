/*
 * The test seeds the stub server with steps for every day of last month, sets up the main
 * activity, and simulates leaving and returning to the app with a lifecycle round trip followed by
 * idling the main looper. When last month is not in 2026 it checks that no recap dialog is ever
 * built. Otherwise it waits for the prompt, checks its title, taps its positive button, and
 * launches the recap activity from the captured intent. The recap view model's summary is compared
 * with the seeded sum, and a second return must leave the activity's recapDialog as the same
 * prompt object.
 */
package com.daltedex.stepup.recap

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.recap.ui.RecapActivity
import com.daltedex.stepup.recap.viewmodel.RecapViewModel
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.online
import com.daltedex.stepup.waitFor
import java.text.DateFormatSymbols
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * Back from the background, the main screen offers last month's recap once its every day has steps
 * (the rule counts months of 2026), and only once; the recap opens with the month's stats.
 */
@RunWith(RobolectricTestRunner::class)
class MonthlyRecapEntryTest {

    private val server = StubServer.shared()

    @Test
    fun aFullyLoggedLastMonthIsOfferedOnceOnReturn() {
        online()
        clearPreferences()
        // The return's earlier prompt, the wearable sync one, was already shown.
        AppModule.sharedPreferencesWrapper.putBoolean("showSyncWearableFREPopup", true)
        val lastMonth = YearMonth.now().minusMonths(1)
        val me = AppUtils.getInstallationId()
        // Each day gets its own count, 5000 plus the day number, so a missing or doubled day
        // changes the sum checked later; a 30-day month totals 150000 + 465 = 150465.
        for (day in 1..lastMonth.lengthOfMonth()) server.putSteps(me, lastMonth.atDay(day), 5000 + day)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The same controller is paused and stopped, then restarted and resumed, and the main
        // looper is drained so work posted on resume runs before anything is checked.
        val returnToTheApp = {
            main.pause().stop()
            main.restart().start().resume()
            ShadowLooper.idleMainLooper()
        }

        returnToTheApp()
        if (lastMonth.year != 2026) {
            // Twenty rounds of idling with 25 ms sleeps give background work about half a second
            // to post a dialog before its absence is asserted.
            repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
            assertNull(main.get().recapDialog)
            return
        }
        // The login prompt that the start offers a new user came first; the recap prompt shows over it.
        waitFor("the recap prompt") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        // shortMonths is zero-based, so monthValue minus one picks the name: a February month
        // gives index 1. The name comes from the default locale.
        val title = "View your ${DateFormatSymbols().shortMonths[lastMonth.monthValue - 1]} ${lastMonth.year} Recap?"
        assertTrue(ArrayList<View>().also { prompt.window!!.decorView.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        var started: Intent? = null
        waitFor("the recap") {
            // generateSequence drains the queue of started activities until it reaches the recap
            // intent, skipping any others started before it.
            started = generateSequence { shadowOf(main.get()).nextStartedActivity }.firstOrNull { it.component?.className == RecapActivity::class.java.name }
            started != null
        }
        val recap = Robolectric.buildActivity(RecapActivity::class.java, started).setup().get()
        val viewModel = ViewModelProvider(recap)[RecapViewModel::class.java]
        waitFor("the recap") { viewModel.uiState.value.summary != null }
        val summary = viewModel.uiState.value.summary!!
        // The summary must hold exactly the seeded sum, and the monthly ranking stats must report
        // the same total.
        assertEquals((1..lastMonth.lengthOfMonth()).sumOf { 5000 + it }, summary.totalSteps)
        assertEquals(summary.totalSteps, summary.monthlyRankingStats!!.totalSteps)
        assertNotNull(summary.monthlyStats)

        // The prompt is dismissed before the second return, so a new prompt would have to be built
        // rather than the old one still being on screen.
        prompt.dismiss()
        returnToTheApp()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        // No second recap prompt was built.
        assertSame(prompt, main.get().recapDialog)
    }
}
