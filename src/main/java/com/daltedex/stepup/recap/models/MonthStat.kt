package com.daltedex.stepup.recap.models

/**
 * Represents monthly step and distance statistics.
 */
data class MonthStat(
    val monthName: String,
    val totalSteps: Int,
    val totalDistanceMeters: Double,
    val averageSteps: Int
)
