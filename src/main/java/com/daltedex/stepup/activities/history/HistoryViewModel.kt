/*
 * Turns the user's stored step history into the history screen's state and publishes it through
 * one state flow. The first state comes from shared preferences, giving the saved tab and the
 * goal. A coroutine started in init then collects the repository's history flow through
 * throttleLast(800L), and passes each non-null history to setUIState. setUIState derives the
 * stats, the day, week and month sections and the calendar data in one pass. refresh only asks the
 * repository to fetch and store history, so fresh data reaches the screen through that flow, not
 * through refresh itself.
 */
package com.daltedex.stepup.activities.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.SingleEvent
import com.daltedex.stepup.activities.RecapCommand
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.recap.RecapEntryManager
import com.daltedex.stepup.repositories.HistoryRepository
import com.daltedex.stepup.stepmodel.HistoryTab
import com.daltedex.stepup.stepmodel.StreakMode
import com.daltedex.stepup.stepmodel.userhistory.UserHistory
import com.daltedex.stepup.stepmodel.userhistory.computeRestDays
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.formatDateWithPatterns
import com.daltedex.stepup.utlities.getAppLocale
import com.daltedex.stepup.utlities.throttleLast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import unnamed.logWithTag
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.time.ZoneId

/**
 * ViewModel holding all history-screen state.
 * Owns UI-state transformation logic (derived stats, section lists, chart data,
 * calendar map).
 */
class HistoryViewModel : ViewModel() {

    /**
     * Holds the last history given to setUIState and stays null until the first one arrives.
     * refresh reads it to decide whether to show the loading state and whether to clear it.
     */
    internal var history: UserHistory? = null

    /**
     * The repository is built on first access, and the init block below makes that access straight
     * away.
     */
    private val historyRepository = lazy { HistoryRepository() }

    /**
     * The starting state is loading. The tab is matched by enum name against the saved
     * "selectedHistoryScope" string and falls back to Calendar when the string is missing or
     * matches no tab. The stored goal seeds both stats.goalTarget and goalSteps.
     */
    private val _uiState = run {
        val goalValue = AppModule.sharedPreferencesWrapper.getInt("goalValue")
        MutableStateFlow(
            HistoryUiState(
                isLoading = true,
                isRecapLoading = false,
                errorMessage = null,
                selectedTab = AppModule.sharedPreferencesWrapper.getString("selectedHistoryScope")
                    ?.let { key -> HistoryTab.values().firstOrNull { it.name == key } }
                    ?: HistoryTab.Calendar,
                aggregationMode = AggregationMode.Total,
                stats = HistoryStats(
                    goalTarget = goalValue,
                    longestStreak = 0,
                    bestDay = null,
                    bestWeek = null,
                    bestMonth = null
                ),
                dayViewData = emptyList(),
                weekViewData = emptyList(),
                monthViewData = emptyList(),
                calendarHistory = emptyMap(),
                calendarUiState = null,
                goalSteps = goalValue,
                hasAvailableRecapPeriods = false
            )
        )
    }
    /**
     * A read-only view of the same flow for observers.
     */
    val uiStateFlow: StateFlow<HistoryUiState> = _uiState.asStateFlow()

    /**
     * Carries recap commands wrapped in SingleEvent. This class exposes it but never posts to it.
     */
    val liveData = MutableLiveData<SingleEvent<RecapCommand>>()

    /**
     * A mutable alias of the same flow, so code in this module can write state directly.
     */
    internal val uiState: MutableStateFlow<HistoryUiState> get() = _uiState

    init {
        // launchIO gets the collecting block and an error handler. If collection fails, the
        // handler clears loading.
        viewModelScope.launchIO(
            {
                historyRepository.value.historyFlow
                    .throttleLast(800L)
                    .collect { result ->

                        // DEBUG - printing history info
                        if (AppModule.isDebugLoggingEnabled()) {
                            logWithTag(
                                "D:",
                                "historyFlow" + ":goalTarget:${result?.goalTarget}" +
                                        ":goalStreak:${result?.goalStreak}" +
                                        ":weeklyStepHistorySize:${result?.weeklyStepHistory?.size}",
                                LoggingTag.APP
                            )
                        }

                        // Null emissions are skipped, so the screen stays in its current state,
                        // possibly loading, until a real history arrives.
                        result?.let {
                            setUIState(userHistory = it)
                        }
                    }
            },
            { throwable ->
                logError(LoggingTag.HISTORY, throwable, "There was a problem loading history")
                // errorMessage is copied from itself, so this update changes only the loading
                // flag.
                _uiState.update { it.copy(isLoading = false, errorMessage = it.errorMessage) }
            }
        )
    }

    fun refresh() {
        // The loading state is raised only when nothing has been shown yet, so existing data isn't
        // covered by a spinner during a refresh.
        if (history == null) {
            _uiState.update { it.copy(isLoading = true) }
        }

        viewModelScope.launchIO(
            {
                val hasLocalData = historyRepository.value.fetchAndStoreHistoryInDB()

                // When history is already shown or the fetch reports local data, clearing loading
                // is left to setUIState via the flow. Otherwise no emission is expected, and
                // loading is cleared here so it doesn't hang.
                if (history != null || hasLocalData) {
                    return@launchIO
                }
                _uiState.update { it.copy(isLoading = false) }
            },
            { throwable ->
                logError(LoggingTag.HISTORY, throwable, "There was a problem loading history")
                _uiState.update { it.copy(isLoading = false) }
            }
        )
    }

    fun setRefreshing(refreshing: Boolean) {
        _uiState.update { it.copy(isRecapLoading = refreshing) }
    }

    /**
     * Goal and aggregation are read from the current state rather than the history, so a goal set
     * through setGoalValue takes effect on the next emission.
     */
    internal suspend fun setUIState(userHistory: UserHistory) {
        this.history = userHistory
        val currentGoal = _uiState.value.goalSteps
        val currentAggregation = _uiState.value.aggregationMode

        // --- buildHistoryStats ---
        val averageSteps =
            userHistory.averageSteps.takeIf { it > 0 }?.toDouble()
                ?: 5000.0
        // A zero or negative history average is replaced by 5000 for the chart scaling. The best
        // month flattens every day, groups the days by calendar month in the system zone, sums
        // each month and keeps the largest. For example, March at 120000 beats April at 90000. No
        // days gives null.
        val historyStats = HistoryStats(
            goalTarget = userHistory.goalTarget,
            longestStreak = userHistory.goalStreak,
            bestDay = userHistory.bestDay?.let {
                DailyBest(
                    steps = it.steps,
                    date = it.date
                )
            },
            bestWeek = userHistory.bestWeekHistory?.let {
                WeeklyBest(
                    steps = it.steps,
                    startDate = it.startDate,
                    endDate = it.endDate
                )
            },
            bestMonth = buildList {
                userHistory.weeklyStepHistory.orEmpty().forEach { week ->
                    addAll(week.stepHistory.orEmpty())
                }
            }
                .groupBy { day ->
                    YearMonth.from(
                        day.date.toInstant()
                            .atZone(ZoneId.systemDefault())
                            .toLocalDate()
                    )
                }
                .mapValues { (_, days) -> days.sumOf { it.steps } }
                .maxByOrNull { (_, steps) -> steps }
                ?.let { (yearMonth, steps) ->
                    MonthlyBest(
                        totalSteps = steps,
                        yearMonth = yearMonth
                    )
                }
        )

        logInfo(LoggingTag.HISTORY, "History:UI " + "longestStreak: a:${historyStats.longestStreak} r:${historyStats.longestStreak}")

        // --- mapHistoryToDayView ---
        val streakModeValue =
            UserRepository.streakMode()
        // Rest days are computed only in REST streak mode. In any other mode the set is empty and
        // no bar or calendar day is marked as rest.
        val isRestMode = streakModeValue == StreakMode.REST
        val zoneId = ZoneId.systemDefault()

        val weeklyHistory =
            userHistory.weeklyStepHistory.orEmpty()
        val flattenedDays = weeklyHistory.flatMap { it.stepHistory.orEmpty() }
        val days = calculateDays(flattenedDays, zoneId)
        val restDays = if (isRestMode) {
            computeRestDays(days, currentGoal)
        } else {
            emptySet()
        }
        // The bar scale uses the larger of the average and the goal. With a goal of 8000 and an
        // average of 5000, the scale is 8000 and minLegibleBarSteps is 1360. A 4000-step day gets
        // progress 4000 * 0.66 / 8000 = 0.33, so a day at the scale fills 0.66.
        val dayMaxPossible = maxOf(averageSteps, currentGoal.toDouble())
        val yGoalInt = (dayMaxPossible * 0.17).toInt()
        // Week index 0 is treated as the current week: its bars are labelled with weekday names
        // and its header is ThisWeek. Every other week uses d/M or M/d labels and a header keyed
        // by its last day's date.
        val dayViewData = weeklyHistory.mapIndexed { weekIndex, week ->
            val barItems = week.stepHistory.orEmpty().map { dayInfo ->
                val day = dayInfo.date.toInstant()
                    .atZone(zoneId)
                    .toLocalDate()
                BarItem(
                    id = dayInfo.date.time.toString(),
                    label = if (weekIndex == 0) {
                        /* for day, format EEE */
                        SimpleDateFormat("EEE", getAppLocale()).format(dayInfo.date)
                    } else {
                        /* for weeks, format d/M or M/d */
                        formatDateWithPatterns(dayInfo.date, "d/M", "M/d")
                    },
                    value = dayInfo.steps,
                    progress = if (dayMaxPossible > 0 && dayInfo.steps > 0) {
                        (dayInfo.steps * 0.66 / dayMaxPossible).toFloat()
                    } else {
                        0f
                    },
                    isGoalMet = dayInfo.steps >= currentGoal,
                    hasData = dayInfo.steps > 0,
                    minLegibleBarSteps = yGoalInt,
                    isRestDay = day in restDays
                )
            }
            // A week with no days yields null and is dropped by filterNotNull below.
            week.stepHistory.lastOrNull()?.date?.let { latestDate ->
                HistorySection(
                    headerKey = if (weekIndex == 0) {
                        HeaderKey.ThisWeek
                    } else {
                        HeaderKey.DateKey(latestDate)
                    },
                    totalSteps = week.totalSteps,
                    totalDays = week.stepHistory.size,
                    items = ArrayList(barItems)
                )
            }
        }.filterNotNull()

        // Week and month sections are built by extension functions on the history from the same
        // goal, aggregation and average.
        val weekViewData = userHistory.toWeekSections(currentGoal, currentAggregation, averageSteps)
        val monthViewData = userHistory.toMonthSections(currentGoal, currentAggregation, averageSteps)

        // --- mapHistoryToCalendar ---
        val calZoneId = ZoneId.systemDefault()
        // The calendar recomputes its own flattened days and rest days from the same history, in
        // the same way as the day view.
        val calWeeklyHistory = userHistory.weeklyStepHistory.orEmpty()
        val calFlattenedDays = calWeeklyHistory.flatMap { it.stepHistory.orEmpty() }
        val calDays = calculateDays(calFlattenedDays, calZoneId)
        val calRestDays = if (isRestMode) {
            computeRestDays(calDays, currentGoal)
        } else {
            emptySet()
        }

        // Days are keyed by local date. If two entries fall on the same date, associate keeps the
        // later one.
        val calDaysMap =
            calFlattenedDays.associate { dayInfo ->
                val date = dayInfo.date.toInstant().atZone(calZoneId).toLocalDate()
                date to CalendarDayInfo(
                    date = date,
                    steps = dayInfo.steps,
                    isGoalMet = dayInfo.steps >= currentGoal,
                    isRestDay = date in calRestDays
                )
            }
        // The calendar is built only when at least one day exists. Otherwise calendarUiState is
        // null.
        val calendarUiState = if (calDaysMap.isNotEmpty()) {
            StepUpCalendarHelper.buildCalendar(
                context = AppModule.application,
                dayInfos = calDaysMap,
                mode = currentAggregation
            )
        } else {
            null
        }

        // A single update publishes every derived field together and clears loading, so observers
        // never see stats from one history mixed with sections from another.
        _uiState.update { state ->
            state.copy(
                isLoading = false,
                stats = historyStats,
                dayViewData = dayViewData,
                weekViewData = weekViewData,
                monthViewData = monthViewData,
                calendarHistory = calDaysMap,
                calendarUiState = calendarUiState,
                hasAvailableRecapPeriods = RecapEntryManager.collectAvailablePeriods(userHistory).isNotEmpty()
            )
        }
    }

    /**
     * The goal is stored first so the derivation triggered by the refreshed history uses it.
     * refresh alone doesn't rebuild the state.
     */
    fun setGoalValue(newGoal: Int) {
        _uiState.update { it.copy(goalSteps = newGoal) }
        refresh()
    }
}
