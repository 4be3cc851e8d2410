package com.daltedex.stepup.recap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.RecapCommand
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.postEvent
import com.daltedex.stepup.recap.data.toWeekActivities
import com.daltedex.stepup.recap.models.DayActivity
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.repositories.HistoryRepository
import com.daltedex.stepup.stepmodel.userhistory.UserHistory
import java.time.YearMonth
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import unnamed.logWithTag

object RecapEntryManager {

    /**
     * Collects available periods for recap generation.
     * Includes:
     * 1. Year 2025 (if applicable - meaning user has >= 45 days of data in 2025)
     * 2. Monthly periods from the past 12 months (excluding current month) that fall in 2026,
     *    but only if the user has logged all days in that specific month.
     */
    fun collectAvailablePeriods(history: UserHistory): List<RecapPeriod> {
        val weeks = history.toWeekActivities()
        val allActivities: List<DayActivity> = weeks.flatMap { it.activities }
        val calendar = Calendar.getInstance()

        // One Calendar is reused for every day and its time is set before each read, so the result
        // never depends on the previous day.
        fun getDaysForYear(year: Int): List<DayActivity> {
            return allActivities.filter { day ->
                if (day.steps <= 0) return@filter false
                calendar.time = day.date
                calendar.get(Calendar.YEAR) == year
            }
        }

        fun isPeriodApplicable(period: RecapPeriod): Boolean {
            val count = when (period) {
                is RecapPeriod.Yearly -> {
                    getDaysForYear(period.year).size
                }

                is RecapPeriod.Monthly -> {
                    allActivities.count { day ->
                        if (day.steps <= 0) return@count false
                        calendar.time = day.date
                        val dayYear = calendar.get(Calendar.YEAR)
                        // Calendar.MONTH is zero-based, and RecapPeriod.month is 1-12 as
                        // YearMonth.of expects, so January is 0 + 1 = 1.
                        val dayMonth = calendar.get(Calendar.MONTH) + 1
                        dayYear == period.year && dayMonth == period.month
                    }
                }
            }

            // Only days with steps > 0 are counted, so February 2026 needs 28 such days and a
            // yearly period needs 45.
            val daysInPeriod = when (period) {
                is RecapPeriod.Yearly -> 45
                is RecapPeriod.Monthly -> YearMonth.of(period.year, period.month).lengthOfMonth()
            }

            // Yearly recap needs 45 logged days, monthly recap every day of the month.
            val applicable = count >= daysInPeriod
            if (AppModule.isDebugLoggingEnabled()) {
                logWithTag(
                    "D:",
                    "Applicable Period: $period, count: $count, eligible: $applicable (daysInPeriod: $daysInPeriod)",
                    LoggingTag.RECAP
                )
            }
            return applicable
        }

        val periods = mutableListOf<RecapPeriod>()

        // The yearly recap is fixed to 2025.
        periods.add(RecapPeriod.Yearly(2025))

        // Collect previous months (1 month ago -> 12 months ago)
        // Month to start from 1 month ago and go back 12 months (exclude current month).
        for (i in 1..12) {
            // A fresh Calendar on each pass keeps the offset relative to now instead of adding up
            // across iterations.
            val cal = Calendar.getInstance()
            cal.add(Calendar.MONTH, -i)
            val month = cal.get(Calendar.MONTH) + 1
            val year = cal.get(Calendar.YEAR)
            // In March 2027, the loop covers February 2027 back to March 2026, and only March to
            // December 2026 are kept.
            if (year == 2026) {
                periods.add(RecapPeriod.Monthly(month, year))
            }
        }

        // A yearly period sorts as month 0, so it comes before any monthly period of the same
        // year.
        periods.sortWith(
            compareBy<RecapPeriod> { it.year }.thenBy { if (it is RecapPeriod.Monthly) it.month else 0 }
        )
        // Filtering after sorting keeps the order chronological.
        return periods.filter { isPeriodApplicable(it) }
    }

    fun openRecap(
        scope: CloseableCoroutineScope,
        data: MutableLiveData<RecapCommand>,
        requireEnoughHistory: Boolean
    ) {
        scope.launchIO(
            tryBlock = {
                postEvent(data, RecapCommand.ShowLoading)

                if (requireEnoughHistory && !NetworkModule.isNetworkAvailable()) {
                    postEvent(data, RecapCommand.ShowNoInternet)
                } else {
                    val availablePeriods = withContext(Dispatchers.IO) {
                        getAvailablePeriodsWithData(requireEnoughHistory)
                    }

                    when {
                        availablePeriods.isEmpty() -> {
                            postEvent(data, RecapCommand.HideLoading)
                            postEvent(data, RecapCommand.ShowNotEnoughHistory)
                        }

                        // A single period skips the picker. ShowLoading was already posted, so
                        // preferNetworkCheck is false, and HideLoading is posted inside
                        // prefetchAndTriggerRecap.
                        availablePeriods.size == 1 -> {
                            prefetchAndTriggerRecap(data, availablePeriods.first(), false)
                        }

                        else -> {
                            postEvent(data, RecapCommand.HideLoading)
                            postEvent(data, RecapCommand.ShowPeriodPicker(availablePeriods))
                        }
                    }
                }
            },
            onError = { _, throwable ->
                postEvent(data, RecapCommand.HideLoading)
                logError(LoggingTag.RECAP, throwable, "Failed to open recap from settings")
                postEvent(data, RecapCommand.ShowNoInternet)
            }
        )
    }

    suspend fun fetchMonthlyStatsJsonOrNull(period: RecapPeriod): String? {
        // Only monthly periods fetch stats, so a yearly recap always gets null.
        if (period !is RecapPeriod.Monthly) {
            return null
        }
        val resource = HistoryRepository().fetchMonthlyRecapStats(period.month)
        // A failed or empty resource gives null, and the recap still opens without stats.
        val stats = resource.dataOrNull ?: return null
        return AppModule.gson.toJson(stats)
    }

    /**
     * Returns the recap periods the stored history qualifies for.
     * When requireEnoughHistory is set, history is refreshed first and
     * nothing is returned if that refresh reports false.
     */
    private suspend fun getAvailablePeriodsWithData(requireEnoughHistory: Boolean): List<RecapPeriod> {
        return try {
            val repository = HistoryRepository()
            // If the refresh reports false, the result is empty and the caller shows
            // ShowNotEnoughHistory.
            if (requireEnoughHistory && !repository.fetchAndStoreHistoryInDB()) {
                emptyList()
            } else {
                // A null stored history also gives an empty list.
                repository.historyFlow.first()?.let { collectAvailablePeriods(it) }.orEmpty()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the catch-all below cannot swallow coroutine
            // cancellation.
            throw e
        } catch (e: Exception) {
            recordException(LoggingTag.RECAP, e, "Error getting available periods", true, null)
            emptyList()
        }
    }

    /**
     * Prefetches stats if needed and opens recap screen.
     */
    suspend fun prefetchAndTriggerRecap(
        data: MutableLiveData<RecapCommand>,
        period: RecapPeriod,
        preferNetworkCheck: Boolean
    ) {
        // This flag only controls whether loading is shown here. It does not skip the network
        // check below.
        if (preferNetworkCheck) {
            postEvent(data, RecapCommand.ShowLoading)
        }
        // A monthly recap needs a connection for its stats, while a yearly recap opens offline.
        if (period is RecapPeriod.Monthly && !NetworkModule.isNetworkAvailable()) {
            postEvent(data, RecapCommand.HideLoading)
            postEvent(data, RecapCommand.ShowNoInternet)
            return
        }
        val monthlyStatsJson = fetchMonthlyStatsJsonOrNull(period)
        if (AppModule.isDebugLoggingEnabled()) {
            logWithTag("D:", "Monthly stats json:$monthlyStatsJson", LoggingTag.RECAP)
        }
        // HideLoading is posted even when this call did not show loading, so the loader is always
        // cleared before the recap opens.
        postEvent(data, RecapCommand.HideLoading)
        postEvent(data, RecapCommand.TriggerRecapForPeriod(period, monthlyStatsJson))
    }

    /**
     * Counts the days in 2025 with logged steps in the stored history.
     */
    private suspend fun countLocal2025Days(): Int {
        return try {
            val repo = HistoryRepository()
            val history = repo.historyFlow.first()
            if (history != null) {
                val allDays = history.toWeekActivities().flatMap { it.activities }
                val calendar = Calendar.getInstance()

                // Days with zero steps are excluded, matching collectAvailablePeriods.
                allDays.count { day ->
                    if (day.steps > 0) {
                        calendar.time = day.date
                        calendar.get(Calendar.YEAR) == 2025
                    } else {
                        false
                    }
                }
            } else {
                0
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, while other errors are recorded and count as 0 days.
            throw e
        } catch (e: Exception) {
            recordException(LoggingTag.RECAP, e, "Error counting 2025 days", true, null)
            0
        }
    }

    /**
     * Prefetches stats and opens the recap for a specific period, showing loading first.
     */
    private suspend fun fetchAndOpenRecapForPeriod(
        data: MutableLiveData<RecapCommand>,
        period: RecapPeriod
    ) {
        prefetchAndTriggerRecap(data, period, true)
    }

    /**
     * Handles failure when fetching recap stats.
     */
    private fun onFetchAndOpenRecapForPeriodFailed(
        data: MutableLiveData<RecapCommand>,
        period: RecapPeriod,
        throwable: Throwable
    ) {
        // Loading is cleared before the error is shown.
        postEvent(data, RecapCommand.HideLoading)
        logError(LoggingTag.RECAP, throwable, "Failed to open recap for period:$period")
        postEvent(data, RecapCommand.ShowNoInternet)
    }
}
