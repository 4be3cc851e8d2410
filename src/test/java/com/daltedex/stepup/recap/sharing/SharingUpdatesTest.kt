/*
 * The test sets a goal of 10000, selects the Samsung Health tracker, writes 12000 of today's steps
 * into the local health data store and syncs them, so that the main screen sees the goal as met.
 * It taps the completion button, waits for the spotlight tip, and taps at the offset in
 * main.latestShare to start SharingUpdatesActivity, which it then builds from the captured intent.
 * drawOnce renders a view into a throwaway bitmap so Compose content gets laid out, and touch
 * dispatches a multi-pointer MotionEvent and then drains the main looper. A synthetic two-finger
 * spread must make the widget with the steps grow, after which SharingUpdatesCallback starts a
 * share whose chooser wraps a PNG.
 */
package com.daltedex.stepup.recap.sharing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeNodes
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.fragments.TodayFragment
import com.daltedex.stepup.online
import com.daltedex.stepup.repositories.SamsungHealthRepository
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.waitFor
import com.samsung.android.sdk.health.data.LocalHealthDataStore
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import unnamed.SharingUpdatesCallback

/**
 * Once the day's goal is met, the main screen's tap-to-share tip leads to the sharing screen, whose
 * widget shows the day's steps and grows with a pinch; its picture is shared.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SharingUpdatesTest {

    private val server = StubServer.shared()

    /**
     * createBitmap throws on a zero width or height, so this works only once the view has been
     * laid out.
     */
    private fun View.drawOnce() = draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))

    private fun View.touch(action: Int, points: List<Offset>) {
        val now = SystemClock.uptimeMillis()
        // Pointer ids run 0 to n−1, the same as the array indices, so index and id agree for every
        // event.
        val properties = Array(points.size) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { i -> MotionEvent.PointerCoords().apply { x = points[i].x; y = points[i].y; pressure = 1f; size = 1f } }
        // Down time and event time are the same for every event; the trailing arguments give no
        // meta or button state, a precision of 1 and zero device, edge flags, source and flags.
        dispatchTouchEvent(MotionEvent.obtain(now, now, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        // Draining the looper after each event lets the work the event posts run before the next
        // event is sent.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun theTipLeadsToTheSharingScreenWhereAPinchScalesTheWidgetOfTheDaysSteps() {
        online()
        clearPreferences()
        AppModule.sharedPreferencesWrapper.putInt("goalValue", 10000)
        AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.SAMSUNG_HEALTH)
        val today = LocalDate.now().atStartOfDay()
        (SamsungHealthRepository.healthDataStore as LocalHealthDataStore).putSteps(today, today.plusSeconds(1), 12000)
        runBlocking { StepUpRepository.syncSteps(throw3cond = false, source = "test") }

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true)
        val main = controller.get()
        val decor = main.window.decorView
        // The lambda searches the child fragments of each fragment for TodayFragment and yields
        // null until that fragment has a view, so each call inside the wait looks again.
        val completion = {
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is TodayFragment }?.view?.findViewById<View>(R.id.completion_button)
        }
        // Both conditions must hold: the button is visible and latestShare has a value, which is
        // used below as the tap point.
        waitFor("the goal met") { decor.drawOnce(); completion()?.visibility == View.VISIBLE && main.latestShare.value != null }
        completion()!!.performClick()
        val tip = main.getString(R.string.sharing_spotlight_tip)
        waitFor("the tap-to-share tip") { decor.drawOnce(); tip in decor.composeTexts() }
        val target = main.latestShare.value!!
        // A down and an up at the same point in window coordinates make a tap on the tip's target.
        decor.touch(MotionEvent.ACTION_DOWN, listOf(target))
        decor.touch(MotionEvent.ACTION_UP, listOf(target))

        var opened: Intent? = null
        waitFor("the sharing screen") { shadowOf(main).nextStartedActivity?.also { opened = it } != null }
        assertEquals(SharingUpdatesActivity::class.java.name, opened!!.component!!.className)
        val sharing = Robolectric.buildActivity(SharingUpdatesActivity::class.java, opened).setup().get()
        val screen = sharing.window.decorView
        // The widget's steps node is found by "12,000", the grouped form of 12000.
        fun steps(): SemanticsNode? = screen.composeNodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "12,000" } == true }
        waitFor("the day's steps on the widget") { screen.drawOnce(); steps() != null }

        // Two fingers spread apart over the widget.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the widget's entry animation
        screen.drawOnce()
        val before = steps()!!.boundsInWindow
        val c = before.center
        screen.touch(MotionEvent.ACTION_DOWN, listOf(c - Offset(20f, 0f)))
        // The action code holds pointer index 1: ACTION_POINTER_DOWN (5) | (1 shl 8) gives 261,
        // which marks the second finger going down.
        screen.touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), listOf(c - Offset(20f, 0f), c + Offset(20f, 0f)))
        // Each move spreads both fingers a further 8 px from the centre; after 10 moves each is
        // 100 px out, so the gap grows from 40 px to 200 px.
        for (step in 1..10) screen.touch(MotionEvent.ACTION_MOVE, listOf(c - Offset(20f + 8f * step, 0f), c + Offset(20f + 8f * step, 0f)))
        // The second finger lifts at the final positions, then the first finger lifts alone.
        screen.touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), listOf(c - Offset(100f, 0f), c + Offset(100f, 0f)))
        screen.touch(MotionEvent.ACTION_UP, listOf(c - Offset(100f, 0f)))
        screen.drawOnce()
        // Its height, since the canvas clips the sides.
        assertTrue("the widget grew", steps()!!.boundsInWindow.height > before.height * 1.5f)

        SharingUpdatesCallback(sharing, 3).invoke(ShareDestination.ME)
        var chooser: Intent? = null
        waitFor("the share sheet") {
            // The screen waits a moment before it captures its canvas.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            screen.drawOnce()
            // Started activities are drained until a chooser is found, and any others are skipped.
            chooser = generateSequence { shadowOf(sharing).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        assertEquals("image/png", chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
    }
}
