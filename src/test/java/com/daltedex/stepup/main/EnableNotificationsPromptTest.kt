/*
 * Grants the activity-recognition and notification permissions and starts the app from the
 * launcher. It then takes the app to the background and back, so that the launch prompts appear.
 * Tapping the notifications prompt's positive button must set AppPref.isStepListenerEnabled and
 * start StepsListenerService, tagged with the caller name the prompt passes.
 */
package com.daltedex.stepup.main

import android.Manifest
import android.content.DialogInterface
import com.daltedex.stepup.R
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.foregroundService.StepsListenerService
import com.daltedex.stepup.online
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Back in the app, the launch prompt's "Enable notifications" turns the step listener and its notification on. */
@RunWith(RobolectricTestRunner::class)
class EnableNotificationsPromptTest {

    private val server = StubServer.shared()

    @Test
    fun enableNotificationsStartsTheStepListener() {
        clearPreferences()
        online()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        // The controller is kept, not the activity, so the test can drive the lifecycle below.
        val main = startFromLauncher()
        // The user leaves the app and comes back: the launch prompts run.
        main.pause().stop()
        main.start().resume()
        val title = app.getString(R.string.title_notification_permission)
        waitFor("the notifications prompt") { shownAlert(title) != null }

        // The alert is looked up again here, because waitFor only reported that it showed.
        shownAlert(title)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the step listener") { AppPref.isStepListenerEnabled }

        // Drains every service started so far, and single then requires exactly one
        // StepsListenerService start among them.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        val listener = started.single { it.component?.className == StepsListenerService::class.java.name }
        assertEquals("main_step_listener_prompt", listener.getStringExtra("caller_for_logging"))
        assertTrue(AppPref.isStepListenerEnabled)
    }
}
