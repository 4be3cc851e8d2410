/*
 * Captures a step source and an interval so the query can run later; invoking it calls
 * getStepsForIntervalWithLimit with the stored key, bounds and zone and a null limit.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.StepInformation
import java.time.ZoneId

internal class StepsForIntervalWithLimitRequest(
    private val source: StepDataSource,
    private val cacheKey: String,
    private val startMillis: Long,
    private val endMillis: Long,
    private val zone: ZoneId
) {
    suspend operator fun invoke(): Result<StepInformation> = source.getStepsForIntervalWithLimit(
        cacheKey,
        startMillis,
        endMillis,
        zone,
        null
    )
}
