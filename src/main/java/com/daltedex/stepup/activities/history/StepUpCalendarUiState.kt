/*
 * Calendar state: Monday-first weekday labels and one state per rendered month.
 */
package com.daltedex.stepup.activities.history

data class StepUpCalendarUiState(
    val weekdayLabelList: ArrayList<String>,
    val monthUiStateList: ArrayList<StepUpCalendarMonthUiState>
)
