package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

/** Loads the leaderboard rows below the shown ones, then clears the see-more loading flag. */
internal suspend fun GroupDetailFragmentViewModel.onBottomSeeMoreClickedBody(vo: BottomSeeMoreVo) {
    try {
        AppModule.leaderboardRepository.expandBottom(vo.dayType, vo.groupId)
    } catch (t: Throwable) {
        logError(LoggingTag.GROUPS, t, "bottom see more failed")
    } finally {
        // In finally, so the loading flag is cleared on success, failure and cancellation alike.
        updateSeeMoreLoading(false)
    }
}
