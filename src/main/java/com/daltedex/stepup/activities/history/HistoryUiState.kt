/*
 * Holds one immutable snapshot of everything the history screen shows: loading and error flags,
 * the chosen tab and aggregation mode, stats, per-period section lists, calendar data and the
 * goal.
 */
package com.daltedex.stepup.activities.history

import com.daltedex.stepup.stepmodel.HistoryTab
import java.time.LocalDate

data class HistoryUiState(
    val isLoading: Boolean,
    val isRecapLoading: Boolean,
    val errorMessage: String?,
    val selectedTab: HistoryTab,
    val aggregationMode: AggregationMode,
    val stats: HistoryStats,
    val dayViewData: List<HistorySection>,
    val weekViewData: List<HistorySection>,
    val monthViewData: List<HistorySection>,
    val calendarHistory: Map<LocalDate, CalendarDayInfo>,
    val calendarUiState: StepUpCalendarUiState?,
    val goalSteps: Int,
    val hasAvailableRecapPeriods: Boolean
)
