package com.daltedex.stepup.fitbit

import android.app.Activity
import android.net.Uri
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.online
import com.daltedex.stepup.repositories.FitbitRepository
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Fitbit is connected through its sign-in page, and today's steps are then read from its web API and kept. */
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
    fun aConnectedFitbitsStepsAreReadAndStored() {
        SharedPreferencesWrapper.getInstance().preferences.edit().clear().commit()
        online()
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        FitbitRepository.startFitbitAuth(activity)
        // The user allows access on Fitbit's page, which sends the app back its code.
        val page = shadowOf(activity).nextStartedActivity.data!!
        val allow = URL(server.fitbitUrl() + "oauth2/authorize?" + page.encodedQuery).openConnection() as HttpURLConnection
        allow.instanceFollowRedirects = false
        val code = Uri.parse(allow.getHeaderField("Location")).getQueryParameter("code")!!
        runBlocking { FitbitRepository.exchangeAuthCodeAndNotify(code) }
        assertEquals(TrackerType.FITBIT, AppModule.userSelectedTrackerPreference.getSelectedTracker())

        server.putFitbitSteps(LocalDate.now(), 6543)
        val steps = runBlocking { StepUpRepository.syncStepsLive("FitbitStepsTest") }

        assertEquals(6543, steps?.step)
        assertEquals(6543, UserRepository.getTodaySteps())
    }
}
