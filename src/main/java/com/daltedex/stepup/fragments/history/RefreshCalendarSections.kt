/*
 * Switches history aggregation between Average and Total. It then rebuilds the week, month and
 * calendar data for the new mode in one uiState update. Goal and fallback come from the state and
 * loaded history before the update runs.
 */
package com.daltedex.stepup.fragments.history

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.history.AggregationMode
import com.daltedex.stepup.activities.history.HistoryViewModel
import com.daltedex.stepup.activities.history.StepUpCalendarHelper
import com.daltedex.stepup.activities.history.toMonthSections
import com.daltedex.stepup.activities.history.toWeekSections

import kotlinx.coroutines.flow.update

internal fun HistoryViewModel.refreshCalendarSections() {
    // Switches to the other mode. This when is exhaustive, so adding an AggregationMode value
    // forces this mapping to be updated.
    val mode = when (uiState.value.aggregationMode) {
        AggregationMode.Average -> AggregationMode.Total
        AggregationMode.Total -> AggregationMode.Average
    }
    val currentGoal = uiState.value.goalSteps
    // The history is read once, so the null checks and the section builders below all see the same
    // value.
    val history = this.history
    // Falls back to 5000 steps when there is no positive average yet
    val fallback = if (history == null || !(history.averageSteps > 0f)) 5_000.0 else history.averageSteps.toDouble()
    // update may rerun this lambda if uiState changes at the same time, so the lambda reads only
    // currentState and the values captured above.
    uiState.update { currentState ->
        val sections =
            if (history == null) currentState.weekViewData else history.toWeekSections(currentGoal, mode, fallback)
        val monthSections =
            if (history == null) currentState.monthViewData else history.toMonthSections(currentGoal, mode, fallback)
        // An empty calendarHistory gives a null calendarUiState instead of a built calendar.
        val calendar = if (currentState.calendarHistory.isEmpty()) null else StepUpCalendarHelper.buildCalendar(
            AppModule.applicationContext,
            currentState.calendarHistory,
            mode
        )
        currentState.copy(
            aggregationMode = mode,
            weekViewData = sections,
            monthViewData = monthSections,
            calendarUiState = calendar
        )
    }
}
