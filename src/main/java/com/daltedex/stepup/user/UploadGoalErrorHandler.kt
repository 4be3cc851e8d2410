/*
 * Handles an error thrown by the goal upload: it tells the caller whether the error is HTTP 801,
 * records errors that should be reported and logs the goal edit as failed.
 */
package com.daltedex.stepup.user

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Error handler for uploadGoal coroutine
 */
suspend fun uploadGoalErrorHandler(
    helper: FirebaseAnalyticsHelper,
    goalId: String,
    previousGoal: Int,
    goal: Int,
    onResult: (Boolean) -> Unit,
    t: Throwable
) {
    val is801 = t is HttpException && t.code() == 801
    // This launches in a new Main scope and does not wait, so the reporting and analytics below
    // can run before or alongside onResult.
    CoroutineScope(Dispatchers.Main).launch { onResult(is801) }
    if (t.shouldReport()) {
        recordException(LoggingTag.APP, t, "exceptionHandler:Goal upload failed", true, null)
    }
    helper.logGoalEdit(goalId, previousGoal, goal, false)
}
