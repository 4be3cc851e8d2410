/*
 * Draws a month-by-month bar chart inside a translucent rounded card, one row per MonthStat in
 * list order. Each row holds the month name, a bar and a compact step count. Bar length is the
 * month's steps divided by selectedMonth, and computeBarsSizing decides the row spacing and
 * optional row height from the available width and the number of months.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.base.formatCompactStepCount
import com.daltedex.stepup.recap.models.MonthStat
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.ShrinkToFitAutoSize
import com.daltedex.stepup.recap.ui.pages.computeBarsSizing

/**
 * Content must be called inside a BoxWithConstraints, because it reads the incoming width
 * constraints.
 */
internal class MonthBarsContent(
    val stats: List<MonthStat>,
    val maxBarWidth: Float,
    val selectedMonth: Double
) {
    @Composable
    fun BoxWithConstraintsScope.Content() {
        // When the width is unbounded, infinity is passed on, and computeBarsSizing is left to
        // handle the unlimited case.
        val columnWidthDp = if (constraints.hasBoundedWidth) maxWidth.value else Float.POSITIVE_INFINITY

        // The 8.dp argument matches the spacing used between items in each row.
        val barsSizing = computeBarsSizing(
            columnWidthDp.dp,
            maxBarWidth.dp,
            8.dp,
            stats.size
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White.copy(alpha = 0.1f),
                    RoundedCornerShape(16.dp)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(barsSizing.rowSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            stats.forEach { month ->
                // The month whose step count matches the reference value is drawn in bold
                val isSelected = month.totalSteps == selectedMonth.toInt()
                val rowModifier = Modifier
                    .fillMaxWidth()
                    .then(if (barsSizing.rowHeight != null) Modifier.height(barsSizing.rowHeight) else Modifier)
                Row(
                    modifier = rowModifier,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights of 0.16, 0.64 and 0.2 add up to 1, so the label, bar and count split
                    // the row width after spacing as 16, 64 and 20 percent.
                    Text(
                        month.monthName,
                        autoSize = ShrinkToFitAutoSize(RecapTheme.labelSize * 0.7f, RecapTheme.labelSize, false),
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                        modifier = Modifier.weight(0.16f),
                        color = Color.White,
                        softWrap = false,
                        maxLines = 1
                    )
                    // The outer box fixes the track width for the bar, and the inner bar fills a
                    // fraction of it.
                    Box(
                        modifier = Modifier
                            .weight(0.64f)
                            .height(12.dp)
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(fraction = (month.totalSteps / selectedMonth).toFloat())
                                .defaultMinSize(minWidth = 6.dp)
                                .height(12.dp)
                                .background(RecapTheme.highlightColor, CircleShape)
                        )
                    }
                    Text(
                        formatCompactStepCount(month.totalSteps),
                        autoSize = ShrinkToFitAutoSize(RecapTheme.labelSize * 0.7f, RecapTheme.labelSize, false),
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                        textAlign = TextAlign.End,
                        modifier = Modifier.weight(1f / 5f),
                        color = Color.White,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
