package com.daltedex.stepup.activities

import android.Manifest
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.tapText
import com.daltedex.stepup.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The first run proposes a goal from the average steps; Continue keeps it and opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class FirstRunGoalTest {

    private val server = StubServer.start(0).useAsAppServer()

    @After
    fun stopServer() = server.stop()

    @Test
    fun theGoalProposedFromTheAverageIsKeptOnContinue() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = Intent(ApplicationProvider.getApplicationContext(), FirstRunGoalActivity::class.java)
            .putExtra("AVG_STEPS", 7230.0)
        val activity = Robolectric.buildActivity(FirstRunGoalActivity::class.java, intent).setup().get()

        activity.window.decorView.tapText("CONTINUE")
        waitFor("the main screen") { activity.isFinishing }

        assertEquals(7500, AppModule.sharedPreferencesWrapper.getInt("goalValue"))
        assertTrue(AppModule.sharedPreferencesWrapper.getBoolean("GOAL_BUTTON_CLICKED"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
