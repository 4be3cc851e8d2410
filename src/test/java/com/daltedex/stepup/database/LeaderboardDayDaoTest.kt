package com.daltedex.stepup.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.daltedex.stepup.database.entity.LeaderboardDayEntity
import com.daltedex.stepup.database.entity.LeaderboardUserEntity
import com.daltedex.stepup.network.beans.LeaderboardUserData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaderboardDayDaoTest {

    private fun board(groupId: String, vararg userIds: String) =
        LeaderboardDayEntity("today", "2026-12-16", null, false, 100L, groupId = groupId) to
            userIds.mapIndexed { i, id -> LeaderboardUserEntity(LeaderboardUserData(id, rank = i + 1), "today", groupId) }

    @Test
    fun deletingGroupDataDropsItsDayAndUsersButKeepsOtherGroups() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(),
            StepupDatabase::class.java).build()
        val days = db.getLeaderboardDayDao()
        val users = db.getLeaderboardUserDao()
        days.insertBoard(listOf(board("g1", "a", "b", "c"), board("friends", "a")))

        // A smaller board for g1 after deleting leaves none of the old third user behind.
        days.deleteGroupData("g1")
        assertNull(days.observeByDayAndGroup("today", "g1").first())
        days.insertBoard(listOf(board("g1", "a", "b")))

        assertEquals(listOf("a", "b"), users.getByDayAndGroup("today", "g1").map { it.leaderboardUserData.userId })
        assertEquals(1, users.getByDayAndGroup("today", "friends").size)
        db.close()
    }
}
