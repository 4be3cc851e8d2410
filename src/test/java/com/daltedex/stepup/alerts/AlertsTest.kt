package com.daltedex.stepup.alerts

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.call
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.waitFor
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The alerts tab, under its title, lists the alerts the server holds for the user (a friend's poke) and marks them seen. */
@RunWith(RobolectricTestRunner::class)
class AlertsTest {

    private val server = StubServer.shared()

    @Test
    fun aFriendsPokeIsShownInTheAlertsTabAndMarkedSeen() {
        online()
        val me = signInWithGoogle().id!!
        server.addUser("ann-alerts", "google", "Ann", "Lowe")
        server.makeFriends(me, "ann-alerts")
        server.call("POST", "poke/ann-alerts", "ann-alerts", """{"id":"$me","message":"Catch me"}""")
        assertNotEquals(0, server.unreadAlerts(me))
        // The screen asks for the alerts before the current second.
        Thread.sleep(1000)

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(MainActivity.TAB_EXTRA, MainTab.CLUBS.key)).setup().get()
        waitFor("the poke alert") {
            val list = main.findViewById<RecyclerView>(R.id.alertsFragment_recycler) ?: return@waitFor false
            (0 until list.childCount).any { "Ann Lowe sent you a poke: \"Catch me\"" in (list.getChildAt(it) as TextView).text }
        }
        waitFor("the alerts marked seen") { server.unreadAlerts(me) == 0 }
        val texts = main.window.decorView.composeTexts()
        assertTrue(texts.toString(), "Alerts" in texts && texts.none { "alerts/" in it })
    }
}
