/*
 * Renders a month calendar for sharing. Two entry points choose the month, colours and whether to
 * show a month header, then both delegate to `SharingMonthCalendarComposeContent`. That function
 * turns weekly activity into a remembered `MonthData`: per-day steps, rest-day flags, a leading
 * offset, totals and the visible slots. It then draws the optional header, the weekday header and
 * the day grid in a column.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.recap.models.WeekActivity
import com.daltedex.stepup.utlities.toLocalDate

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters

/**
 * Month calendar with weekday header and day grid, without the month header row.
 */
@Composable
fun SharingMonthCalendar(
    days: List<WeekActivity>,
    selectedDays: Set<LocalDate>,
    month: YearMonth,
    firstDayOfWeek: Int,
    startMillis: Color,
    endMillis: Color,
    rowCount: Int,
    gridSize: CalendarGridSize
) {
    // This variant never highlights and never shows the month header; the two colours come
    // straight from the caller.
    SharingMonthCalendarComposeContent(
        days = days,
        selectedDays = selectedDays,
        month = month,
        firstDayOfWeek = firstDayOfWeek,
        highlightColor = null,
        showMonthHeader = false,
        startMillis = startMillis,
        endMillis = endMillis,
        rowCount = rowCount,
        gridSize = gridSize
    )
}

/** Month calendar for the given [SharingUiState], with the month header row. */
@Composable
fun SharingMonthCalendarForState(
    uiState: SharingUiState,
    monthIndex: Int,
    gridSize: CalendarGridSize,
    rowCount: Int = 16
) {
    val style = uiState.widgetStyle
    // Any update type other than LAST_MONTH shows the current month. Both cases read the system
    // clock at composition.
    val month = when (uiState.currentSharingUpdateType) {
        SharingUpdateType.LAST_MONTH -> YearMonth.now().minusMonths(1)
        else -> YearMonth.now()
    }
    // Only the translucent white style gets no highlight colour.
    val highlightColor = when (style) {
        WidgetStyle.WHITE_TEXT_TRANSLUCENT_BG -> null
        else -> style.contentColor
    }

    // Both branches yield `style.contentColor`: the highlight is either null or that same colour.
    val bgColor = highlightColor ?: style.contentColor
    // The second colour is the same colour at 70% opacity.
    val borderColor = bgColor.copy(alpha = 0.7f)

    SharingMonthCalendarComposeContent(
        days = uiState.historyWeekArray,
        selectedDays = uiState.restDays,
        month = month,
        firstDayOfWeek = monthIndex,
        highlightColor = highlightColor,
        showMonthHeader = true,
        startMillis = bgColor,
        endMillis = borderColor,
        rowCount = rowCount,
        gridSize = gridSize
    )
}

@Composable
fun SharingMonthCalendarComposeContent(
    days: List<WeekActivity>,
    selectedDays: Set<LocalDate>,
    month: YearMonth,
    firstDayOfWeek: Int,
    highlightColor: Color?,
    showMonthHeader: Boolean,
    startMillis: Color,
    endMillis: Color,
    rowCount: Int,
    gridSize: CalendarGridSize
) {
    // `firstDayOfWeek` is stored as `stepGoal`. The settings are rebuilt only when the highlight
    // or that value changes.
    val settings = remember(highlightColor, firstDayOfWeek) {
        CalendarSettings(highlightColor, stepGoal = firstDayOfWeek)
    }

    // Recomputed only when one of these four keys changes. `today` is read inside, so it is not
    // refreshed on its own.
    val monthData = remember(days, selectedDays, month, firstDayOfWeek) {
        // Flatten the activities of this month into a lookup map
        val stepsMap = days.flatMap { week -> week.activities }
            .mapNotNull { activity ->
                val date = activity.date.toLocalDate(ZoneId.systemDefault())
                // Activities are bucketed by local date in the system zone and dropped if outside
                // the month. With duplicate dates, `toMap` keeps the last one.
                if (YearMonth.from(date) == month) date to activity.steps else null
            }
            .toMap()

        val firstDayOfMonth = month.atDay(1)
        // ISO values run from Monday=1 to Sunday=7, giving 0–6 blanks; a month starting on Sunday
        // gets 6.
        val leadingEmpty = firstDayOfMonth.dayOfWeek.value - 1 // Mon-based
        val today = LocalDate.now()

        // One slot per day of the month. Days with no activity get 0 steps.
        val totalInMonth = (1..month.lengthOfMonth()).map { day ->
            val date = month.atDay(day)
            DaySlot(
                date = date,
                steps = stepsMap[date] ?: 0,
                isRestDay = selectedDays.contains(date)
            )
        }

        val monthEnd = month.atEndOfMonth()
        // For the current month, dates after the Sunday one week past this week's Sunday are
        // hidden. If today is Wednesday the 10th, this Sunday is the 14th and the cutoff is the
        // 21st. Other months show every day.
        val lastVisibleDate = if (month == YearMonth.from(today)) {
            val endOfWeek = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
            // minOf keeps the cutoff on or before the month's last day, so days beyond the end of
            // next week are filtered out.
            minOf(endOfWeek.plusWeeks(1), monthEnd)
        } else monthEnd

        val slots = totalInMonth.filter { !it.date.isAfter(lastVisibleDate) }
        // The total covers all days of the month, including hidden ones.
        val monthSteps = totalInMonth.sumOf { it.steps }
        // The current month counts days elapsed up to today; other months count their full length.
        val monthDay = if (month == YearMonth.now()) today.dayOfMonth else month.lengthOfMonth()

        MonthData(monthSteps, monthDay, leadingEmpty, ArrayList(slots))
    }

    val baseTextStyle = LocalTextStyle.current
    // Line height scales with `rowCount`; the default 16 gives 19.2sp, centred with no trimming.
    val adjustedTextStyle = remember(baseTextStyle, rowCount) {
        baseTextStyle.copy(
            lineHeight = (rowCount * 1.2f).sp,
            lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)
        )
    }

    Column {
        if (showMonthHeader) {
            // Receives the month, its step total, the day count and both colours.
            monthHeader(
                month,
                monthData.totalSteps,
                monthData.completedDayCount,
                startMillis,
                endMillis
            )
        }

        WeekdayHeader(
            endMillis,
            Modifier.padding(bottom = 8.dp)
        )

        // The grid takes the space left below the two headers.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize()
        ) {
            PeriodSelectionListener(
                data = monthData,
                gridSize = gridSize,
                settings = settings,
                textStyle = adjustedTextStyle,
                rowCount = rowCount
            )
        }
    }
}
