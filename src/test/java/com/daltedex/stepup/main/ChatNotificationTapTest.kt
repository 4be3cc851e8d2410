/*
 * Drives a push through the app's messaging service, reads the tap intent of the notification it
 * posts, and starts the main screen with that intent to see where it leads. signedInWithFriend
 * prepares the stub server and the signed-in state first, and only then does tapOfPush feed in the
 * push data and return the saved intent. The chat test follows the main screen's started
 * activities into the chat screen. The poke test checks that the main screen's own container holds
 * only the alerts list.
 */
package com.daltedex.stepup.main

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.alertRows
import com.daltedex.stepup.call
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.notifications.StepUpFirebaseMessagingService
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.waitFor
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Tapping a push notification opens the screen it names: a friend's chat message that chat, a poke the alerts tab. */
@RunWith(RobolectricTestRunner::class)
class ChatNotificationTapTest {

    /**
     * The shared stub server is used by every test class here, and each test adds its friend under
     * its own id.
     */
    private val server = StubServer.shared()

    /** Signs in, with the named user as a friend; returns the signed-in user's id. */
    private fun signedInWithFriend(friendId: String, firstName: String, lastName: String): String {
        // Preferences are cleared first so that no earlier sign-in carries over, and the network
        // is put online before signing in against the stub server.
        clearPreferences()
        online()
        // The !! fails the test if the sign-in returned no user id.
        val me = signInWithGoogle().id!!
        server.addUser(friendId, "google", firstName, lastName)
        server.makeFriends(me, friendId)
        return me
    }

    /** The push with this data is shown as a notification; returns what tapping it starts. */
    private fun tapOfPush(vararg data: Pair<String, String>): Intent {
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted before the push arrives, because onMessageReceived is called
        // straight after.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        Robolectric.setupService(StepUpFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("stepup@fcm.example").setData(data.toMap()).build()
        )
        // The notification may be posted after onMessageReceived returns, so the test waits for it
        // instead of reading at once.
        waitFor("the notification") { notifications.allNotifications.isNotEmpty() }
        // single() fails if the push posted no notification or more than one, and savedIntent is
        // the Intent held by the PendingIntent that a tap would send.
        return shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
    }

    @Test
    fun aTappedChatNotificationOpensThatChat() {
        val me = signedInWithFriend("sam-dm", "Sam", "Reed")
        // The friend sends the message to me through the stub server, and its returned messageId
        // goes into the push so that the push names a stored message.
        val messageId = JSONObject(server.call("POST", "messaging/x", "sam-dm", """{"id":"$me","message":"Walk at noon?"}""")).getString("messageId")
        val tap = tapOfPush("title" to "Sam", "body" to "Walk at noon?", "type" to "dm", "messageId" to messageId,
            "sender" to """{"id":"sam-dm","type":"google","firstName":"Sam","lastName":"Reed"}""")

        // The tap intent starts the main screen, which must then start the chat screen itself.
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        // nextStartedActivity returns null once drained, which ends the sequence, and first throws
        // if no chat screen was among the started activities.
        val started = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == ComparisonAndChatActivity::class.java.name }
        assertEquals("sam-dm", started.getStringExtra("friendId"))
        val chat = Robolectric.buildActivity(ComparisonAndChatActivity::class.java, started).setup().get()
        waitFor("the message in the chat") { "Walk at noon?" in chat.window.decorView.composeTexts() }
        // The chat screen must open on page 0 of its pager.
        assertEquals(0, chat.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
    }

    @Test
    fun aTappedPokeNotificationShowsTheAlertsTabAlone() {
        val me = signedInWithFriend("ann-poke", "Ann", "Lowe")
        // The poke is stored on the server first, so the alerts the screen fetches include it.
        server.call("POST", "poke/ann-poke", "ann-poke", """{"id":"$me","message":"Catch me"}""")
        // The screen asks for the alerts before the current second.
        Thread.sleep(1000)
        // This push carries only a title and body, with no type, messageId or sender, and it must
        // still land on the alerts tab.
        val tap = tapOfPush("title" to "Ann poked you", "body" to "Catch me")

        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        waitFor("the poke alert") { main.alertRows().any { "Ann Lowe sent you a poke: \"Catch me\"" in it } }
        val container = main.findViewById<ViewGroup>(R.id.container)!!
        // Exactly one child means the alerts fragment's view is shown with no other tab's view
        // beside it.
        assertEquals(1, container.childCount)
        assertNotNull(container.getChildAt(0).findViewById<RecyclerView>(R.id.alertsFragment_recycler))
    }
}
