package com.daltedex.stepup.settings

import android.content.Intent
import android.view.View
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.SyncWearablesBottomSheet
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.TrackerInformationFragment
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.online
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.tapText
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Sent to the settings to connect a wearable, the user finds the tracker row blinking; tapping it
 * lists the trackers, and the one picked opens its own screen; once Garmin is the tracker, the row
 * opens Garmin's screen.
 */
@RunWith(RobolectricTestRunner::class)
class SyncWearablesTest {

    private val server = StubServer.shared()

    @Test
    fun thePickedTrackerOpensItsScreen() {
        online()
        AppUtils.getInstallationId()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()
        val activity = controller.get()
        controller.newIntent(Intent(activity, MainActivity::class.java)
            .putExtra(MainActivity.TAB_EXTRA, MainTab.SETTINGS.key).putExtra("Blink_SyncWearables", true))
        val settings = { activity.supportFragmentManager.findFragmentByTag(MainTab.SETTINGS.fragmentTag) as SettingsFragment? }
        waitFor("the settings tab") { settings()?.isResumed == true && activity.findViewById<View>(R.id.sync_wearable) != null }
        // The flag is read once: the row's blink starts (it runs on the animation clock).
        waitFor("the blink flag to be read") { settings()!!.requireArguments().containsKey("Blink_SyncWearables").not() }

        activity.findViewById<View>(R.id.sync_wearable)!!.performClick()
        val sheet = { activity.supportFragmentManager.findFragmentByTag("SyncWearables") as SyncWearablesBottomSheet? }
        waitFor("the trackers") { sheet()?.dialog?.window?.decorView?.composeTexts()?.contains("Fitbit") == true }
        val list = sheet()!!.dialog!!.window!!.decorView
        assertTrue(list.composeTexts().containsAll(listOf("Garmin Connect", "Health Connect")))
        list.tapText("Fitbit")

        waitFor("Fitbit's screen") { activity.supportFragmentManager.findFragmentByTag("TrackerInformationFragment") != null }
        val screen = activity.supportFragmentManager.findFragmentByTag("TrackerInformationFragment") as TrackerInformationFragment
        assertEquals("fitbit", screen.requireArguments().getString("tracker_id"))
        waitFor("the sheet to close") { sheet() == null }

        // With a tracker chosen, the row opens that tracker's screen instead of the list.
        screen.dismissNow()
        AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.GARMIN)
        activity.findViewById<View>(R.id.sync_wearable)!!.performClick()
        waitFor("Garmin's screen") { activity.supportFragmentManager.findFragmentByTag("TrackerInformationFragment") != null }
        val garmin = activity.supportFragmentManager.findFragmentByTag("TrackerInformationFragment")!!
        assertEquals("garmin", garmin.requireArguments().getString("tracker_id"))
    }
}
