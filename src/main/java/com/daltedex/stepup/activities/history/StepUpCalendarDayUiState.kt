/*
 * One calendar cell; isPast excludes today, and missing data gives zero steps.
 */
package com.daltedex.stepup.activities.history

import java.time.LocalDate

data class StepUpCalendarDayUiState(
    val date: LocalDate,
    val steps: Int,
    val isGoalMet: Boolean,
    val isToday: Boolean,
    val isPast: Boolean,
    val isRestDay: Boolean
)
