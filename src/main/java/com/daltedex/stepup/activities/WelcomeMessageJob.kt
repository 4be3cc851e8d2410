package com.daltedex.stepup.activities

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.utlities.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the welcome message for a signed-in user on the leaderboard and records it as shown.
 * Will call [showWelcomeMessage].
 */
internal suspend fun MainActivity.showWelcomeMessageOnce() {
    val currentUserId = UserData.userId

    // Accounts that are not counted as friends in the welcome message.
    val excludedUserIds =
        setOf(
            "100000000000001",
            "100000000000002",
            "local_yb_id",
        )
    // The count runs on IO. The overlay and preference work continue on the caller's context.
    val friendsCount = withContext(Dispatchers.IO) { countFriendsOnLeaderboard(currentUserId, excludedUserIds) }
    showWelcomeMessage(friendsCount)
    // Written only after showWelcomeMessage returns. Cancellation during its delays leaves the
    // flag false.
    AppModule.sharedPreferencesWrapper.putBoolean("shownLoginWelcome", true)
}
