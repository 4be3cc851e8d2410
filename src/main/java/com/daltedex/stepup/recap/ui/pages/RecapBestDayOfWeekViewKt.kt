/*
 * Draws the recap page for the user's best weekday. BestDayOfWeekCard builds the heading text from
 * the summary and lays out a gradient card, and its private content shows the period title, the
 * heading, a weekday bar chart or a fallback text, and a footer logo. DayOfWeekBarChart scales the
 * bars to the highest weekday average and hands the measured label width to the imported chart
 * content. The chart exists only when the summary carries per-weekday stats.
 */
@file:JvmName("RecapBestDayOfWeekViewKt")

package com.daltedex.stepup.recap.ui.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.recap.models.DayOfWeekStat
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.R
import com.daltedex.stepup.recap.ui.RecapFooterLogo
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.RecapTitleHeader
import com.daltedex.stepup.recap.ui.ShrinkToFitAutoSize
import com.daltedex.stepup.utlities.getAppLocale
import unnamed.DayOfWeekBarChart as DayOfWeekBarChartContent

/**
 * Bar chart of average steps per weekday, drawn inside a constraints box so the chart content can
 * read the space it is given.
 */
@Composable
internal fun DayOfWeekBarChart(
    stats: List<DayOfWeekStat>,
    modifier: Modifier
) {
    // The largest weekday average is the scale's top. An empty list uses 10000, and all-zero
    // averages still give at least 1.
    val maxSteps = (stats.maxOfOrNull { it.averageSteps } ?: 10000).coerceAtLeast(1)
    // The label width comes from the caption size, so chart labels line up with caption text.
    val monthLabelWidth = measureMonthLabelWidth(RecapTheme.captionSize)

    BoxWithConstraints(modifier = modifier) {
        // The imported chart content is built from the stats, the label width as a plain dp float
        // and the scale top, then invoked with this box's scope as receiver.
        DayOfWeekBarChartContent(stats, monthLabelWidth.value, maxSteps).invoke(this)
    }
}

/**
 * Best-weekday page: a rounded gradient card that fills its space, with the day name as its
 * heading.
 */
@Composable
internal fun BestDayOfWeekCard(summary: RecapSummary, modifier: Modifier) {
    val bestDay = summary.bestDayOfWeek
    val dayName = bestDay?.dayName ?: ""
    // The plural "s" is added only when the app language is English, so "Monday" becomes
    // "Mondays", while other languages keep the bare name. With no best day the heading is "--".
    val suffix = if (getAppLocale().language == "en") "s" else ""
    val dayNameWithPlural = if (dayName.isNotEmpty()) {
        "$dayName$suffix"
    } else {
        "--"
    }
    BoxWithConstraints(
        modifier = modifier
            .background(RecapTheme.createGradient(), RoundedCornerShape(16.dp))
            .fillMaxSize()
    ) {
        NullableTextContent(summary, dayNameWithPlural)
    }
}

/**
 * The best-day-of-week card's content: the period title, the heading with the day name, then the
 * weekday chart, or a no-recap text when there are no weekday stats.
 */
@Composable
private fun BoxWithConstraintsScope.NullableTextContent(summary: RecapSummary, subtitle: String) {
    // With a bounded height the column gets vertical padding of 4% of it, for example 32 for 800.
    val verticalPadding = if (constraints.hasBoundedHeight) maxHeight * 0.04f else 0.dp
    Column(
        Modifier.fillMaxSize().padding(vertical = verticalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title header stays at the top and the logo at the bottom, because the middle column
        // below takes all remaining height.
        RecapTitleHeader(summary.title)
        // Centers the heading and chart vertically in the space between header and footer.
        Column(
            Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(stringResource(R.string.recap_heading), color = Color.White, fontSize = RecapTheme.captionSize, textAlign = TextAlign.Center)
                // The title may shrink to 60% of its size, keeping words whole.
                Text(
                    subtitle,
                    color = Color.White,
                    autoSize = ShrinkToFitAutoSize(RecapTheme.titleSize * 0.6f, RecapTheme.titleSize, true),
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            }
            val stepsByDay = summary.stepsByDayOfWeek
            // Without per-weekday data, a fixed text is shown in place of the chart.
            if (stepsByDay != null) {
                // With fill set to false, the chart may use up to the leftover height but need not
                // fill it.
                DayOfWeekBarChart(stepsByDay, Modifier.weight(1f, false).fillMaxWidth().padding(horizontal = 30.dp))
            } else {
                Text(
                    stringResource(R.string.recap_not_found),
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = RecapTheme.captionSize,
                    fontWeight = RecapTheme.mediumWeight
                )
            }
        }
        RecapFooterLogo(Modifier.padding(horizontal = 12.dp))
    }
}
