package com.daltedex.stepup.comparison

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ComparisonActivity
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.time.LocalDate

/** The comparison with a friend shows both people's steps, and a cheer sent from it reaches the friend. */
@RunWith(RobolectricTestRunner::class)
class ComparisonTest {

    private val server = StubServer.shared()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun openComparisonWith(friendId: String, mySteps: Int, friendSteps: Int): ComparisonActivity {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        server.addUser(friendId, "google", "Ann", "Lee")
        server.makeFriends(me, friendId)
        server.putSteps(me, LocalDate.now(), mySteps)
        server.putSteps(friendId, LocalDate.now(), friendSteps)
        val intent = ComparisonActivity.getActivityIntent(AppModule.getApplicationContext(), "Lee", "Ann", friendId, "google", null)
        return Robolectric.buildActivity(ComparisonActivity::class.java, intent).setup().get()
    }

    /** Cheers with the text and waits for the answer shown at the foot of the screen. */
    private fun ComparisonActivity.cheer(text: String, answer: (String) -> Boolean) {
        findViewById<View>(R.id.cheer)!!.performClick()
        waitFor("the message box") { findViewById<View>(R.id.poke_message_send) != null }
        findViewById<EditText>(R.id.poke_message_editText)!!.setText(text)
        findViewById<View>(R.id.poke_message_send)!!.performClick()
        waitFor("the answer") { window.decorView.texts().any(answer) }
    }

    @Test
    fun aFriendsStepsAreComparedAndACheerIsSent() {
        val activity = openComparisonWith("cmp-ann", 5200, 7300)
        val today = activity.findViewById<View>(R.id.today_fragment)!!
        waitFor("today's comparison") { today.texts().contains(AppUtils.formatIntString(7300)) }
        assertEquals(AppUtils.formatIntString(5200), today.findViewById<TextView>(R.id.user_information)!!.text.toString())

        activity.cheer("Keep going") { it.endsWith("\"Keep going\"") }
    }

    @Test
    fun aSecondCheerOnOneDayShowsTheServersLimit() {
        val activity = openComparisonWith("cmp-bo", 100, 200)
        activity.cheer("Go") { it.endsWith("\"Go\"") }

        activity.cheer("Go again") { it == "You already sent a cheer to Ann Lee today" }
    }
}
