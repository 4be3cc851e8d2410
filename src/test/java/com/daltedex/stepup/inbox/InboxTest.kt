package com.daltedex.stepup.inbox

import android.os.Looper
import com.daltedex.stepup.activities.inbox.InboxActivityViewModel
import com.daltedex.stepup.activities.inbox.InboxUIState
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.stepmodel.inbox.InboxMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** A friend's poke arrives as a conversation in the inbox. */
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
    fun aFriendsPokeIsListedInTheInbox() {
        online()
        val me = signInWithGoogle().id!!
        server.addUser("eve-poke", "google", "Eve", "Hart")
        server.makeFriends(me, "eve-poke")
        poke("eve-poke", me, "Time to walk")

        val viewModel = InboxActivityViewModel()
        viewModel.fetchMessages()
        var conversation: InboxMessage? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            conversation = (viewModel.inboxState.value as? InboxUIState.Success)?.messages?.firstOrNull { it.id == "eve-poke" }
            if (conversation != null) break
            Thread.sleep(25)
        }
        assertEquals("Eve Hart", conversation?.name)
    }
}
