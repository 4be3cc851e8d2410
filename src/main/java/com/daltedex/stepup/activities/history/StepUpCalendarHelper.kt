package com.daltedex.stepup.activities.history

import android.content.Context
import com.daltedex.stepup.R
import com.daltedex.stepup.base.formatIntegerCount
import com.daltedex.stepup.utlities.getAppLocale
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters

/**
 * Builds calendar UI state from day infos and aggregation mode.
 */
object StepUpCalendarHelper {

    /**
     * Builds complete calendar UI state from day infos and aggregation mode.
     *
     * @param context Context for string resources
     * @param dayInfos Map of dates to calendar day info
     * @param mode Aggregation mode used for the month header text
     * @return Complete calendar UI state ready for adapter
     */
    @JvmStatic
    fun buildCalendar(
        context: Context,
        dayInfos: Map<LocalDate, CalendarDayInfo>,
        mode: AggregationMode
    ): StepUpCalendarUiState {
        // Uses the system default time zone; today decides isToday, isPast and which month gets
        // trimmed.
        val today = LocalDate.now()
        val startOfWeek = DayOfWeek.MONDAY
        val thisMonth = YearMonth.from(today)

        // Months to render: from the first month with data (or two months back) up to the current month
        val firstDataMonth = dayInfos.keys.firstOrNull()?.let { YearMonth.from(it) }
            ?: thisMonth.minusMonths(2)
        // firstDataMonth is the first key in the map's iteration order, so earlier months render
        // only if dayInfos iterates oldest first. The list always holds at least firstDataMonth.
        val monthsToRender = generateSequence(firstDataMonth) { ym ->
            val next = ym.plusMonths(1)
            if (next <= thisMonth) next else null
        }.toList()

        // Group days by month for aggregation
        val daysByMonth = dayInfos.values.groupBy { YearMonth.from(it.date) }
        val monthAggMap = daysByMonth.mapValues { (_, infos) ->
            MonthAgg(
                totalSteps = infos.sumOf { it.steps },
                daysWithDataCount = infos.size
            )
        }

        // Last day shown in the grid: end of next week, capped at the end of the current month
        val lastGridDay = today.with(TemporalAdjusters.nextOrSame(startOfWeek.minus(1))).plusWeeks(1)

        // lastGridDay is the Sunday ending next week (a Wednesday the 10th gives the 21st); this
        // caps it at the current month's end.
        val formattedLast = minOf(lastGridDay, thisMonth.atEndOfMonth())
        val locale = getAppLocale()

        val weekdayLabelList = (0 until 7).map { offset ->
            startOfWeek.plus(offset.toLong()).getDisplayName(TextStyle.NARROW, locale)
        }

        val monthUiStateList = monthsToRender.map { ym ->
            val agg = monthAggMap[ym]
            val title = "${ym.month.getDisplayName(TextStyle.SHORT, locale)} ${ym.year}"
            // Null when the month has no entries in dayInfos.
            val headerRightText = agg?.let {
                when (mode) {
                    AggregationMode.Total -> "${
                        formatSteps(it.totalSteps)
                    } ${context.getString(R.string.steps)}"

                    else -> {
                        // Integer division truncates: 10,000 steps over 3 days gives 3,333.
                        val avg = if (it.daysWithDataCount > 0) it.totalSteps / it.daysWithDataCount else 0
                        context.getString(R.string.history_month_average, formatIntegerCount(avg, locale))
                    }
                }
            }

            val formattedGridLast = if (ym == thisMonth) formattedLast else null
            val firstDayOfMonth = ym.atDay(1)
            val daysInMonth = ym.lengthOfMonth()
            // Leading blanks before the 1st with Monday as the first column: a month starting on
            // Wednesday gets 2.
            val offset = (firstDayOfMonth.dayOfWeek.value - startOfWeek.value + 7) % 7
            val monthDates = ArrayList<LocalDate?>(offset + daysInMonth).apply {
                repeat(offset) { add(null) }
                // Only the current month is cut at formattedLast; earlier months show every day.
                val lastDay = minOf(daysInMonth, formattedGridLast?.dayOfMonth ?: daysInMonth)
                for (d in 1..lastDay) {
                    add(ym.atDay(d))
                }

                // Pads trailing nulls so chunked(7) yields only full seven-slot weeks.
                while (isNotEmpty() && size % 7 != 0) {
                    add(null)
                }
            }

            val weekUiStateList = monthDates
                .chunked(7)
                .map { week ->
                    val dayUiStateList = week.map { date ->
                        if (date == null) {
                            null
                        } else {
                            // Days missing from dayInfos render with 0 steps, goal not met and not
                            // a rest day.
                            val dayInfo = dayInfos[date]
                            StepUpCalendarDayUiState(
                                date = date,
                                steps = dayInfo?.steps ?: 0,
                                isGoalMet = dayInfo?.isGoalMet ?: false,
                                isToday = date == today,
                                isPast = date != today && date.isBefore(today),
                                isRestDay = dayInfo?.isRestDay ?: false
                            )
                        }
                    }

                    StepUpCalendarWeekUiState(
                        dayUiStateList = ArrayList(dayUiStateList)
                    )
                }

            StepUpCalendarMonthUiState(
                key = ym.toString(),
                title = title,
                headerRightText = headerRightText,
                weekUiStateList = ArrayList(weekUiStateList)
            )
        }

        return StepUpCalendarUiState(
            weekdayLabelList = ArrayList(weekdayLabelList),
            monthUiStateList = ArrayList(monthUiStateList)
        )
    }

    /**
     * Internal aggregation data for a month
     */
    data class MonthAgg(
        val totalSteps: Int,
        val daysWithDataCount: Int
    )
}
