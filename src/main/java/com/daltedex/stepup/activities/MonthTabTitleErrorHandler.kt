package com.daltedex.stepup.activities

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import kotlinx.coroutines.CoroutineScope

/**
 * Error handler for the LeaderboardDayData flow behind the month tab title.
 */
internal class MonthTabTitleErrorHandler {
    /**
     * Every error goes to recordException under the APP tag; a null message
     * prints as "null".
     */
    suspend operator fun CoroutineScope.invoke(error: Throwable) {
        recordException(
            LoggingTag.APP,
            error,
            "Error observing LeaderboardDayData for tab title: ${error.message}",
        )
    }
}
