package com.daltedex.stepup.main

import android.Manifest
import android.app.NotificationManager
import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.notifications.StepUpFirebaseMessagingService
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.waitFor
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Tapping a friend's chat message notification opens the chat with that friend. */
@RunWith(RobolectricTestRunner::class)
class ChatNotificationTapTest {

    private val server = StubServer.shared()

    @Test
    fun aTappedChatNotificationOpensThatChat() {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        server.addUser("sam-dm", "google", "Sam", "Reed")
        server.makeFriends(me, "sam-dm")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        Robolectric.setupService(StepUpFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("stepup@fcm.example").addData("title", "Sam").addData("body", "Walk at noon?")
                .addData("type", "dm").addData("sender", """{"id":"sam-dm","firstName":"Sam","lastName":"Reed"}""").build()
        )
        waitFor("the notification") { notifications.allNotifications.isNotEmpty() }
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent

        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        val chat = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == ComparisonAndChatActivity::class.java.name }
        assertEquals("sam-dm", chat.getStringExtra("friendId"))
        assertEquals("Sam", chat.getStringExtra("friendName"))
    }
}
