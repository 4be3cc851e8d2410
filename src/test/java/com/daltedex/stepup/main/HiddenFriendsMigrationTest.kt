package com.daltedex.stepup.main

import android.os.Looper
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.StepUpActivity
import com.daltedex.stepup.call
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.friends.FriendRelationshipRepository
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.tapText
import com.daltedex.stepup.settle
import com.daltedex.stepup.waitFor
import com.daltedex.stepup.windows
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Back in the app, a user with two friends hidden the old way is taken to the hidden friends
 * migration screen, which lists them; the states chosen there reach the server, and the main
 * screen reports the outcome that the screen returns.
 */
@RunWith(RobolectricTestRunner::class)
class HiddenFriendsMigrationTest {

    private val server = StubServer.shared()

    @Test
    fun theChosenStatesReachTheServerAndTheMainScreenReportsTheOutcome() {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        server.addUser("ivy-move", "google", "Ivy", "Lane")
        server.addUser("omar-move", "google", "Omar", "Reyes")
        for (friend in listOf("ivy-move", "omar-move")) {
            server.makeFriends(me, friend)
            runBlocking { FriendRelationshipRepository.hideUser(friend, "google") }
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.pause().stop()
        controller.restart().start().resume()
        val main = controller.get()

        // The migration screen opens after the flow's pause of two seconds.
        var request: ShadowActivity.IntentForResult? = null
        waitFor("the migration screen") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            request = generateSequence { shadowOf(main).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == StepUpActivity::class.java.name }
            request != null
        }
        // Its menu and spinner animate for ever, so from here the looper runs by bounded steps.
        val screen = Robolectric.buildActivity(StepUpActivity::class.java, request!!.intent).setup().get()
        val view = screen.window.decorView
        val (unfriend, unhide) = listOf(R.string.action_unfriend, R.string.action_unhide).map(screen::getString)
        fun rows() = view.composeTexts().filter { it in listOf("Ivy Lane", "Omar Reyes", unfriend, unhide) }
        settle("the hidden friends with their default choices") { rows() == listOf("Ivy Lane", unfriend, "Omar Reyes", unfriend) }

        view.tapText(unfriend) // Ivy's choice opens its menu
        settle("the choices menu") { windows().any { unhide in it.composeTexts() } }
        windows().first { unhide in it.composeTexts() }.tapText(unhide)
        settle("Ivy's new choice") { rows() == listOf("Ivy Lane", unhide, "Omar Reyes", unfriend) }

        view.tapText(screen.getString(R.string.migration_hide_confirm))
        settle("the screen to close") { screen.isFinishing }
        assertEquals(listOf("ivy-move"), server.friends(me))
        assertEquals("[]", server.call("GET", "settings/hide/v1/x", me, ""))

        shadowOf(main).receiveResult(request!!.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val moved = main.getString(R.string.hide_migration_completed_title)
        var texts = emptyList<String>()
        settle("the moved dialog") {
            ShadowDialog.getShownDialogs().any { d -> d.isShowing && d.root.let { runCatching { it.drawFrame() }; texts = it.composeTexts(); moved in texts } }
        }
        // A completed move asks for no retry.
        assertFalse(texts.toString(), main.getString(R.string.hide_migration_try_again_later_message) in texts)
    }
}
