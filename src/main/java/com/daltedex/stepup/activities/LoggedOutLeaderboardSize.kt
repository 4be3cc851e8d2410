package com.daltedex.stepup.activities

import com.daltedex.stepup.database.DBModule
import java.util.Locale

/**Number of entries on today's friends leaderboard.
 * [Dispatchers.IO] used in the calling function.
 */
internal suspend fun countFriendsLeaderboardToday(): Int =
    DBModule.leaderboardUserDao
        .getByDayAndGroup(
            "friends",
            "today".lowercase(Locale.ROOT),
        ).size
