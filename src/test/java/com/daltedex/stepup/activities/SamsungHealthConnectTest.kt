/*
 * Signs in, puts 3456 of today's steps into the Samsung Health local store and starts the app from
 * the launcher. It connects Samsung Health from its tracker screen, then waits for each effect in
 * turn: the selected tracker, the button's disconnect label, today's steps in UserRepository and
 * the server's count. Last, it dismisses the screen and waits for the home tab. Every check past
 * the selection goes through waitFor, since the app's own threads produce these results.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.connectTracker
import com.daltedex.stepup.online
import com.daltedex.stepup.repositories.SamsungHealthRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.startApp
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.waitFor
import com.daltedex.stepup.waitForHomeSteps
import com.samsung.android.sdk.health.data.LocalHealthDataStore
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Samsung Health is connected from its tracker screen: step access is asked for, the tracker selected
 * (the button then offers to disconnect it) and its steps kept, sent to the server and shown on the home tab.
 */
@RunWith(RobolectricTestRunner::class)
class SamsungHealthConnectTest {

    private val server = StubServer.shared()

    @Test
    fun connectingSamsungHealthSelectsItAndItsStepsReachTheHomeTab() {
        online()
        clearPreferences()
        // Signing in first gives the steps an account id to be stored under on the server.
        val account = signInWithGoogle()
        // A one-second span starting at midnight places all 3456 steps inside today.
        val today = LocalDate.now().atStartOfDay()
        (SamsungHealthRepository.healthDataStore as LocalHealthDataStore).putSteps(today, today.plusSeconds(1), 3456)
        val main = startApp().get()
        val screen = main.connectTracker(TrackerType.SAMSUNG_HEALTH)

        waitFor("Samsung Health selected") { AppModule.userSelectedTrackerPreference.getSelectedTracker() == TrackerType.SAMSUNG_HEALTH }
        // Once the tracker is selected, the same button shows the disconnect text built from the
        // tracker's display name.
        val disconnect = main.getString(R.string.tracker_alert_positive_format, TrackerType.SAMSUNG_HEALTH.displayName)
        waitFor("the disconnect button") { screen.dialog!!.window!!.decorView.composeTexts().contains(disconnect) }
        waitFor("its steps kept") { UserRepository.getTodaySteps() == 3456 }
        // This is read directly rather than waited for, so it relies on the upload having finished
        // by the time today's steps were kept locally.
        assertEquals(3456, server.steps(account.id!!, LocalDate.now()))
        screen.dismiss()
        // The home tab shows the count with a thousands separator, as "3,456".
        main.waitForHomeSteps("3,456")
    }
}
