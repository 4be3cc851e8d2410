package com.daltedex.stepup.alerts

import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.alertRows
import com.daltedex.stepup.call
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.main.drawFrame
import com.daltedex.stepup.main.startFromLauncher
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.online
import com.daltedex.stepup.openTab
import com.daltedex.stepup.repositories.InboxRepository
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.tapText
import com.daltedex.stepup.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * From the launcher, the alerts tab, under its title, lists the alerts the server holds for the user (a friend's
 * poke and cheer) and marks them seen; the inbox tab then lists that friend's conversation, keeps it on the phone,
 * and opens the chat from it.
 */
@RunWith(RobolectricTestRunner::class)
class AlertsTest {

    private val server = StubServer.shared()

    @Test
    fun aFriendsPokeAndCheerAreShownInTheAlertsTabAndTheirConversationOpensFromTheInbox() {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        server.addUser("ann-alerts", "google", "Ann", "Lowe")
        server.makeFriends(me, "ann-alerts")
        server.call("POST", "poke/ann-alerts", "ann-alerts", """{"id":"$me","message":"Catch me"}""")
        server.call("POST", "poke/ann-alerts", "ann-alerts", """{"id":"$me","message":"Go go","action":"cheer"}""")
        assertNotEquals(0, server.unreadAlerts(me))
        // The screen asks for the alerts before the current second.
        Thread.sleep(1000)

        val main = startFromLauncher().get()
        main.openTab(MainTab.ALERTS)
        waitFor("the poke and cheer alerts") {
            val rows = main.alertRows()
            listOf("Ann Lowe sent you a poke: \"Catch me\"", "Ann Lowe sent you a cheer: \"Go go\"").all { alert -> rows.any { alert in it } }
        }
        waitFor("the alerts marked seen") { server.unreadAlerts(me) == 0 }
        val texts = main.window.decorView.composeTexts()
        assertTrue(texts.toString(), "Alerts" in texts && texts.none { "alerts/" in it })

        main.openTab(MainTab.Inbox)
        waitFor("the conversation, laid out") {
            val inbox = main.supportFragmentManager.findFragmentByTag(MainTab.Inbox.fragmentTag)?.view
            // Rows that fill a list already laid out are placed as the tab draws.
            inbox?.drawFrame()
            inbox != null && inbox.isLaidOut && inbox.height > 0 && "Ann Lowe" in inbox.composeTexts()
        }
        // The listed conversations are kept on the phone for the tab's next opening.
        assertTrue(runBlocking { InboxRepository.getCachedMessages() }.orEmpty().any { it.name == "Ann Lowe" })
        main.window.decorView.tapText("Ann Lowe")

        val chat = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == ComparisonAndChatActivity::class.java.name }
        assertEquals("ann-alerts", chat.getStringExtra("friendId"))
    }
}
