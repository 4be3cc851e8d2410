/*
 * Holds one calendar row's day slots in display order, with null marking an empty slot.
 */
package com.daltedex.stepup.activities.history

data class StepUpCalendarWeekUiState(
    val dayUiStateList: ArrayList<StepUpCalendarDayUiState?>
)
