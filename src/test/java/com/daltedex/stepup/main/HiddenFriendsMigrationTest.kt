package com.daltedex.stepup.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.StepUpActivity
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.friends.FriendRelationshipRepository
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationResult
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.waitFor
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Back in the app, a user with a friend hidden the old way is taken to the hidden friends
 * migration screen; when it reports them moved, the main screen says so.
 */
@RunWith(RobolectricTestRunner::class)
class HiddenFriendsMigrationTest {

    private val server = StubServer.shared()

    @Test
    fun theMovedHiddenFriendsAreReportedOnTheMainScreen() {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        server.addUser("ivy-move", "google", "Ivy", "Lane")
        server.makeFriends(me, "ivy-move")
        runBlocking { FriendRelationshipRepository.hideUser("ivy-move", "google") }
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
        // The screen's own answer once the migration is sent (its spinner would keep the looper busy here).
        val answer = Intent().putExtra("hide_migration_outcome", HiddenFriendsMigrationResult.Outcome.COMPLETED.name)
        shadowOf(main).receiveResult(request!!.intent, Activity.RESULT_OK, answer)
        val moved = main.getString(R.string.hide_migration_completed_title)
        waitFor("the moved dialog") {
            ShadowDialog.getShownDialogs().any { d -> d.isShowing && d.root.let { runCatching { it.drawFrame() }; moved in it.composeTexts() } }
        }
    }
}
