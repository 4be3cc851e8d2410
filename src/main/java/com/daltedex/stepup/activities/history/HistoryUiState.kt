package com.daltedex.stepup.activities.history

import com.daltedex.stepup.stepmodel.HistoryTab

/**
 * One immutable snapshot of the history screen; a change means building a new copy, never editing
 * fields.
 */
data class HistoryUiState(
    val isLoading: Boolean,
    val isRecapLoading: Boolean,
    val errorMessage: String?,
    val selectedTab: HistoryTab,
    val aggregationMode: AggregationMode,
    val stats: HistoryStats,
    val dayViewData: List<HistoryActivity>,
    val weekViewData: List<WeekDisplayData>,
    val monthViewData: List<MonthDisplayData>,
    val calendarHistory: Map<String, StepValidationReason>,
    val calendarUiState: StepUpCalendarUiState?,
    val goalSteps: Int,
    val hasAvailableRecapPeriods: Boolean
)
