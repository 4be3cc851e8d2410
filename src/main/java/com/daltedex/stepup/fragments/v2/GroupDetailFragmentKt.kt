@file:JvmName("GroupDetailFragmentKt")

package com.daltedex.stepup.fragments.v2

import android.content.Context
import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.activities.ComparisonAndChatSource
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.navigation.MainTabNavigator
import com.daltedex.stepup.user.UserRepository

/**
 * Opens a comparison and chat screen for a friend. Opens the history tab instead if the current user is opening their own card.
 */
fun Context.openComparisonAndChat(
    friendId: String,
    friendLastName: String?,
    friendName: String?,
    friendType: String,
    profilePicUrl: String?,
    groupId: String?,
    rank: Int? = null,
    isFromLeaderboard: Boolean = false
) {
    // Always LEADERBOARD, whatever isFromLeaderboard is.
    val source = ComparisonAndChatSource.LEADERBOARD
    val currentUserId = UserRepository.loginToken

    // The signed-in user's own id is matched here, so no comparison screen opens against oneself.
    if (friendId == currentUserId) {
        MainTabNavigator.navigateToTab(
            context = this,
            tab = MainTab.HISTORY
        )
        // Returning here means no activity starts for the user's own card.
        return
    }

    val intent = ComparisonAndChatActivity.createIntent(
        context = this,
        friendName = friendName.orEmpty(),
        friendLastName = friendLastName.orEmpty(),
        friendId = friendId,
        friendType = friendType,
        friendProfilePicUrl = profilePicUrl,
        source = source
    )
    startActivity(intent)
}

/**
 * Opens the comparison and chat screen of a group member, from a chat message's sender.
 */
fun openMemberProfile(
    context: Context,
    friendId: String,
    firstName: String,
    lastName: String,
    friendType: String,
    profilePicUrl: String?,
    isFromLeaderboard: Boolean = false
) = context.openComparisonAndChat(friendId, lastName, firstName, friendType, profilePicUrl, null, isFromLeaderboard = isFromLeaderboard)
