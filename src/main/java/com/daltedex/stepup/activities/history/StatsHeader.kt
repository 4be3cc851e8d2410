/*
 * Renders the stats card at the top of the history screen: a title row with a tappable goal
 * editor, the longest streak, and a best-period line. The mode number picks which best record is
 * shown and sets its label, formatted date and step count together before layout. The best-period
 * row splits its width between label and value in proportion to their measured single-line widths.
 * Each text can shrink its font down to 8 sp when space runs out.
 */
package com.daltedex.stepup.activities.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.formatDateWithPatterns
import com.daltedex.stepup.utlities.getAppLocale
import java.time.format.TextStyle

/**
 * Mode 1 selects the best week, 2 and 3 the best month, and any other value, such as 0, the best
 * day. onEdit fires when the goal group is tapped.
 */
@Composable
internal fun StatsHeader(stats: HistoryStats, mode: Int, onEdit: () -> Unit) {
    val bestDay  = stats.bestDay
    val bestWeek = stats.bestWeek
    val bestMon  = stats.bestMonth

    // These are declared without initialisers, so every when branch must assign all three or the
    // compiler rejects it.
    val labelRes: Int
    val dateText: String?
    val stepsVal: Int?

    when (mode) {
        1 -> {
            labelRes = R.string.best_week_steps
            dateText = bestWeek?.startDate
                ?.let { formatDateWithPatterns(it, "d/M/yy", "M/d/yy") }
            stepsVal = bestWeek?.steps
        }
        2, 3 -> {
            labelRes = R.string.best_month
            dateText = bestMon?.yearMonth
                ?.let { "${it.month.getDisplayName(TextStyle.SHORT, getAppLocale())} ${it.year}" }
            // Unlike the week and day branches, a missing month gives a step value of 0. The value
            // line then hinges only on whether a month, and so a date, exists.
            stepsVal = bestMon?.totalSteps ?: 0
        }
        else -> {
            labelRes = R.string.best_day_steps
            dateText = bestDay?.date
                ?.let { formatDateWithPatterns(it, "d/M/yy", "M/d/yy") }
            stepsVal = bestDay?.steps
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 120.dp)
            .background(colorResource(R.color.surface_card_alt), shape = RectangleShape)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.your_stats),
                color = Color.LightGray,
                fontSize = 16.sp
            )

            // clickable comes before wrapContentWidth, so the tap area spans the whole width left
            // by weight(1f). wrapContentWidth only pins the icon and goal text to the right end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onEdit)
                    .weight(1f)
                    .wrapContentWidth(Alignment.End),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Filled.Edit,
                    contentDescription = "Edit goal",
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(R.color.blue_active)
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.goal_dot, AppUtils.formatNumber(stats.goalTarget)),
                    color = colorResource(R.color.blue_active),
                    fontSize = 16.sp
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.longest_streak),
                color = Color.LightGray,
                fontSize = 16.sp
            )
            // The streak count is passed both as the quantity that picks the plural form and as
            // the format argument.
            Text(
                text = pluralStringResource(R.plurals.streak_days, stats.longestStreak, stats.longestStreak),
                color = Color.LightGray,
                fontSize = 16.sp
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            val labelText = "${stringResource(labelRes)}:"
            // A value is shown only when both a date and a step count exist. Otherwise a single
            // space keeps the Text in place so the row still measures and lays out.
            val valueText = if (dateText != null && stepsVal != null)
                "$dateText · ${formatSteps(stepsVal)} ${stringResource(R.string.steps_plural)}"
            else " "

            // Each text starts at 16 sp and steps down 1 sp at a time until it fits on one line,
            // stopping at 8 sp.
            val autoSize = TextAutoSize.StepBased(8.sp, 16.sp, 1.sp)
            val style = LocalTextStyle.current.copy(fontSize = 16.sp)
            val measurer = rememberTextMeasurer()
            // Single-line widths of both texts, used as their weights in the row
            val weights = remember(labelText, valueText, style) {
                // coerceAtLeast(1) keeps each weight above zero, which Compose requires. For
                // example, widths of 120 and 240 px give the label a third of the row and the
                // value two thirds.
                listOf(labelText, valueText).map { text ->
                    measurer.measure(text, style, maxLines = 1).size.width.coerceAtLeast(1).toFloat()
                }
            }

            // fill = false lets a text take less than its weighted share when it already fits.
            Text(
                text = labelText,
                modifier = Modifier.weight(weights[0], fill = false),
                color = Color.LightGray,
                autoSize = autoSize,
                maxLines = 1
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = valueText,
                modifier = Modifier.weight(weights[1], fill = false),
                color = if (dateText == null || stepsVal == null) Color.Blue else Color.LightGray,
                autoSize = autoSize,
                textAlign = TextAlign.End,
                maxLines = 1
            )
        }
    }
}
