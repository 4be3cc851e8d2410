/*
 * Builds the state for a shareable step-stats card and keeps it in one MutableStateFlow. At
 * creation it starts two concurrent IO jobs. One turns cached and then refreshed history into week
 * and day activity with rest days. The other computes four stat sets (today, yesterday, 7-day
 * average, month average), stores them in a map keyed by SharingUpdateType, and then selects the
 * one named by the "dayType" saved-state argument. updateStats mirrors a set into the top-level
 * card fields only when it matches currentSharingUpdateType, while the background functions
 * overwrite only styling fields.
 */
package com.daltedex.stepup.recap.sharing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.recap.models.DayActivity
import com.daltedex.stepup.recap.models.WeekActivity
import com.daltedex.stepup.repositories.HistoryRepository
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.StreakMode
import com.daltedex.stepup.stepmodel.StreakType
import com.daltedex.stepup.stepmodel.userhistory.UserHistory
import com.daltedex.stepup.stepmodel.userhistory.computeRestDays
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.Constants
import com.daltedex.stepup.utlities.formatShortDate
import com.daltedex.stepup.utlities.getAppLocale
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlin.math.round
import unnamed.getStringRes
import unnamed.logWithTag
import com.daltedex.stepup.utlities.getFileUri
import android.net.Uri
import java.io.File
import java.util.Locale
import java.util.Calendar

class SharingUpdatesViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Created on the first getCapturedPhotoUri call and deleted in onCleared, so one photo file
     * lives as long as this model.
     */
    var cacheFile: File? = null

    /**
     * A missing groupId extra defaults to the friends group.
     */
    private val sourceName by lazy {
        savedStateHandle.get<String>("groupId") ?: Constants.FRIENDS_GROUP_ID
    }
    /**
     * Read lazily, on first access in loadData. A missing key gives last7days, but a string that
     * matches no DayType constant name makes valueOf throw IllegalArgumentException.
     */
    private val dayType by lazy {
        savedStateHandle.get<String>("dayType")?.let { DayType.valueOf(it) } ?: DayType.last7days
    }

    /**
     * The goal value seeded here is read again by updateHistoryWeekData as the minimum step count
     * for rest days.
     */
    val mutableUiState = MutableStateFlow(
        SharingUiState(
            isGallerySharingBorderVisible = AppPref.isGallerySharingBorderVisible,
            goalStepValue = AppModule.sharedPreferencesWrapper.getInt("goalValue")
        )
    )
    val uiState: StateFlow<SharingUiState> = mutableUiState.asStateFlow()

    /**
     * Buffered, so a send does not suspend until the default buffer capacity is full.
     */
    val eventChannel = Channel<SharingUpdatesUiCommand>(Channel.BUFFERED)

    private val historyRepository by lazy { HistoryRepository() }

    /**
     * The two jobs run concurrently with no ordering between them. Each has its own error handler
     * that logs under a distinct label, and both write through mutableUiState.update.
     */
    init {
        viewModelScope.launchIO({ loadCalendarData() }, { t -> logError(LoggingTag.SU, t, "loadCalendarData") })
        viewModelScope.launchIO({ loadData() }, { t -> logError(LoggingTag.SU, t, "loadData") })

        // Picks a random stock background whenever the initial state has no bitmap; random()
        // throws if StockBackgrounds.configs is empty.
        if (mutableUiState.value.imageBitmap == null) {
            val randomStockConfig = StockBackgrounds.configs.random()
            applyStockBackground(randomStockConfig)
        }
    }

    /**
     * Emits twice: first the cached history, then whatever is stored after the fetch. A null first
     * read is ignored by updateHistoryWeekData, and the second emit is skipped when the refreshed
     * value is null.
     */
    private suspend fun loadCalendarData() {
        // Emit cached data immediately if available
        updateHistoryWeekData(historyRepository.historyFlow.first())

        // Then refresh the stored history
        historyRepository.fetchAndStoreHistoryInDB()

        // Emit updated data only if it still exists
        historyRepository.historyFlow.first()?.let { updatedData ->
            updateHistoryWeekData(updatedData)
        }
    }

    /**
     * Removes the camera photo written through getCapturedPhotoUri, so it does not outlive the
     * model.
     */
    override fun onCleared() {
        cacheFile?.delete()
        cacheFile = null
    }

    /**
     * The camera writes its photo into one cache file, which is deleted with the model.
     */
    fun getCapturedPhotoUri(): Uri? {
        val context = AppModule.getApplicationContext()
        // Reuses the same path on every call, so each new capture overwrites the previous photo
        // and all returned URIs point at one file.
        val file = cacheFile ?: File(context.cacheDir, "sharing_camera_photo.jpg").also { cacheFile = it }
        return getFileUri(context, file)
    }

    /**
     * Sets dominant-colour mode with a square frame and records "Stock" as the source. Unlike
     * applyTransparentBackground, it leaves imageBitmap and imageUri as they are.
     */
    fun applyStockBackground(config: StockBackgroundConfig) {
        if (AppModule.isFeatureEnabled()) logWithTag("D:", "applyStockBackground:${config.imageName}", LoggingTag.SU)

        mutableUiState.update { currentState ->
            currentState.copy(
                widgetStyle = config.widgetStyle,
                imageBackgroundMode = BackgroundMode.DOMINANT,
                canvasFrameType = CanvasFrame.SQUARE,
                stockConfig = config,
                backgroundSource = "Stock"
            )
        }
    }

    /**
     * Returns an empty set unless the user's streak mode is REST. Otherwise it flattens every week
     * into (local date, steps) pairs sorted by date and hands them to the imported userhistory
     * computeRestDays, which resolves here because this member's own parameters do not match.
     */
    private suspend fun computeRestDays(
        weeklyHistory: List<WeekActivity>,
        minSteps: Int,
    ): Set<LocalDate> {
        val zoneId = ZoneId.systemDefault()
        val streakMode = UserRepository.streakMode()
        if (streakMode != StreakMode.REST) return emptySet()

        val allDays = weeklyHistory.flatMap { week ->
            week.activities.map { day -> day.date.toInstant().atZone(zoneId).toLocalDate() to day.steps }
        }.sortedBy { it.first }

        return computeRestDays(allDays, minSteps)
    }

    /**
     * Marks an export as started and hides the controls; nothing in this class turns either flag
     * back.
     */
    fun setLoading() = mutableUiState.update { it.copy(isExporting = true, showControls = false) }

    private suspend fun loadData() {
        val currentSource = sourceName

        // Convert cached weekly step history to day-level data sorted ascending
        val cedUserHistory = historyRepository.historyFlow.first()
        // Flattens every week into one list sorted by date ascending; entries without a date sort
        // as 0L and so come first.
        val timeSeriesData = cedUserHistory
            ?.weeklyStepHistory
            ?.flatMap { it.stepHistory ?: emptyList() }
            ?.sortedBy { it.date?.time ?: 0L }
            ?: emptyList()

        val systemZoneId = ZoneId.systemDefault()
        val sysLocale = getAppLocale()
        val sysNumberFormat = NumberFormat.getIntegerInstance(sysLocale)
        val formatter = SimpleDateFormat("MMMM", sysLocale)
        val userId = UserRepository.getLoginIdentifier()

        // Both averages come from the same sorted series, the same source group and the same
        // system zone.
        val weekAvgStepsForSharing = StepUpRepository.getWeekAvgStepsForSharing(userId, currentSource, timeSeriesData, systemZoneId)
        val monthAvgStepsForSharing = StepUpRepository.getMonthAvgStepsForSharing(userId, currentSource, timeSeriesData, systemZoneId)

        val monthAvgData = monthAvgStepsForSharing.leaderboardDayMonth
        val dateStringSharing = monthAvgData?.date
        // Accepts only a yyyy-MM-dd string. A blank, missing or unparseable date falls back to the
        // current time, so the month name below is always defined.
        val monthOfDate = if (!dateStringSharing.isNullOrBlank()) {
            try {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStringSharing) ?: Date()
            } catch (_: Exception) {
                Date()
            }
        } else {
            Date()
        }
        val currentMonth = formatter.format(monthOfDate)
        // Becomes the MONTH_AVG header through titleFor. Equal start and end dates give a
        // single-date title, different ones give a between-dates title, and a missing or
        // unparseable date gives the last-week title with the month name.
        val last7DaysMonth = run {
            val startLetter = monthAvgData?.date
            val endLetter = monthAvgData?.endDate
            if (!startLetter.isNullOrBlank() && !endLetter.isNullOrBlank()) {
                // Unparseable dates fall back to the month title; cancellation is still propagated
                val startD = runCatching { java.time.LocalDate.parse(startLetter) }
                    .onFailure { if (it is CancellationException) throw it }
                    .getOrNull()
                val endD = runCatching { java.time.LocalDate.parse(endLetter) }
                    .onFailure { if (it is CancellationException) throw it }
                    .getOrNull()
                if (startD != null && endD != null) {
                    // Equal start and end mean the range covers one day, so a single date is shown
                    // instead of a span.
                    if (startD == endD) {
                        AppModule.getApplicationContext().getString(R.string.widget_title_steps_on_date, formatShortDate(startD))
                    } else {
                        AppModule.getApplicationContext().getString(R.string.widget_title_avg_steps_between_dates, formatShortDate(startD), formatShortDate(endD))
                    }
                } else {
                    AppModule.applicationContext.getString(R.string.widget_title_steps_last_week, currentMonth)
                }
            } else {
                AppModule.applicationContext.getString(R.string.widget_title_steps_last_week, currentMonth)
            }
        }
        // ---- Today ----
        val todaySteps = UserRepository.getTodaySteps()
        run {
            // Zero steps shows the "..." placeholder instead of 0, and the same rule holds in
            // every block below.
            val formattedStepsToday = if (todaySteps == 0) "..." else sysNumberFormat.format(todaySteps)
            val todayTitle = titleFor(last7DaysMonth, SharingUpdateType.TODAY)
            // Blank distance strings become null so the card can omit the field.
            val todayDistance = UserRepository.formatDistance(todaySteps).takeIf { it.isNotBlank() }
            // Int.MIN_VALUE and 0 both mean no calorie value. Only today's figure passes true as
            // the last argument.
            val calories = AppUtils.getCalories(todaySteps, AppModule.sharedPreferencesWrapper, true)
                .takeIf { it != Int.MIN_VALUE && it != 0 }
            // A streak of zero or less is dropped to null.
            val todayStreak = UserRepository.streak(StreakType.TODAY).takeIf { it > 0 }
            updateStats(
                CanvasStatsData(
                    stepCount = formattedStepsToday,
                    headerSubtitle = todayTitle,
                    distance = todayDistance,
                    totalCalories = calories,
                    floors = null,
                    streak = todayStreak
                ),
                SharingUpdateType.TODAY
            )
        }

        // ---- Yesterday ----
        run {
            // Yesterday is computed from the system clock and matched against each entry converted
            // with the same system zone; the first matching entry wins, and entries without a date
            // never match.
            val yesterday = java.time.LocalDate.now().minusDays(1)
            val yesterdaySteps = timeSeriesData.firstOrNull { ds ->
                val dLd = ds.date?.toInstant()?.atZone(systemZoneId)?.toLocalDate()
                dLd == yesterday
            }?.steps ?: 0
            val formattedStepsYest = if (yesterdaySteps == 0) "..." else sysNumberFormat.format(yesterdaySteps)
            val yesterdayTitle = titleFor(last7DaysMonth, SharingUpdateType.YESTERDAY)
            // Distance and calories are skipped entirely when no steps were found for yesterday.
            val yesterdayDistance = if (yesterdaySteps != 0) UserRepository.formatDistance(yesterdaySteps) else null
            val calories = if (yesterdaySteps != 0)
                AppUtils.getCalories(yesterdaySteps, AppModule.sharedPreferencesWrapper, false)
                    .takeIf { it != Int.MIN_VALUE && it != 0 }
            else null
            // Repeats the same date search for floors, and zero floors becomes null.
            val yesterdayFloors = timeSeriesData.firstOrNull { ds ->
                val dLd = ds.date?.toInstant()?.atZone(systemZoneId)?.toLocalDate()
                dLd == yesterday
            }?.floors?.takeIf { it != 0 }?.toString()
            val yesterdayStreak = UserRepository.streak(StreakType.YESTERDAY).takeIf { it > 0 }
            updateStats(
                CanvasStatsData(
                    stepCount = formattedStepsYest,
                    headerSubtitle = yesterdayTitle,
                    distance = yesterdayDistance,
                    totalCalories = calories,
                    floors = yesterdayFloors,
                    streak = yesterdayStreak
                ),
                SharingUpdateType.YESTERDAY
            )
        }

        // ---- Average (Last 7 Days) ----
        run {
            val avgSteps = weekAvgStepsForSharing.weekAvgSteps
            val dailySteps = weekAvgStepsForSharing.lastWeekDays
            val formattedStepsAvg = if (avgSteps > 0.0) AppUtils.formatDoubleString(avgSteps) else "..."
            val avgTitle = titleFor(last7DaysMonth, SharingUpdateType.LAST_7_DAYS)
            // kotlin.math.round breaks ties toward even, so an average of 7500.5 becomes 7500 and
            // 7501.5 becomes 7502 before the distance is formatted.
            val avgDistance = if (avgSteps > 0.0) UserRepository.formatDistance(round(avgSteps).toInt()) else null
            val calories = if (avgSteps > 0.0)
                AppUtils.getCalories(round(avgSteps).toInt(), AppModule.sharedPreferencesWrapper, false)
                    .takeIf { it != Int.MIN_VALUE && it != 0 }
            else null
            // Shown only if at least one day has floors. Integer division truncates: floors of 3,
            // 0 and 4 over three days give 7 / 3 = 2.
            val avgFloors = if (dailySteps.isNotEmpty() && dailySteps.any { it.floors != 0 }) {
                (dailySteps.sumOf { it.floors } / dailySteps.size).toString()
            } else null
            updateStats(
                CanvasStatsData(
                    stepCount = formattedStepsAvg,
                    headerSubtitle = avgTitle,
                    distance = avgDistance,
                    totalCalories = calories,
                    floors = avgFloors,
                    streak = null
                ),
                SharingUpdateType.LAST_7_DAYS
            )
        }

        // ---- Average (Month) ----
        run {
            val monthAvgSteps = monthAvgStepsForSharing.monthAvgSteps
            val isMonthIncomplete = monthAvgStepsForSharing.isSingleDayRange

            // A non-positive average shows "..."; a single-day range shows the rounded integer,
            // and any other range uses the double formatting.
            val formattedStepsMonth = when {
                monthAvgSteps <= 0.0 -> "..."
                isMonthIncomplete -> AppUtils.formatIntString(round(monthAvgSteps).toInt())
                else -> AppUtils.formatDoubleString(monthAvgSteps)
            }
            val monthTitle = titleFor(last7DaysMonth, SharingUpdateType.MONTH_AVG)
            val monthDistance = if (monthAvgSteps > 0.0) UserRepository.formatDistance(round(monthAvgSteps).toInt()) else null
            val calories = if (monthAvgSteps > 0.0)
                AppUtils.getCalories(round(monthAvgSteps).toInt(), AppModule.sharedPreferencesWrapper, false)
                    .takeIf { it != Int.MIN_VALUE && it != 0 }
            else null
            updateStats(
                CanvasStatsData(
                    stepCount = formattedStepsMonth,
                    headerSubtitle = monthTitle,
                    distance = monthDistance,
                    totalCalories = calories,
                    floors = null,
                    streak = null
                ),
                SharingUpdateType.MONTH_AVG
            )
        }

        // This when is exhaustive without an else, so adding a DayType constant stops it compiling
        // until a mapping is added.
        val initialSharingUpdateType = when (dayType) {
            DayType.today -> SharingUpdateType.TODAY
            DayType.yesterday -> SharingUpdateType.YESTERDAY
            DayType.last7days -> SharingUpdateType.LAST_7_DAYS
            DayType.month -> SharingUpdateType.MONTH_AVG
        }

        // Selects the initial card by copying its stored stats into the top-level fields. If no
        // stats exist for that type, only monthAvgDate is set and the current selection is left as
        // it was.
        mutableUiState.update { currentState ->
            val initialStats = currentState.statsData[initialSharingUpdateType] ?: return@update currentState.copy(
                monthAvgDate = monthOfDate
            )

            currentState.copy(
                stepCount = initialStats.stepCount,
                widgetTitle = initialStats.headerSubtitle,
                distance = initialStats.distance,
                totalCalories = initialStats.totalCalories,
                floors = initialStats.floors,
                streak = initialStats.streak,
                currentSharingUpdateType = initialSharingUpdateType,
                monthAvgDate = monthOfDate
            )
        }
    }

    /**
     * The first four branches return directly. The else branch is reached only by the remaining
     * types, LAST_MONTH and LAST_15_DAYS, which get fixed strings.
     */
    fun titleFor(
        last7DaysMonth : String,
        type: SharingUpdateType
    ): String = when (type) {
        SharingUpdateType.TODAY ->
            getStringRes(R.string.widget_title_steps_today)
        SharingUpdateType.YESTERDAY ->
            getStringRes(R.string.widget_title_steps_yesterday)
        SharingUpdateType.LAST_7_DAYS ->
            getStringRes(R.string.widget_title_avg_week)

        // The month title is computed once in loadData and passed in, not built here.
        SharingUpdateType.MONTH_AVG ->
            last7DaysMonth

        else -> run {
            val monthFormat = SimpleDateFormat("MMMM", getAppLocale())
            val calMonth = Calendar.getInstance()
            when (type) {
                SharingUpdateType.TODAY ->
                    getStringRes(R.string.widget_title_steps_today)
                SharingUpdateType.YESTERDAY ->
                    getStringRes(R.string.widget_title_steps_yesterday)
                SharingUpdateType.LAST_7_DAYS ->
                    getStringRes(R.string.widget_title_avg_week)

                SharingUpdateType.MONTH_AVG ->
                    AppModule.applicationContext.getString(R.string.widget_title_steps_last_week, monthFormat.format(calMonth.time))

                SharingUpdateType.LAST_MONTH
                -> getStringRes(R.string.widget_title_steps_this_month)

                SharingUpdateType.LAST_15_DAYS ->
                    getStringRes(R.string.widget_title_steps_past_15_days)
            }
        }
    }

    /**
     * Clears the bitmap, URI and stock config together, so no earlier background survives the
     * switch to transparent.
     */
    fun applyTransparentBackground() {
        mutableUiState.update { currentState ->
            currentState.copy(
                widgetStyle = WidgetStyle.WHITE_TEXT_TRANSPARENT_BG,
                imageBitmap = null,
                imageUri = null,
                imageBackgroundMode = BackgroundMode.TRANSPARENT,
                canvasFrameType = CanvasFrame.SQUARE,
                stockConfig = null,
                backgroundSource = "Transparent"
            )
        }
    }

    /**
     * Two separate updates, so a collector may briefly see the explicit-selection flag before the
     * transparent background is applied.
     */
    fun setEditingMode(){
        mutableUiState.update {
            currentState ->
            currentState.copy(
                hasExplicitBackgroundSelection = true
            )
        }
        applyTransparentBackground()

    }

    /**
     * Always adds or replaces the map entry for the type. Card fields change only for the current
     * type: with YESTERDAY selected, a TODAY update changes only the map.
     */
    fun updateStats(data: CanvasStatsData, type: SharingUpdateType) {
        mutableUiState.update { currentState ->
            val newStatsData = currentState.statsData + (type to data)

            if (type == currentState.currentSharingUpdateType) {
                currentState.copy(
                    stepCount = data.stepCount,
                    widgetTitle = data.headerSubtitle,
                    distance = data.distance,
                    totalCalories = data.totalCalories,
                    floors = data.floors,
                    streak = data.streak,
                    statsData = newStatsData
                )
            } else {
                currentState.copy(
                    statsData = newStatsData
                )
            }
        }
    }

    private suspend fun updateHistoryWeekData(data: UserHistory?) {
        // A null history, as from an empty cache, leaves the calendar state untouched.
        data ?: return
        val newWeekHistory = data.weeklyStepHistory
            ?.map { weekHistory ->
                WeekActivity().apply {
                    // A day with no date gets the current time, so it is treated as today when
                    // rest days are computed.
                    activities = weekHistory.stepHistory
                        ?.map { history ->
                            DayActivity(
                                date = history.date ?: Date(),
                                steps = history.steps,
                                distance = history.distance.toDouble(),
                                floors = history.floors
                            )
                        } ?: emptyList()
                }
            } ?: emptyList()

        // Uses the goal stored in the state when this runs as the threshold for rest days.
        val minSteps = mutableUiState.value.goalStepValue
        val restDays = computeRestDays(newWeekHistory, minSteps)

        mutableUiState.update { currentState ->
            currentState.copy(
                historyWeekArray = newWeekHistory,
                restDays = restDays,
            )
        }
    }
}
