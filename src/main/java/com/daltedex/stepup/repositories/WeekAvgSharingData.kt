package com.daltedex.stepup.repositories

/**
 * Pairs a weekly step average with the data points shared alongside it.
 */
data class WeekAvgSharingData(
    val weekAvgSteps: Double,
    val lastWeekDays: List<SeededDataPoint>
)
