package com.daltedex.stepup.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.work.WorkManager
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.repositories.SamsungHealthRepository
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.samsung.android.sdk.health.data.LocalHealthDataStore
import java.time.Duration
import java.time.LocalDate
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each placed home-screen widget draws today's steps once they are read. */
@RunWith(RobolectricTestRunner::class)
class StepWidgetsTest {

    @Test
    fun eachWidgetShowsTodaysSteps() {
        SharedPreferencesWrapper.getInstance().preferences.edit().clear().commit()
        val app = RuntimeEnvironment.getApplication()
        // WorkManager runs the widgets' drawing sessions in the app's own process, as on a phone.
        app.applicationInfo.processName = app.packageName
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The user has placed one widget of each kind.
        val receivers = listOf(StepCountGlanceWidgetReceiver::class.java, StepGlanceWidgetReceiver::class.java)
        receivers.forEachIndexed { i, receiver ->
            widgets.addInstalledProvider(AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) })
            widgets.bindAppWidgetId(i + 1, ComponentName(app, receiver))
        }
        AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.SAMSUNG_HEALTH)
        val today = LocalDate.now().atStartOfDay()
        (SamsungHealthRepository.healthDataStore as LocalHealthDataStore).putSteps(today, today.plusSeconds(1), 3456)

        // Steps are read off the main thread, which redraws the widgets meanwhile.
        val sync = thread { runBlocking { StepUpRepository.syncStepsLive("StepWidgetsTest") } }
        while (sync.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Each widget's drawing session runs on the main thread, its frames timed by the main looper's clock.
        val steps = listOf("3456", "3,456")
        fun drawn() = (1..2).map { id ->
            ArrayList<View>().also { widgets.getViewFor(id)?.findViewsWithText(it, steps[id - 1], View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
        for (i in 0 until 200) {
            if (drawn().all { it }) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
        // The widgets' redraw sessions are stopped, so the test ends without waiting for them.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        assertEquals(listOf(true, true), drawn())
    }
}
