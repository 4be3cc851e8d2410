/*
 * Drives the step service by hand under Robolectric. A fake step counter is registered, and the
 * selected tracker is set so that today's count is read from a local health store holding 2345
 * steps. The same sensor event is fed in again and again. After each event, the main looper is
 * drained and the notification's view is inflated to read its text. The loop stops once that count
 * has reached both the notification and the user repository.
 */
package com.daltedex.stepup.foregroundService

import android.Manifest
import android.app.NotificationManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.repositories.SamsungHealthRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.samsung.android.sdk.health.data.LocalHealthDataStore
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** A step sensor change brings today's steps into the app's store and into the ongoing notification. */
@RunWith(RobolectricTestRunner::class)
class StepsListenerServiceTest {

    @Test
    fun aSensorChangeStoresTodaysStepsAndShowsThemInTheNotification() {
        // Clears stored preferences first, so a count or tracker left by an earlier test can't
        // satisfy the assertions.
        SharedPreferencesWrapper.getInstance().preferences.edit().clear().commit()
        val app = RuntimeEnvironment.getApplication()
        // Both permissions are granted up front because the service reads the step sensor and
        // posts a notification.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(sensor)
        AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.SAMSUNG_HEALTH)
        val today = LocalDate.now().atStartOfDay()
        (SamsungHealthRepository.healthDataStore as LocalHealthDataStore).putSteps(today, today.plusSeconds(1), 2345)

        val service = Robolectric.buildService(StepsListenerService::class.java).create().get()
        // The event reports 120, yet 2345 is expected: the count that is shown comes from the
        // health store, not from the event's value.
        val event = SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(120f)).setTimestamp(1L).build()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        var shown: String? = null
        for (i in 0 until 200) {
            // The counter reports again and again while the user walks.
            service.onSensorChanged(event)
            shadowOf(Looper.getMainLooper()).idle()
            // Inflates the notification's remote views into a throwaway layout to read the step
            // text the user would see.
            shown = notifications.getNotification(2)?.contentView?.apply(app, FrameLayout(app))
                ?.findViewById<TextView>(R.id.steps_text)?.text?.toString()
            if (shown == AppUtils.formatIntString(2345)) break
            // Up to 200 tries, 25 ms apart, give background work about five seconds to finish.
            Thread.sleep(25)
        }

        assertEquals(AppUtils.formatIntString(2345), shown)
        assertEquals(2345, UserRepository.getTodaySteps())
    }
}
