/*
 * Has another user create a group on the test server and stores an invite link for it as a pending
 * deep link. It then starts the main screen, which asks whether to join. After the positive button
 * is pressed, the group's leaderboard for today is fetched into the local repository and read
 * back. The board must hold exactly this user and the owner.
 */
package com.daltedex.stepup.groups

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.call
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.stepmodel.DayType
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** A group invite link joins the group, whose leaderboard then ranks the new member with its owner. */
@RunWith(RobolectricTestRunner::class)
class JoinGroupTest {

    private val server = StubServer.shared()

    /**
     * Ten rounds of draining the main looper, with 50 ms pauses, let background work post its
     * results.
     */
    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }

    @Test
    fun anInviteLinkJoinsTheGroupAndItsLeaderboard() {
        online()
        val me = signInWithGoogle().id!!
        server.addUser("dan-owner", "google", "Dan", "Reed")
        val groupId = JsonParser.parseString(server.call("POST", "groups", "dan-owner", """{"name":"Evening Striders"}"""))
            .asJsonObject["groupId"].asString
        // The link carries the group id from the server's response, so accepting it joins that
        // exact group.
        AppModule.sharedPreferencesWrapper.putString("DEEPLINK_URI", "https://www.stride.example/?function=JoinGroup&name=Evening%20Striders&id=$groupId")

        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(groupId, GroupsState.groupCode)

        val board = runBlocking {
            // Fetching first fills the stored board, so the first value the observer emits already
            // holds the members.
            AppModule.leaderboardRepository.fetchAndApplyOverlay(groupId, DayType.today, false, 0, 0)
            AppModule.leaderboardRepository.observeBoard(DayType.today, groupId).first()!!
        }
        assertEquals(setOf(me, "dan-owner"), board.users.map { it.leaderboardUserData.userId }.toSet())
    }
}
