/*
 * Merges the yesterday bot's composed entry into today's FRIENDS leaderboard and re-ranks every
 * entry by steps. In any other case the input list is returned unchanged.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.repositories.yesterdaybot.YesterdayBotComposer
import com.daltedex.stepup.repositories.yesterdaybot.YesterdayBotState
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.user.UserRepository

internal suspend fun sortFriendsForGroup(
    friends: List<FriendInformation>,
    state: YesterdayBotState,
    dayType: DayType,
    groupType: GroupType,
): List<FriendInformation> {
    // Skipped when the list is empty, ads are not shown, the day isn't today, or the group isn't
    // FRIENDS.
    if (friends.isEmpty() || !UserRepository.shouldShowAds() || dayType != DayType.today || groupType != GroupType.FRIENDS)
        return friends
    val composer = YesterdayBotComposer.buildFriendInformation()
    // A bot entry without a dateTime is never merged.
    if (composer.dateTime == null) return friends

    // Ranks are rewritten 1-based in place, e.g.
    // steps 5000, 4000, 3000 get ranks 1, 2, 3.
    val merged = (listOf(composer) + friends)
        .sortedByDescending { it.steps }
    // This changes the caller's own objects too; the sort is stable, so a step tie puts the bot
    // first.
    merged.forEachIndexed { i, fi -> fi.localRank = i + 1 }
    return merged
}
