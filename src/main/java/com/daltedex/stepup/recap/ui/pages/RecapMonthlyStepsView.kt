/*
 * Renders the two monthly recap pages from a RecapSummary. MonthlyStepsCalendar narrows the weekly
 * history to days in the summary's month and year, derives rest days from them with
 * computeRestDays, and passes both with a YearMonth to SharingMonthCalendar inside a white
 * shadowed card. MonthlyStepsChart reads monthlyStats, formats the daily average and picks a step
 * ceiling, then hands them to RecapSummaryColumnContent inside a gradient box. Derived values are
 * cached with remember and rebuilt only when their keys change.
 */
package com.daltedex.stepup.recap.ui.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R
import com.daltedex.stepup.base.formatCompactStepCount
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.models.WeekActivity
import com.daltedex.stepup.recap.sharing.CalendarGridSize
import com.daltedex.stepup.recap.sharing.SharingMonthCalendar
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.stepmodel.userhistory.computeRestDays
import com.daltedex.stepup.utlities.toLocalDate
import unnamed.RecapSummaryColumnContent
import java.time.YearMonth
import java.time.ZoneId
import java.util.Calendar
import kotlin.math.max

@Composable
fun MonthlyStepsCalendar(
    summary: RecapSummary
) {
    // The summary must carry a RecapPeriod.Monthly period; any other period makes this cast throw
    // a ClassCastException.
    val period = summary.period as RecapPeriod.Monthly
    val month = period.month
    val year = period.year
    val stepGoal = summary.stepGoal
    
    // Keeps only days in the chosen month and year and drops weeks left with no such days; kept
    // days go into new WeekActivity objects, so the summary's own weeks are not modified.
    val monthActivities = remember(summary.history, month, year) {
        summary.history.mapNotNull { weekActivity ->
            val filteredActivities = weekActivity.activities.filter { dayActivity ->
                val activityCal = Calendar.getInstance().apply { time = dayActivity.date }
                // Calendar.MONTH counts from zero, so a March date reads 2 and becomes 3 here to
                // match the one-based month; the date is read in the device's default time zone.
                val activityMonth = activityCal.get(Calendar.MONTH) + 1
                val activityYear = activityCal.get(Calendar.YEAR)
                activityMonth == month.toInt() && activityYear == year
            }
            if (filteredActivities.isEmpty()) null else WeekActivity().apply {
                activities = filteredActivities
            }
        }
    }
    
    // Dates become LocalDate in the system zone; when two entries share a date only the first
    // one's steps survive, and the list is sorted oldest first before computeRestDays sees it.
    val restDays = remember(monthActivities, stepGoal) {
        val activityPairs = monthActivities.flatMap { it.activities }.map { activity ->
            Pair(activity.date.toLocalDate(ZoneId.systemDefault()), activity.steps)
        }.distinctBy { it.first }.sortedBy { it.first }

        computeRestDays(activityPairs, stepGoal)
    }

    val yearMonth = remember(year, month) {
        YearMonth.of(year, month)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        val cardShape = RoundedCornerShape(16.dp)
        Box(
            modifier = Modifier
                .shadow(10.dp, cardShape, false, Color.Black.copy(alpha = 0.2f), Color.Black.copy(alpha = 0.2f))
                .background(
                    color = Color.White,
                    shape = cardShape
                )
                .padding(horizontal = 12.dp)
                .padding(top = 20.dp)
                .padding(bottom = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {

        SharingMonthCalendar(
            monthActivities,
            restDays,
            yearMonth,
            summary.stepGoal,
            colorResource(R.color.theme_accent),
            colorResource(R.color.theme_accent).copy(alpha = 0.7f),
            14,
            CalendarGridSize(cellHeight = 40.dp, rowSpacing = 10.dp)
        )
        }
    }
}

@Composable
fun MonthlyStepsChart(
    summary: RecapSummary,
    modifier: Modifier
) {
    val dailyStats = summary.monthlyStats ?: emptyList()
    val activeDaysLabel = formatCompactStepCount(summary.dailyAverageSteps)
    // Chart ceiling is the largest non-null totalSteps, or 10000 when there is none, and never
    // below 1. Empty stats give 10000; stats whose only total is 0 give 1.
    val maxSteps = max(dailyStats.mapNotNull { it.totalSteps }.maxOrNull()?.toDouble() ?: 10000.0, 1.0)

    BoxWithConstraints(
        modifier = modifier
            .background(
                RecapTheme.createGradient(),
                RoundedCornerShape(16.dp)
            )
            .fillMaxSize()
    ) {
        // RecapSummaryColumnContent returns a function of the box scope, called at once with this
        // so the content can read the box's constraints.
        RecapSummaryColumnContent(
            summary,
            activeDaysLabel,
            dailyStats,
            maxSteps
        ).invoke(this)

    }
}
