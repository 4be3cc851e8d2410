/*
 * Sends an explicit broadcast straight to the dismissal receiver and drains the main looper so the
 * receiver runs. It then searches Robolectric's captured log under the FirebaseAnalytics tag for
 * the event.
 */
package com.daltedex.stepup.foregroundService

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Swiping the ongoing step notification away reaches its receiver, which reports it. */
@RunWith(RobolectricTestRunner::class)
class StepsNotificationDismissedTest {

    @Test
    fun dismissingTheStepNotificationIsReported() {
        val app = RuntimeEnvironment.getApplication()

        app.sendBroadcast(Intent(app, StepsListenerNotificationDismissedReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        // Only the start of the message is matched, so whatever the receiver logs after the event
        // name doesn't affect the check.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event StickyNotificationDismissed ") })
    }
}
