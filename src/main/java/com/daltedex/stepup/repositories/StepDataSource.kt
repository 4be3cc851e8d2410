package com.daltedex.stepup.repositories

import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import java.time.ZoneId

interface StepDataSource {
    suspend fun isAuthorized(): Boolean
    fun requiresAuthorization(): Boolean?
    suspend fun getStepsForInterval(userId: String, startTime: Long, endTime: Long, zoneId: ZoneId): Result<List<StepCountResponse>> {
        return Result.failure(ErrorCode.Failed("$userId:getStepsForInterval:not supported"))
    }
    suspend fun getStepsSince(userId: String, startTime: Long, zoneId: ZoneId, limit: Int?): Result<List<StepCountResponse>>
    suspend fun getStepsForIntervalWithLimit(userId: String, startTime: Long, endTime: Long, zoneId: ZoneId, limit: Int?): Result<List<StepCountResponse>>

    fun getLatestSteps(userId: String, startTime: Long, zoneId: ZoneId): StepCountResponse?
    fun clear()
}
