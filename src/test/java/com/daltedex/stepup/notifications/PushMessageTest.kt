/*
 * Sets up the messaging service with Robolectric and hands it a data-only message with a title and
 * body. It then polls until the notification is posted. The assertions read the title and text
 * from the notification's extras.
 */
package com.daltedex.stepup.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message becomes a notification with its title and text. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @Test
    fun aPushMessageIsShownAsANotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        Robolectric.setupService(StepUpFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("stepup@fcm.example").addData("title", "Sam poked you").addData("body", "Time for a walk").build()
        )
        // Polls up to 200 times, 25 ms apart, which is about 5 seconds. Each pass runs the main
        // looper's queued work and stops at the first notification.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (notifications.allNotifications.isNotEmpty()) break
            Thread.sleep(25)
        }

        // single fails if no notification or more than one was posted.
        val shown = notifications.allNotifications.single()
        assertEquals("Sam poked you", shown.extras.getString(Notification.EXTRA_TITLE))
        // The text is read with getCharSequence and then turned into a String to compare.
        assertEquals("Time for a walk", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
