package com.daltedex.stepup.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/** Each placed home-screen widget draws today's steps in its own layout once they are read, and again as more are read. */
@RunWith(RobolectricTestRunner::class)
class StepWidgetsTest {

    @Test
    fun eachWidgetShowsTodaysSteps() {
        SharedPreferencesWrapper.getInstance().preferences.edit().clear().commit()
        val app = RuntimeEnvironment.getApplication()
        // WorkManager runs the widgets' drawing sessions in the app's own process, as on a phone.
        app.applicationInfo.processName = app.packageName
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The user has placed two step-count widgets and one stats widget.
        val receivers = listOf(StepCountGlanceWidgetReceiver::class.java, StepCountGlanceWidgetReceiver::class.java, StepGlanceWidgetReceiver::class.java)
        receivers.distinct().forEach { widgets.addInstalledProvider(AppWidgetProviderInfo().apply { provider = ComponentName(app, it) }) }
        receivers.forEachIndexed { i, receiver -> widgets.bindAppWidgetId(i + 1, ComponentName(app, receiver)) }
        AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.SAMSUNG_HEALTH)
        val today = LocalDate.now().atStartOfDay()

        // The texts each widget draws: a count widget the count alone, the stats widget the grouped count over the distance.
        fun texts(view: View?): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun drawn() = (1..3).map { texts(widgets.getViewFor(it)) }
        listOf(Triple(2468L, "2468", listOf("2,468", "1.2 mi")), Triple(3307L, "5775", listOf("5,775", "2.9 mi"))).forEachIndexed { i, (more, count, stats) ->
            (SamsungHealthRepository.healthDataStore as LocalHealthDataStore).putSteps(today.plusSeconds(i * 2L), today.plusSeconds(i * 2L + 1), more)
            // Ten minutes on, the tracker is read again.
            AppModule.sharedPreferencesWrapper.preferences.edit().remove("ncl_rate_limit").commit()
            // Steps are read off the main thread, which redraws the widgets meanwhile.
            val sync = thread { runBlocking { StepUpRepository.syncStepsLive("StepWidgetsTest") } }
            while (sync.isAlive) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // Each widget's drawing session runs on the main thread, its frames timed by the main looper's clock.
            val expected = listOf(listOf(count), listOf(count), stats)
            for (n in 0 until 200) {
                if (drawn() == expected) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(25)
            }
            assertEquals(expected, drawn())
        }
        // The widgets' redraw sessions are stopped, so the test ends without waiting for them.
        WorkManager.getInstance(app).cancelAllWork().result.get()
    }
}
