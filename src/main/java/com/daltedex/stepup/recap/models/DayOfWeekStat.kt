package com.daltedex.stepup.recap.models

/**
 * Represents average step count for a specific day of the week.
 */
data class DayOfWeekStat(
    val dayName: String,
    val averageSteps: Int
)
