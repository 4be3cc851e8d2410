/*
 * Immutable summary of one numbered week, with its date span and total and average steps.
 */
package com.daltedex.stepup.recap.models

import java.util.Date

data class WeekStat(
    val weekNumber: Int,
    val startDate: Date,
    val endDate: Date,
    val totalSteps: Int,
    val averageSteps: Int
)
