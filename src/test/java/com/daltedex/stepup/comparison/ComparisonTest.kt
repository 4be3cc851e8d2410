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

    @Test
    fun aFriendsStepsAreComparedAndACheerIsSent() {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        server.addUser("cmp-ann", "google", "Ann", "Lee")
        server.makeFriends(me, "cmp-ann")
        server.putSteps(me, LocalDate.now(), 5200)
        server.putSteps("cmp-ann", LocalDate.now(), 7300)

        val intent = ComparisonActivity.getActivityIntent(AppModule.getApplicationContext(), "Lee", "Ann", "cmp-ann", "google", null)
        val activity = Robolectric.buildActivity(ComparisonActivity::class.java, intent).setup().get()
        val today = activity.findViewById<View>(R.id.today_fragment)!!
        waitFor("today's comparison") { today.texts().contains(AppUtils.formatIntString(7300)) }
        assertEquals(AppUtils.formatIntString(5200), today.findViewById<TextView>(R.id.user_information)!!.text.toString())

        activity.findViewById<View>(R.id.cheer)!!.performClick()
        waitFor("the message box") { activity.findViewById<View>(R.id.poke_message_send) != null }
        activity.findViewById<EditText>(R.id.poke_message_editText)!!.setText("Keep going")
        activity.findViewById<View>(R.id.poke_message_send)!!.performClick()
        waitFor("the sent cheer") { activity.window.decorView.texts().any { it.endsWith("\"Keep going\"") } }
    }
}
