@file:JvmName("RecapBestDayOfWeekViewKt")

package com.daltedex.stepup.recap.ui.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.recap.models.DayOfWeekStat
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.utlities.getAppLocale

@Composable
internal fun DayOfWeekBarChart(
    stats: List<DayOfWeekStat>,
    modifier: Modifier
) {
    // Empty stats fall back to 10000. The floor of 1 keeps the maximum positive when every average
    // is zero.
    val maxSteps = (stats.maxOfOrNull { it.averageSteps } ?: 10000).coerceAtLeast(1)
    val monthLabelWidth = measureMonthLabelWidth(RecapTheme.captionSize)

    BoxWithConstraints(modifier = modifier) {
        DayOfWeekBarChartContent(stats, monthLabelWidth, maxSteps)
    }
}

@Composable
internal fun BestDayOfWeekCard(summary: RecapSummary, modifier: Modifier) {
    val bestDay = summary.bestDayOfWeek
    val dayName = bestDay?.dayName ?: ""
    // The plural "s" is added only for an English app locale; other languages show the bare day
    // name.
    val suffix = if (getAppLocale().language == "en") "s" else ""
    // Shows "--" when there is no best day or its name is empty.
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
