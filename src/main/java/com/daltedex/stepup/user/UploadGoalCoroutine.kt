/*
 * Sends a new goal to the server and turns the result into a UI callback and an analytics event.
 * executeNetworkCall gets three lambdas: the request, a mapper for the success body and a mapper
 * for errors. The Result it returns picks the success or the failure branch, and both branches log
 * the edit to the helper.
 */
package com.daltedex.stepup.user

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
suspend fun uploadGoalCoroutine(
    goal: Int,
    helper: FirebaseAnalyticsHelper,
    goalId: String,
    previousGoal: Int,
    onSuccess: (Int) -> Unit,
    onFailure: (Boolean) -> Unit
) {
    // The success mapper ignores the Void body and returns Result.success(Unit), so any error
    // detail comes only from the error mapper.
    val res = executeNetworkCall(
        { updateGoalInternal(goal) },
        { _: Void -> Result.success(Unit) },
        { exception: Exception, errorBody: String?, httpCode: Int? ->
            if (exception.shouldReport()) {
                logInfo(LoggingTag.APP, "Goal update failed with code: $httpCode, error: $errorBody")
                recordException(LoggingTag.APP, exception, "Failed to update goal", true, null)
            }
            Result.failure(ErrorCode.Failed("Goal update failed with HTTP code: $httpCode"), exception)
        },
        true
    )

    // A missing response body still counts as a successful update
    val hasNullBody = (res.errorOrNull?.errorCode is ErrorCode.NullResponseBody)
    if (res.isSuccess || hasNullBody) {
        // The goal is stored under the key goalValue before onSuccess runs on Main, and
        // withContext waits for that callback before the analytics event is logged.
        AppModule.sharedPreferencesWrapper.putInt(goal, "goalValue")
        logInfo(LoggingTag.APP, "Goal updated successfully: $goal")
        withContext(Dispatchers.Main) { onSuccess(goal) }
        helper.logGoalEdit(goalId, previousGoal, goal, true)
    } else {
        // onFailure gets true only for NoInternet; any other failure, including the Failed code
        // built above, passes false.
        val noInternet = res.error.errorCode is ErrorCode.NoInternet
        withContext(Dispatchers.Main) { onFailure(noInternet) }
        helper.logGoalEdit(goalId, previousGoal, goal, false)
    }
}
