/*
 * Holds a weekly average step count together with that week's daily step entries.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation

data class WeekAvgSharingData(
    val weekAvgSteps: Double,
    val lastWeekDays: List<DailyStepInformation>
)
