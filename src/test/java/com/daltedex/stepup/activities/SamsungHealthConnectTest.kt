package com.daltedex.stepup.activities

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.online
import com.daltedex.stepup.repositories.SamsungHealthRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.tapText
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.waitFor
import com.samsung.android.sdk.health.data.LocalHealthDataStore
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Samsung Health is connected from its tracker screen: step access is asked for, the tracker selected and its steps kept. */
@RunWith(RobolectricTestRunner::class)
class SamsungHealthConnectTest {

    private val server = StubServer.shared()

    @Test
    fun connectingSamsungHealthSelectsItAndKeepsItsSteps() {
        online()
        clearPreferences()
        val today = LocalDate.now().atStartOfDay()
        (SamsungHealthRepository.healthDataStore as LocalHealthDataStore).putSteps(today, today.plusSeconds(1), 3456)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = TrackerInformationFragment().apply { arguments = bundleOf("tracker_id" to TrackerType.SAMSUNG_HEALTH.id) }
        screen.show(activity.supportFragmentManager, "tracker")
        val connect = activity.getString(R.string.tracker_button_subscribe, TrackerType.SAMSUNG_HEALTH.displayName)
        waitFor("the connect button") { screen.dialog?.window?.decorView?.composeTexts()?.contains(connect) == true }

        screen.dialog!!.window!!.decorView.tapText(connect)

        waitFor("Samsung Health selected") { AppModule.userSelectedTrackerPreference.getSelectedTracker() == TrackerType.SAMSUNG_HEALTH }
        waitFor("its steps kept") { UserRepository.getTodaySteps() == 3456 }
    }
}
