/*
 * One month section; headerRightText is null for months without any day data.
 */
package com.daltedex.stepup.activities.history

data class StepUpCalendarMonthUiState(
    val key: String, // ym.toString()
    val title: String,
    val headerRightText: String?,
    val weekUiStateList: ArrayList<StepUpCalendarWeekUiState>
)
