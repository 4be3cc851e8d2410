package com.daltedex.stepup.activities

import com.daltedex.stepup.database.DBModule
import java.util.Locale

/**
 * Used to know how many people to show references to in the welcome message.
 * The current user and [excludedUserIds] are not counted.
 * [Dispatchers.IO] used in the calling function.
 */
internal suspend fun countFriendsOnLeaderboard(
    currentUserId: String,
    excludedUserIds: Set<String>,
): Int =
    DBModule.leaderboardUserDao
        .getByDayAndGroup(
            "friends",
            "today".lowercase(Locale.ROOT),
        ).count { leaderboardUserEntity ->
            val userId = leaderboardUserEntity.leaderboardUserData.userId
            // For example, rows for the current user, one excluded id and three others count as 3.
            userId != currentUserId &&
                userId !in excludedUserIds
        }
