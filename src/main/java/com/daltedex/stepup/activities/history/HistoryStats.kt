/*
 * Holds the goal target, the longest streak, and nullable best day, week and month records.
 */
package com.daltedex.stepup.activities.history

data class HistoryStats(
    val goalTarget: Int,
    val longestStreak: Int,
    val bestDay: DailyBest?,
    val bestWeek: WeeklyBest?,
    val bestMonth: MonthlyBest?
)
