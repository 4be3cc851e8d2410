package com.daltedex.stepup.garmin

import android.net.Uri
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.connectTracker
import com.daltedex.stepup.online
import com.daltedex.stepup.openedPage
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.startApp
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.waitFor
import com.daltedex.stepup.waitForHomeSteps
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Garmin is connected from its tracker screen through the server's Garmin page, which returns to the
 * app's challenge link; its steps are then read from the server, kept and shown on the home tab.
 */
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
    fun garminConnectsThroughItsPageAndItsStepsReachTheHomeTab() {
        online()
        clearPreferences()
        val account = signInWithGoogle()
        val app = startApp()
        val main = app.get()
        main.connectTracker(TrackerType.GARMIN)

        // The user allows access on the page (served by the stand-in), which sends the app back to its link.
        val page = main.openedPage()
        app.pause().stop() // the page's custom tab covers the app
        val allow = URL(page.toString()).openConnection() as HttpURLConnection
        allow.instanceFollowRedirects = false
        val back = allow.getHeaderField("Location")
        assertEquals(main.getString(R.string.challenge_deep_link), back)
        server.putGarminSteps(account.id!!, LocalDate.now(), 7654)
        val home = startApp(Uri.parse(back)).get()

        assertEquals(TrackerType.GARMIN, AppModule.userSelectedTrackerPreference.getSelectedTracker())
        waitFor("its steps kept") { UserRepository.getTodaySteps() == 7654 }
        assertEquals(7654, server.steps(account.id!!, LocalDate.now()))
        home.waitForHomeSteps("7,654")
    }
}
