/*
 * Logs a failure of refreshExpandedLeaderboardIfNeeded under the leaderboard tag and does not
 * rethrow it.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

internal fun refreshExpandedLeaderboardErrorHandler(e: Throwable) {
    logError(LoggingTag.LEADERBOARD, e, "refreshExpandedLeaderboardIfNeeded failed")
}
