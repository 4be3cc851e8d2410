/*
 * Draws one horizontal bar per weekday inside a translucent rounded card, scaling each bar against
 * a supplied maximum average. The chart reads the available width from its BoxWithConstraints
 * scope and passes it to computeBarsSizing, whose rowSpacing and rowHeight set the vertical rhythm
 * of the rows. Each row splits its width into a day label, a bar track and a compact step count.
 * Rows whose average equals maxAverageSteps are drawn in bold.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.base.formatCompactStepCount
import com.daltedex.stepup.recap.models.DayOfWeekStat
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.ShrinkToFitAutoSize
import com.daltedex.stepup.recap.ui.pages.computeBarsSizing

/**
 * Implements a composable function of BoxWithConstraintsScope, so an instance is itself content
 * that receives the measured constraints.
 */
class DayOfWeekBarChart(
    val stats: List<DayOfWeekStat>,
    val scale: Float,
    val maxAverageSteps: Int
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(p1: BoxWithConstraintsScope) {
        with(p1) {
            // Dp.Infinity is passed whenever the incoming width is unbounded, so the sizing helper
            // always gets a concrete value.
            val maxWidthDp = if (constraints.hasBoundedWidth) maxWidth else Dp.Infinity
            // The 12.dp passed here matches the 12.dp track and bar height set further down.
            val barsSizing = computeBarsSizing(maxWidthDp, scale.dp, 12.dp, stats.size)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.White.copy(alpha = 0.1f), shape = RoundedCornerShape(16.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(barsSizing.rowSpacing)
            ) {
                // Rows follow the list order, and an empty list leaves only the padded, tinted
                // card.
                for (stat in stats) {
                    val averageSteps = stat.averageSteps
                    // The day with the highest average is shown in the heavier weight.
                    val isMaxDay = averageSteps == maxAverageSteps
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(barsSizing.rowHeight?.let { Modifier.height(it) } ?: Modifier),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val captionSize = RecapTheme.captionSize
                        // Weights 0.2, 0.6 and 0.2 sum to 1, so for a 300dp row, minus two 8dp
                        // gaps, the columns get 56.8dp, 170.4dp and 56.8dp.
                        Text(
                            text = stat.dayName,
                            modifier = Modifier.weight(0.2f),
                            color = Color.White,
                            autoSize = ShrinkToFitAutoSize(captionSize * 0.7f, captionSize, false),
                            fontWeight = if (isMaxDay) FontWeight.Bold else FontWeight.Medium,
                            softWrap = false,
                            maxLines = 1
                        )
                        // This fixed-height track holds the bar, so the bar's fraction is measured
                        // against the track's weighted width.
                        Box(
                            modifier = Modifier
                                .weight(0.6f)
                                .height(12.dp)
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(averageSteps.toFloat() / maxAverageSteps)
                                    .widthIn(min = 10.dp)
                                    .height(12.dp)
                                    .background(color = RecapTheme.secondaryColor, shape = CircleShape)
                            )
                        }
                        // The count uses the same size range and weight as the day name,
                        // right-aligned so the numbers line up at the row's end.
                        Text(
                            text = formatCompactStepCount(averageSteps),
                            modifier = Modifier.weight(0.2f),
                            color = Color.White,
                            autoSize = ShrinkToFitAutoSize(captionSize * 0.7f, captionSize, false),
                            fontWeight = if (isMaxDay) FontWeight.Bold else FontWeight.Medium,
                            textAlign = TextAlign.End,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
