package com.daltedex.stepup.garmin

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.TrackerInformationFragment
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.online
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.repositories.dataSource
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.tapText
import com.daltedex.stepup.waitFor
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Garmin is connected from its tracker screen through the server's Garmin page; its steps are then read from the server and kept. */
@RunWith(RobolectricTestRunner::class)
class GarminStepsTest {

    private val server = StubServer.shared()

    companion object {
        @JvmStatic @BeforeClass
        fun serverBeforeApp() {
            StubServer.shared()
        }
    }

    @Test
    fun aConnectedGarminsStepsAreReadAndKept() {
        online()
        clearPreferences()
        val account = signInWithGoogle()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = TrackerInformationFragment().apply { arguments = bundleOf("tracker_id" to TrackerType.GARMIN.id) }
        screen.show(activity.supportFragmentManager, "tracker")
        val connect = activity.getString(R.string.tracker_button_subscribe, TrackerType.GARMIN.displayName)
        waitFor("the connect button") { screen.dialog?.window?.decorView?.composeTexts()?.contains(connect) == true }

        screen.dialog!!.window!!.decorView.tapText(connect)
        var page: Uri? = null
        waitFor("Garmin's page opened") { shadowOf(activity).nextStartedActivity?.data?.also { page = it } != null }
        // The user allows access on the page (served by the stand-in), which sends the app back to its link.
        val allow = URL(server.baseUrl() + page!!.encodedPath!!.drop(1) + "?" + page!!.encodedQuery).openConnection() as HttpURLConnection
        allow.instanceFollowRedirects = false
        assertEquals(activity.getString(R.string.challenge_deep_link), allow.getHeaderField("Location"))

        server.putGarminSteps(account.id!!, LocalDate.now(), 7654)
        val garmin = TrackerType.GARMIN.dataSource
        val zone = ZoneId.systemDefault()
        val start = LocalDate.now().atStartOfDay(zone).toInstant().toEpochMilli()
        val steps = runBlocking { garmin.getStepsForIntervalWithLimit("GarminStepsTest", start, System.currentTimeMillis(), zone, null) }

        assertEquals(7654, steps.dataOrNull?.step)
        assertEquals(7654, garmin.getLatestSteps("GarminStepsTest", System.currentTimeMillis(), zone)?.step)
    }
}
