/*
 * Turns a UserHistory's weekly step records into chart sections: month sections of weekly bars, or
 * year sections of monthly bars. Each builder scales bars against maxSteps, which is the larger of
 * avgDaily and goal, multiplied by 7 or 31 unless the mode is Average. Each bar's progress is
 * shown × 0.66 / maxSteps, and every bar gets maxSteps × 0.17 as minLegibleBarSteps. Dates are
 * bucketed in the system default zone, and sections and bars both run newest first. calculateDays
 * and formatSteps are standalone helpers.
 */
package com.daltedex.stepup.activities.history

import com.daltedex.stepup.base.formatCompactStepCount
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.stepmodel.userhistory.UserHistory
import com.daltedex.stepup.utlities.formatDateWithPatterns
import com.daltedex.stepup.utlities.getAppLocale
import com.daltedex.stepup.utlities.localDateToDateSystem
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import kotlin.math.max
import kotlin.math.round

internal fun UserHistory.toWeekSections(
    goal: Int,
    mode: AggregationMode,
    avgDaily: Double
): List<HistorySection> {
    // One week's earliest local date, its reported total, that date's month and its count of daily
    // entries.
    data class WeekAgg(
        val startDate: LocalDate,
        val totalSteps: Int,
        val yearMonth: YearMonth,
        val dayCount: Int
    )

    val zone = ZoneId.systemDefault()

    // Example: avgDaily 8000 and goal 10000 give 10000 in Average mode and 70000 otherwise, so
    // trackHeightUnits is 1700 or 11900.
    val maxSteps = when (mode) {
        AggregationMode.Average -> max(avgDaily, goal.toDouble())
        else -> max(avgDaily * 7.0, goal * 7.0)
    }
    val trackHeightUnits = (maxSteps * 0.17).toInt()

    // Weeks whose stepHistory is null or empty are dropped. A week spanning two months is filed
    // under the month of its earliest day.
    val weekAggs = (weeklyStepHistory ?: emptyList()).mapNotNull { week ->
        val startDate = week.stepHistory
            ?.minByOrNull { it.date.time }
            ?.date
            ?.toInstant()
            ?.atZone(zone)
            ?.toLocalDate()
            ?: return@mapNotNull null

        WeekAgg(
            startDate = startDate,
            totalSteps = week.totalSteps,
            yearMonth = YearMonth.from(startDate),
            dayCount = week.stepHistory?.size ?: 0
        )
    }

    if (weekAggs.isEmpty()) return emptyList()

    // Header totals come from daily entries rather than week totals, so a week crossing a month
    // boundary adds its days to each month. monthDays counts distinct dates.
    val allSteps = (weeklyStepHistory ?: emptyList()).flatMap { it.stepHistory ?: emptyList() }
    val groupsByMonth = mutableMapOf<YearMonth, Pair<Int, Int>>()

    allSteps
        .groupBy { YearMonth.from(it.date.toInstant().atZone(zone).toLocalDate()) }
        .forEach { (ym, dailySteps) ->
            val byDate = dailySteps.groupBy { it.date.toInstant().atZone(zone).toLocalDate() }
            groupsByMonth[ym] =
                byDate.values.sumOf { it.sumOf { d -> d.steps } } to byDate.size
        }

    return weekAggs.groupBy { it.yearMonth }
        .toSortedMap(compareByDescending { it })
        .map { (ym, weeksInMonth) ->
            val (monthTotal, monthDays) = groupsByMonth[ym] ?: (0 to 0)
            val bars = weeksInMonth.sortedByDescending { it.startDate }.map { wk ->
                val shown = when (mode) {
                    AggregationMode.Total -> wk.totalSteps
                    else -> if (wk.dayCount > 0) wk.totalSteps / wk.dayCount else 0
                }
                // The goal check uses the week total in every mode. With goal 10000 and 5 entries,
                // the week needs 50000 steps.
                val theoreticalGoal = goal * wk.dayCount
                // Example: shown 7500 with maxSteps 10000 gives 0.495. Values above maxSteps push
                // progress past 0.66.
                val fillFraction = if (maxSteps > 0.0 && shown > 0)
                    (shown.toDouble() * 0.66 / maxSteps).toFloat() else 0f

                BarItem(
                    id = "week-${wk.startDate}",
                    label = formatDateWithPatterns(wk.startDate.localDateToDateSystem(), "d/M", "M/d"),
                    value = shown,
                    progress = fillFraction,
                    isGoalMet = wk.totalSteps >= theoreticalGoal,
                    hasData = shown > 0,
                    minLegibleBarSteps = trackHeightUnits,
                    isRestDay = false
                )
            }
            HistorySection(
                headerKey = HeaderKey.MonthKey(ym),
                totalSteps = monthTotal,
                totalDays = monthDays,
                items = ArrayList(bars)
            )
        }
}

/**
 * Pairs each entry's local date with its steps, sorted by date. Entries sharing a date stay as
 * separate pairs.
 */
internal fun calculateDays(stepHistory: List<DailyStepInformation>, systemDefault: ZoneId) =
    stepHistory
        .map { information ->
            val localDate = information.date.toInstant().atZone(systemDefault).toLocalDate()
            val steps = information.steps

            localDate to steps
        }
        .sortedBy { (date, _) -> date }

/**
 * Thousands round to the nearest k, for example 1499 to "1k" and 999999 to "1000k".
 * kotlin.math.round sends halves to even, so 1500 and 2500 both give "2k".
 */
internal fun formatSteps(steps: Int): String = when {
    steps >= 1_000_000 -> formatCompactStepCount(steps)
    steps >= 1_000 -> "${round(steps / 1_000.0).toInt()}k"
    else -> steps.toString()
}

internal fun UserHistory.toMonthSections(
    goal: Int,
    mode: AggregationMode,
    avgDaily: Double
): List<HistorySection> {
    data class MonthAgg(
        val yearMonth: YearMonth,
        val totalSteps: Int,
        val dayCount: Int
    )

    val allDays = (weeklyStepHistory ?: emptyList()).flatMap { it.stepHistory ?: emptyList() }
    // An empty history yields no sections.
    if (allDays.isEmpty()) return emptyList()

    // The scale uses 31 days for every month, whatever its real length.
    val maxSteps = when (mode) {
        AggregationMode.Average -> max(avgDaily, goal.toDouble())
        else -> max(avgDaily * 31.0, goal * 31.0)
    }
    val trackHeightUnits = (maxSteps * 0.17).toInt()

    val zone = ZoneId.systemDefault()
    val locale = getAppLocale()

    // Steps summed per calendar day
    val allDaysWithDates = allDays
        .groupBy { it.date.toInstant().atZone(zone).toLocalDate() }
        .mapValues { (_, days) -> days.sumOf { it.steps } }

    // Here dayCount is distinct calendar dates with steps, not raw entries as in the week builder.
    val monthAggs = allDaysWithDates.entries
        .groupBy { YearMonth.from(it.key) }
        .map { (ym, daysInMonth) ->
            MonthAgg(
                yearMonth = ym,
                totalSteps = daysInMonth.sumOf { it.value },
                dayCount = daysInMonth.size
            )
        }

    // Months are grouped into year sections, latest year first.
    return monthAggs
        .sortedByDescending { it.yearMonth }
        .groupBy { it.yearMonth.year }
        .toSortedMap(compareByDescending { it })
        .map { (year, monthsInYear) ->
            val bars = monthsInYear.sortedByDescending { it.yearMonth }.map { agg ->
                val average = if (agg.dayCount > 0) agg.totalSteps / agg.dayCount else 0
                val shown = when (mode) {
                    AggregationMode.Total -> agg.totalSteps
                    else -> average
                }
                val fillFraction = if (maxSteps > 0.0 && shown > 0)
                    (shown.toDouble() * 0.66 / maxSteps).toFloat() else 0f

                BarItem(
                    id = agg.yearMonth.toString(),
                    label = agg.yearMonth.month.getDisplayName(TextStyle.SHORT, locale),
                    value = shown,
                    progress = fillFraction,
                    isGoalMet = average >= goal,
                    hasData = shown > 0,
                    minLegibleBarSteps = trackHeightUnits,
                    isRestDay = false
                )
            }
            HistorySection(
                headerKey = HeaderKey.YearKey(year),
                totalSteps = monthsInYear.sumOf { it.totalSteps },
                totalDays = monthsInYear.sumOf { it.dayCount },
                items = ArrayList(bars)
            )
        }
}
