package com.daltedex.stepup.fitbit

import android.net.Uri
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.connectTracker
import com.daltedex.stepup.online
import com.daltedex.stepup.openedPage
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.startApp
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.waitFor
import com.daltedex.stepup.waitForHomeSteps
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Fitbit is connected from its tracker screen through its sign-in page, whose code comes back to the
 * app; today's steps are then read from its web API, kept, sent to the server and shown on the home tab.
 */
@RunWith(RobolectricTestRunner::class)
class FitbitStepsTest {

    private val server = StubServer.shared()

    companion object {
        /** The app builds its Fitbit client as it starts, on the address set by then: the stand-in's. */
        @JvmStatic @BeforeClass
        fun serverBeforeApp() {
            StubServer.shared()
        }
    }

    @Test
    fun fitbitConnectsThroughItsSignInPageAndItsStepsReachTheHomeTab() {
        online()
        clearPreferences()
        val account = signInWithGoogle()
        server.putFitbitSteps(LocalDate.now(), 6543)
        val app = startApp()
        val main = app.get()
        main.connectTracker(TrackerType.FITBIT)

        // The user allows access on Fitbit's page, which sends the app back its code.
        val page = main.openedPage()
        app.pause().stop() // the page's custom tab covers the app
        val allow = URL(server.fitbitUrl() + "oauth2/authorize?" + page.encodedQuery).openConnection() as HttpURLConnection
        allow.instanceFollowRedirects = false
        val back = Uri.parse(allow.getHeaderField("Location"))
        val selected = { AppModule.userSelectedTrackerPreference.getSelectedTracker() == TrackerType.FITBIT }
        val home = startApp(back, ready = selected).get()

        waitFor("its steps kept") { UserRepository.getTodaySteps() == 6543 }
        assertEquals(6543, server.steps(account.id!!, LocalDate.now()))
        home.waitForHomeSteps("6,543")
    }

    @Test
    fun aPastDayThatFitbitCountedHigherThanThePhoneKeepsFitbitsSteps() {
        val zone = ZoneId.systemDefault()
        val day = Date.from(LocalDate.now().minusDays(2).atStartOfDay(zone).toInstant())
        val merged = StepUpRepository.reconcileHistory(
            System.currentTimeMillis(), listOf(DailyStepInformation(0, day)), listOf(DailyStepInformation(5000, day)), zone)
        assertEquals(listOf(5000), merged!!.map { it.steps })
    }
}
