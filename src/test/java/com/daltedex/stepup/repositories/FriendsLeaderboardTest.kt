/*
 * The test clears preferences, adds a friend whose id is the installation id with a prefix, links
 * the two as friends on the stub server, and stores today's steps for both: 9000 for the friend
 * and 4000 for the user. After syncSteps it loads today's "friends" board, expects no error code,
 * and expects the rows in rank order as the friend and then the user, each with their steps.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.online
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** A step sync brings the day's friends leaderboard: the user and the friends ranked by their steps. */
@RunWith(RobolectricTestRunner::class)
class FriendsLeaderboardTest {

    private val server = StubServer.shared()

    @Test
    fun syncBringsFriendsRankedBySteps() {
        // commit writes synchronously, so the cleared preferences are in place before the
        // installation id is read.
        SharedPreferencesWrapper.getInstance().preferences.edit().clear().commit()
        online()
        val me = AppUtils.getInstallationId()
        val friend = "ann-$me"
        server.addUser(friend, "google", "Ann", "Lee")
        server.makeFriends(me, friend)
        server.putSteps(friend, LocalDate.now(), 9000)
        server.putSteps(me, LocalDate.now(), 4000)

        val result = runBlocking { StepUpRepository.syncSteps(throw3cond = false, source = "test") }
        val board = runBlocking { AppModule.leaderboardRepository.loadDefaultBoard(DayType.today, "friends") }

        assertEquals(null, result.errorResponse?.errorCode)
        val rows = board!!.users.map { it.leaderboardUserData }.sortedBy { it.rank }
        // Sorted by rank, 9000 must come before 4000; steps arrive as doubles, so they are
        // compared as 9000.0 and 4000.0.
        assertEquals(listOf(friend to 9000.0, me to 4000.0), rows.map { it.userId to it.steps })
    }
}
