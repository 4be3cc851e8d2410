package com.daltedex.stepup.inbox

import android.content.Intent
import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.call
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

/** A friend's poke arrives as a conversation in the inbox tab, and tapping it opens the chat with that friend. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {

    private val server = StubServer.shared()

    /** The friend's phone sends the poke. */
    @Test
    fun aFriendsPokeIsListedInTheInboxAndOpensTheChat() {
        online()
        val me = signInWithGoogle().id!!
        server.addUser("eve-poke", "google", "Eve", "Hart")
        server.makeFriends(me, "eve-poke")
        server.call("POST", "poke/eve-poke", "eve-poke", """{"id":"$me","message":"Time to walk"}""")

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(MainActivity.TAB_EXTRA, MainTab.GROUPS.key)).setup().get()
        val root = main.window.decorView
        waitFor("the conversation") { "Eve Hart" in root.composeTexts() }
        root.tapText("Eve Hart")

        val chat = shadowOf(main).nextStartedActivity
        assertEquals(ComparisonAndChatActivity::class.java.name, chat.component?.className)
        assertEquals("eve-poke", chat.getStringExtra("friendId"))
    }
}
