/*
 * Pairs two integer averages, one for weekdays and one for weekends, compared by value equality.
 */
package com.daltedex.stepup.recap.models

data class WeekendWeekdayStat(
    val weekdayAverage: Int,
    val weekendAverage: Int
)
