/*
 * Pairs a calendar date with its steps, goal and rest-day flags.
 */
package com.daltedex.stepup.activities.history

import java.time.LocalDate

data class CalendarDayInfo(
    val date: LocalDate,
    val steps: Int,
    val isGoalMet: Boolean,
    val isRestDay: Boolean,
)
