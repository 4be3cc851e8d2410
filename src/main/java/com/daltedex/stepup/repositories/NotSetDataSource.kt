package com.daltedex.stepup.repositories

import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import java.time.ZoneId

/**
 * A placeholder data source used when no step tracker is set.
 *
 * It reads no step data: step queries return a failed result and the latest steps are null.
 */
class NotSetDataSource : StepDataSource {

    /**
     * Needs no authorization and always reports itself authorized, since there is nothing to
     * access.
     */
    override fun requiresAuthorization(): Boolean? = false

    override suspend fun isAuthorized(): Boolean = true

    override fun getLatestSteps(
        logPrefix: String,
        startTimeMillis: Long,
        zoneId: ZoneId,
    ): StepInformation? = null

    /**
     * Both step queries fail with an empty message instead of returning an empty list, so callers
     * see a failure rather than zero steps.
     */
    override suspend fun getStepsSince(
        logPrefix: String,
        startTimeMillis: Long,
        zoneId: ZoneId,
        limit: Int?,
    ): Result<List<DailyStepInformation>> =
        Result.failure(ErrorCode.Failed(errMessage = ""))

    override suspend fun getStepsForIntervalWithLimit(
        logPrefix: String,
        startTimeMillis: Long,
        endTimeMillis: Long,
        zoneId: ZoneId,
        limit: Int?,
    ): Result<StepInformation> =
        Result.failure(ErrorCode.Failed(errMessage = ""))

    override fun clear() {
        // Stub: no state to clear when no data source is configured.
    }
}
