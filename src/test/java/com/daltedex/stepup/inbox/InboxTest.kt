package com.daltedex.stepup.inbox

import android.content.Intent
import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.tapText
import com.daltedex.stepup.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** A friend's poke arrives as a conversation in the inbox tab, and tapping it opens the chat with that friend. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {

    private val server = StubServer.shared()

    /** The friend's phone sends the poke. */
    private fun poke(from: String, to: String, text: String) {
        val connection = URL(server.baseUrl() + "poke/$from").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("userid", from)
        connection.setRequestProperty("usertype", "google")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"id":"$to","message":"$text"}""".toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun aFriendsPokeIsListedInTheInboxAndOpensTheChat() {
        online()
        val me = signInWithGoogle().id!!
        server.addUser("eve-poke", "google", "Eve", "Hart")
        server.makeFriends(me, "eve-poke")
        poke("eve-poke", me, "Time to walk")

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(MainActivity.TAB_EXTRA, MainTab.GROUPS.key)).setup().get()
        val root = main.window.decorView
        waitFor("the conversation") { "Eve Hart" in root.composeTexts() }
        root.tapText("Eve Hart")

        val chat = shadowOf(main).nextStartedActivity
        assertEquals(ComparisonAndChatActivity::class.java.name, chat.component?.className)
        assertEquals("eve-poke", chat.getStringExtra("friendId"))
    }
}
