/*
 * Lays out one recap summary page inside a BoxWithConstraints. A title header comes first, then a
 * centre area with a caption, the title and an optional comparison line, then a calendar, month
 * bars or a no-data message, and a footer logo last. The scope's constraints set the top padding,
 * and the centre column takes by weight the height left between header and footer. What fills the
 * bars area depends first on the summary period and then on whether items is empty.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R
import com.daltedex.stepup.recap.models.MonthStat
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.RecapFooterLogo
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.RecapTitleHeader
import com.daltedex.stepup.recap.ui.pages.MonthlyStepsCalendar
import com.daltedex.stepup.recap.ui.pages.measureMonthLabelWidth

/**
 * items is cast unchecked to a list of MonthStat only for non-monthly periods with at least one
 * entry; maxValue goes unchanged to MonthBarsContent.
 */
class RecapSummaryColumnContent(
    val summary: RecapSummary,
    val title: String,
    val items: List<*>,
    val maxValue: Double,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // Top padding only when the height is bounded. As an example, a max height of 600 gives a
        // top padding of 24.
        val top = if (scope.constraints.hasBoundedHeight) scope.maxHeight * 0.04f else 0.dp
        // fillMaxSize with only top padding lets the column cover the whole box apart from that
        // top gap.
        Column(
            Modifier.fillMaxSize().padding(top = top),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header shows summary.title, while the larger text below shows this class's title
            // property.
            RecapTitleHeader(summary.title)
            // weight(1f) gives this column all the height the header and footer leave, which keeps
            // the footer at the bottom.
            Column(
                Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title and Subtitles
                Column(
                    Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val textColor = Color.White
                    Text(stringResource(R.string.recap_summary_title), color = textColor, fontSize = RecapTheme.captionSize, textAlign = TextAlign.Center)
                    Text(title, color = textColor, fontSize = RecapTheme.heroSize, textAlign = TextAlign.Center, maxLines = 2)
                    val comparison = summary.monthlyComparisonVo
                    // The comparison line appears only when monthlyComparisonVo is non-null.
                    if (comparison != null) {
                        // The percentage gets a percent sign before formatting, so 12 is passed as
                        // "12%" together with previousMonthShortName.
                        Text(
                            stringResource(R.string.recap_summary_comparison, "${comparison.percentage}%", comparison.previousMonthShortName),
                            color = textColor,
                            fontSize = RecapTheme.captionSize,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // Bars Section
                Column(
                    Modifier.weight(1f, false).fillMaxWidth().padding(horizontal = 30.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A monthly period always shows the calendar, even when items is empty; only
                    // other periods look at items.
                    if (summary.period is RecapPeriod.Monthly) {
                        MonthlyStepsCalendar(summary)
                    } else if (items.isNotEmpty()) {
                        // The width of a month label measured at RecapTheme.labelSize is passed to
                        // MonthBarsContent through its value property.
                        val barWidth = measureMonthLabelWidth(RecapTheme.labelSize)
                        @Suppress("UNCHECKED_CAST")
                        val bars = MonthBarsContent(items as List<MonthStat>, barWidth.value, maxValue)
                        // Content runs with bars as receiver inside a nested BoxWithConstraints,
                        // whose constraints come from this bars column.
                        BoxWithConstraints { with(bars) { Content() } }
                    } else {
                        // The no-data message uses the text colour at half alpha.
                        Text(
                            stringResource(R.string.recap_no_data_message),
                            Modifier.fillMaxWidth(),
                            color = Color.White.copy(alpha = 0.5f),
                            fontSize = 24.sp,
                            fontWeight = RecapTheme.boldWeight,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            // Footer
            RecapFooterLogo(Modifier.padding(horizontal = 12.dp))
        }
    }
}
