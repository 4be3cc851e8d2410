/*
 * Decides which recap periods a user can open from their stored step history, and drives the flow
 * of opening one by posting RecapCommand events to a LiveData. openRecap loads periods through
 * getAvailablePeriodsWithData and collectAvailablePeriods, then posts one of three outcomes: the
 * not-enough-history dialog, a direct prefetch for a single period, or the picker for several.
 * handleRecapCommand turns each posted event into UI: a toast, an alert dialog, the period bottom
 * sheet, or starting RecapActivity. Loading is paired across both sides, since every final command
 * is preceded by HideLoading and the handler hides loading again.
 */
package com.daltedex.stepup.recap

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.RecapCommand
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo
import com.daltedex.stepup.base.compose.hostInActivity
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Dialog
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.SingleEvent
import com.daltedex.stepup.postEvent
import com.daltedex.stepup.recap.data.toWeekActivities
import com.daltedex.stepup.recap.models.DayActivity
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.ui.RecapActivity
import com.daltedex.stepup.repositories.HistoryRepository
import com.daltedex.stepup.stepmodel.userhistory.UserHistory
import com.daltedex.stepup.utlities.getAppLocale
import com.daltedex.stepup.utlities.showAlertDialog
import java.text.DateFormatSymbols
import java.time.YearMonth
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import unnamed.logWithTag

/**
 * Every command except ShowLoading and HideLoading calls hideLoading first, so the spinner started
 * by openRecap or prefetchAndTriggerRecap never stays up under what follows. The picker gets a
 * RecapPeriodCallback built from the same scope and LiveData that feed this handler.
 */
internal fun handleRecapCommand(
    activity: Activity,
    scope: CoroutineScope,
    data: MutableLiveData<SingleEvent<RecapCommand>>,
    command: RecapCommand,
    showLoading: () -> Unit,
    hideLoading: () -> Unit,
) {
    when (command) {
        is RecapCommand.ShowLoading -> showLoading()
        is RecapCommand.HideLoading -> hideLoading()

        is RecapCommand.ShowNoInternet -> {
            hideLoading()
            Toast.makeText(
                activity,
                activity.getString(R.string.common_error_no_internet),
                Toast.LENGTH_SHORT
            ).show()
        }

        is RecapCommand.ShowNotEnoughHistory -> {
            hideLoading()
            activity.showAlertDialog(
                activity.getString(R.string.recap_dialog_available_title),
                activity.getString(R.string.recap_dialog_available_message),
                activity.getString(R.string.recap_dialog_available_button)
            )
        }

        is RecapCommand.ShowPeriodPicker -> {
            hideLoading()
            // The sheet opens in its short form; the view-all button reopens it with
            // showAllPeriods set.
            showPeriodPicker(
                activity = activity,
                availablePeriods = command.periods,
                showAllPeriods = false,
                callback = RecapPeriodCallback(scope, data)
            )
        }

        is RecapCommand.TriggerRecapForPeriod -> {
            hideLoading()
            val period = command.period
            val monthlyStatsJson = command.monthlyStatsJson
            // monthlyStatsJson is null for a Yearly period or when the stats fetch returned no
            // data, and it is passed on as null.
            val launchIntent = RecapActivity.createIntent(
                activity,
                "History",
                period,
                monthlyStatsJson
            )
            activity.startActivity(launchIntent)
        }
    }
}

/**
 * Shows a bottom sheet listing recap periods to pick from. Unless [showAllPeriods] is set, only the first
 * Yearly period and the first two periods are listed, with a button that shows the remaining ones.
 */
private fun showPeriodPicker(
    activity: Activity,
    availablePeriods: List<RecapPeriod>,
    showAllPeriods: Boolean,
    callback: RecapPeriodCallback
) {
    // Opens a new picker in full mode with the same periods and callback, through a fresh
    // hostInActivity call.
    val viewAllOnClick = {
        showPeriodPicker(activity, availablePeriods, true, callback)
    }

    // The default list is the first Yearly period, then the first two other entries. For example,
    // periods [M1, M2, Y, M3] give [Y, M1, M2].
    val periodsToShow = buildList {
        // When there is no Yearly entry, the list is just the first two entries.
        val noListLoop = availablePeriods.firstOrNull { it is RecapPeriod.Yearly }
        if (noListLoop != null) add(noListLoop)
        addAll(availablePeriods.filter { it != noListLoop }.take(2))
    }.let {
        // Full mode shows the complement of the short list, so periods already offered are not
        // repeated: [M1, M2, Y, M3] gives [M3].
        if (showAllPeriods) availablePeriods - it.toSet() else it
    }

    // The button appears only in short mode when something is hidden. Four periods with three
    // shown get a button; three with three shown do not.
    val openViewAllButton = !showAllPeriods && availablePeriods.size > periodsToShow.size

    val periodList = periodsToShow.map { period ->
        val buttonText: String
        val onClickAction: () -> Unit

        when (period) {
            is RecapPeriod.Yearly -> {
                buttonText = "${period.year} ${AppModule.context.getString(2131887182)}"
                onClickAction = { callback(period) }
            }

            is RecapPeriod.Monthly -> {
                // Monthly.month is 1-based while shortMonths is 0-based, so month 3 reads index 2.
                val shortMonths = DateFormatSymbols(getAppLocale()).shortMonths
                buttonText =
                    "${shortMonths[period.month - 1]} ${period.year} ${AppModule.context.getString(2131887251)}"
                onClickAction = { callback(period) }
            }
        }

        DialogContentButtonVo(buttonText, onClickAction)
    }

    val viewAllButton = DialogContentButtonVo(
        activity.getString(2131886889),
        viewAllOnClick
    )
    val vo = OptionsBottomSheetV2Vo(
        title = activity.getString(2131887257),
        buttons = if (openViewAllButton) {
            // The view-all button sits above the period buttons.
            listOf(viewAllButton) + periodList
        } else {
            periodList
        },
        cancelButtonText = activity.getString(2131886387)
    )

    hostInActivity(activity) { dismiss ->
        OptionsBottomSheetV2Dialog(vo = vo, onDismiss = dismiss)
    }
}

/**
 * Keeps no state between calls; each repository access builds its own HistoryRepository.
 */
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
        // Both local functions share this Calendar and set its time from each day before reading
        // any field.
        val calendar = Calendar.getInstance()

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
                        val dayMonth = calendar.get(Calendar.MONTH) + 1
                        dayYear == period.year && dayMonth == period.month
                    }
                }
            }

            // Monthly(2, 2026) needs 28 counted days and Monthly(4, 2026) needs 30.
            val daysInPeriod = when (period) {
                is RecapPeriod.Yearly -> 45
                is RecapPeriod.Monthly -> YearMonth.of(period.year, period.month).lengthOfMonth()
            }

            // Yearly recap needs 45 logged days, monthly recap every day of the month.
            val applicable = count >= daysInPeriod
            if (AppModule.isFeatureEnabled()) {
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
            // A fresh Calendar each pass makes cal.add count i months back from now. In March
            // 2026, i = 1 gives February 2026, i = 2 gives January 2026, and i = 3 gives December
            // 2025, which the year check drops.
            val cal = Calendar.getInstance()
            cal.add(Calendar.MONTH, -i)
            val month = cal.get(Calendar.MONTH) + 1
            val year = cal.get(Calendar.YEAR)
            if (year == 2026) {
                periods.add(RecapPeriod.Monthly(month, year))
            }
        }

        // The loop adds the newest month first. Sorting by year, then by month with Yearly counted
        // as 0, turns [Y2025, M(2,2026), M(1,2026)] into [Y2025, M(1,2026), M(2,2026)]. That order
        // decides which two months the picker shows by default.
        periods.sortWith(
            compareBy<RecapPeriod> { it.year }.thenBy { if (it is RecapPeriod.Monthly) it.month else 0 }
        )
        // Filtering after sorting keeps the sorted order.
        return periods.filter { isPeriodApplicable(it) }
    }

    fun openRecap(
        scope: CoroutineScope,
        liveData: MutableLiveData<SingleEvent<RecapCommand>>,
        requireEnoughHistory: Boolean
    ) {
        scope.launchIO(
            {
                liveData.postEvent(RecapCommand.ShowLoading)

                // The connection check applies only with requireEnoughHistory, the same flag that
                // makes getAvailablePeriodsWithData refresh history first.
                if (requireEnoughHistory && !NetworkModule.isNetworkAvailable()) {
                    liveData.postEvent(RecapCommand.ShowNoInternet)
                } else {
                    val availablePeriods = withContext(Dispatchers.IO) {
                        getAvailablePeriodsWithData(requireEnoughHistory)
                    }

                    when {
                        // Errors inside getAvailablePeriodsWithData also land here, because it
                        // returns an empty list for them.
                        availablePeriods.isEmpty() -> {
                            liveData.postEvent(RecapCommand.HideLoading)
                            liveData.postEvent(RecapCommand.ShowNotEnoughHistory)
                        }

                        // A single period skips the picker. Loading stays visible because
                        // ShowLoading was already posted, and prefetchAndTriggerRecap, called with
                        // false, posts only HideLoading.
                        availablePeriods.size == 1 -> {
                            prefetchAndTriggerRecap(liveData, availablePeriods.first(), false)
                        }

                        else -> {
                            liveData.postEvent(RecapCommand.HideLoading)
                            liveData.postEvent(RecapCommand.ShowPeriodPicker(availablePeriods))
                        }
                    }
                }
            },
            { throwable ->
                liveData.postEvent(RecapCommand.HideLoading)
                // Any throwable reaching this handler reaches the user as the no-internet toast.
                logError(LoggingTag.RECAP, throwable, "Failed to open recap from settings")
                liveData.postEvent(RecapCommand.ShowNoInternet)
            }
        )
    }

    suspend fun fetchMonthlyStatsJsonOrNull(period: RecapPeriod): String? {
        // A Yearly period yields null without any network call.
        if (period !is RecapPeriod.Monthly) {
            return null
        }
        // Only the month number is passed, not period.year.
        val resource = HistoryRepository().fetchMonthlyRecapStats(period.month)
        // A resource without data gives null, so the recap still opens without stats.
        val stats = resource.dataOrNull ?: return null
        // The stats travel as a JSON string, the form TriggerRecapForPeriod and
        // RecapActivity.createIntent take.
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
            if (requireEnoughHistory && !repository.fetchAndStoreHistoryInDB()) {
                emptyList()
            } else {
                // Only the first value the history flow emits is read; a null history gives an
                // empty list.
                repository.historyFlow.first()?.let { collectAvailablePeriods(it) }.orEmpty()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops instead of being swallowed by
            // the general catch below.
            throw e
        } catch (e: Exception) {
            // Other failures are recorded and count as no eligible periods, which openRecap shows
            // as the not-enough-history dialog.
            recordException(LoggingTag.RECAP, e, "Error getting available periods", true, null)
            emptyList()
        }
    }

    /**
     * Prefetches stats if needed and opens recap screen.
     */
    suspend fun prefetchAndTriggerRecap(
        data: MutableLiveData<SingleEvent<RecapCommand>>,
        period: RecapPeriod,
        preferNetworkCheck: Boolean
    ) {
        // openRecap passes false because it has already posted ShowLoading.
        if (preferNetworkCheck) {
            data.postEvent(RecapCommand.ShowLoading)
        }
        // Only monthly periods fetch stats over the network, so a Yearly recap opens without a
        // connection.
        if (period is RecapPeriod.Monthly && !NetworkModule.isNetworkAvailable()) {
            data.postEvent(RecapCommand.HideLoading)
            data.postEvent(RecapCommand.ShowNoInternet)
            return
        }
        val monthlyStatsJson = fetchMonthlyStatsJsonOrNull(period)
        if (AppModule.isFeatureEnabled()) {
            logWithTag("D:", "Monthly stats json:$monthlyStatsJson", LoggingTag.RECAP)
        }
        // HideLoading goes out before the trigger, and handleRecapCommand hides loading again on
        // TriggerRecapForPeriod.
        data.postEvent(RecapCommand.HideLoading)
        data.postEvent(RecapCommand.TriggerRecapForPeriod(period, monthlyStatsJson))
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

                // Zero-step days are skipped; each remaining day is matched on its local calendar
                // year.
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
            throw e
        } catch (e: Exception) {
            recordException(LoggingTag.RECAP, e, "Error counting 2025 days", true, null)
            0
        }
    }

    /**
     * Prefetches stats and opens the recap for a specific period, showing loading first.
     */
    internal suspend fun fetchAndOpenRecapForPeriod(
        data: MutableLiveData<SingleEvent<RecapCommand>>,
        period: RecapPeriod
    ) {
        // Passing true posts ShowLoading before the connection check and the stats fetch.
        prefetchAndTriggerRecap(data, period, true)
    }

    /**
     * Handles failure when fetching recap stats.
     */
    internal fun onFetchAndOpenRecapForPeriodFailed(
        data: MutableLiveData<SingleEvent<RecapCommand>>,
        period: RecapPeriod,
        throwable: Throwable
    ) {
        // Matches openRecap's error handler: the failure is logged with its period and shown as
        // the no-internet toast.
        data.postEvent(RecapCommand.HideLoading)
        logError(LoggingTag.RECAP, throwable, "Failed to open recap for period:$period")
        data.postEvent(RecapCommand.ShowNoInternet)
    }
}
