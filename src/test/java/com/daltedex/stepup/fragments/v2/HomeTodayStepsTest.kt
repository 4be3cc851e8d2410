/*
 * Stores a goal and seeds a signed-in user's steps for today on the test server, then syncs them
 * into the phone before any screen starts. It launches the splash screen and follows it into the
 * main screen that the splash screen starts. The today page is found among the main screen's child
 * fragments and polled until its count reads 6,500, and then the goal button's visibility is
 * checked.
 */
package com.daltedex.stepup.fragments.v2

import android.view.View
import android.widget.TextView
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.SplashActivity
import com.daltedex.stepup.fragments.TodayFragment
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.daltedex.stepup.waitFor
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** The home tab's today page shows a signed-in user's own steps, as the last sync stored them, against the goal. */
@RunWith(RobolectricTestRunner::class)
class HomeTodayStepsTest {

    private val server = StubServer.shared()

    @Test
    fun todaysStepsShowAgainstTheGoal() {
        SharedPreferencesWrapper.getInstance().preferences.edit().clear().commit()
        online()
        val me = signInWithGoogle().id!!
        // The goal of 10000 is stored locally, so the 6500 steps seeded below stay under it.
        AppModule.sharedPreferencesWrapper.putInt("goalValue", 10000)
        server.putSteps(me, LocalDate.now(), 6500)
        // The sync runs to completion before any screen exists, so the screens show what it
        // stored.
        runBlocking { StepUpRepository.syncSteps(throw3cond = false, source = "test") }

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // MainActivity is built from the intent the splash screen started, so it gets the same
        // extras a real launch would.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val today = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is TodayFragment }?.view }
        waitFor("today's steps") {
            // Each poll advances the main looper by 100 ms, so posted UI work gets to run between
            // checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            today()?.findViewById<TextView>(R.id.steps_count_text)?.text?.toString() == "6,500"
        }
        // 6,500 of 10,000 steps: the goal isn't reached, so its button stays hidden.
        assertEquals(View.GONE, today()!!.findViewById<View>(R.id.completion_button)!!.visibility)
    }
}
