/*
 * Orders period-grouped aggregation results by their start time, earliest first.
 */
package com.daltedex.stepup.activities.healthConnect

import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod

class HealthConnectUtilsReadDailyStepsBetweenComparator : Comparator<AggregationResultGroupedByPeriod> {
    /**
     * compareValues ranks a null result or null start time before any non-null one.
     */
    override fun compare(
        first: AggregationResultGroupedByPeriod?,
        second: AggregationResultGroupedByPeriod?
    ): Int = compareValues(first?.startTime, second?.startTime)
}
