package com.daltedex.stepup.repositories

import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import java.time.ZoneId

interface StepDataSource {
    suspend fun isAuthorized(): Boolean
    fun requiresAuthorization(): Boolean?
    suspend fun getStepsForInterval(userId: String, startTime: Long, endTime: Long, zoneId: ZoneId): Result<List<DailyStepInformation>> {
        return Result.failure(ErrorCode.Failed("$userId:getStepsForInterval:not supported"))
    }
    suspend fun getStepsSince(userId: String, startTime: Long, zoneId: ZoneId, limit: Int?): Result<List<DailyStepInformation>>
    suspend fun getStepsForIntervalWithLimit(userId: String, startTime: Long, endTime: Long, zoneId: ZoneId, limit: Int?): Result<StepInformation>

    fun getLatestSteps(userId: String, startTime: Long, zoneId: ZoneId): StepInformation?
    fun clear()

    /** Whether a sync may read this source; StepUpRepository re-reads the active tracker if not. */
    suspend fun ensureConnected(): Boolean = isAuthorized()

    /** Whether StepUpRepository limits this source to one query per 10 minutes of a day. */
    fun isRateLimited(): Boolean = false
}
