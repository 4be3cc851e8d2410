/*
 * Chooses Samsung Health as the tracker, starts from the launcher, then reports a Samsung
 * disconnection through the tracker preference. The alert naming the tracker must appear, and its
 * positive button starts an intent carrying the tab extra and the OpenSamsungHealthConnect flag.
 * Handing that intent back to the same main screen through newIntent must switch it to the
 * settings tab.
 */
package com.daltedex.stepup.main

import android.content.DialogInterface
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.online
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.stepmodel.tracker.disconnection.TrackerDisconnectionErrorCode
import com.daltedex.stepup.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** A wearable lost while the app is open shows its dialog; reconnect opens its connection in the settings tab. */
@RunWith(RobolectricTestRunner::class)
class WearableDisconnectedTest {

    private val server = StubServer.shared()

    @Test
    fun theDisconnectedDialogsReconnectOpensTheTrackersConnection() {
        clearPreferences()
        online()
        // The tracker is chosen before the start, so the main screen starts with Samsung Health
        // selected.
        AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.SAMSUNG_HEALTH)
        val controller = startFromLauncher()
        val main = controller.get()

        AppModule.userSelectedTrackerPreference.notifyTrackerDisconnected(TrackerDisconnectionErrorCode.SAMSUNG)
        val name = TrackerType.SAMSUNG_HEALTH.displayName
        // The alert is matched on the tracker's display name in its title or message.
        waitFor("the disconnected dialog") { shownAlert(name) != null }
        shownAlert(name)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // Takes the latest started activity that has the tab extra, and throws if none has it.
        val reconnect = generateSequence { shadowOf(main).nextStartedActivity }.last { it.hasExtra(MainActivity.TAB_EXTRA) }
        assertTrue(reconnect.getBooleanExtra("OpenSamsungHealthConnect", false))
        // newIntent delivers the intent to the running main screen instead of building another
        // one.
        controller.newIntent(reconnect)
        ShadowLooper.idleMainLooper()
        assertEquals(MainTab.SETTINGS, main.currentTab)
    }
}
