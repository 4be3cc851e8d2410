/*
 * Draws one horizontal bar row: a fixed-width label, then a 28dp track whose filled part spans the
 * item's progress fraction, coloured by rest-day or goal state. The step count, or a no-data
 * string, is laid over the start of the track. Its colour depends on how the step count compares
 * with minLegibleBarSteps.
 */
package com.daltedex.stepup.activities.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.base.formatIntegerCount
import com.daltedex.stepup.utlities.getAppLocale

@Composable
fun BarItemRow(item: BarItem) {
    val steps = item.value
    val progress = item.progress
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 6.dp, end = 0.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = item.label.orEmpty(),
            modifier = Modifier.width(44.dp),
            color = colorResource( id = R.color.step_count),
            fontSize = 14.sp
        )
        // A rest day takes priority over goal status, so a rest day with its goal met still gets
        // the rest-day colour.
        val barColor = when {
            item.isRestDay -> colorResource(R.color.black_20)
            item.isGoalMet -> colorResource(id = R.color.green)
            else -> colorResource(id = R.color.red)
        }
        // weight(1f) gives the track all the width left after the 44dp label, so bar length scales
        // with the row width.
        Box(
            Modifier
                .weight(1f)
                .height(height = 28.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Clamping keeps the fill inside the track: progress 1.4 fills exactly the whole
            // track, and -0.2 gives zero width.
            val clampedProgress = progress.coerceIn(0f, 1f)
            // A bar past the goal is cut off at the end, so its end corners stay square
            val tailCornerRadius = if (progress > 1f) 0.dp else BAR_TAIL_CORNER_DP.dp
            // The start corners are always rounded by BAR_TAIL_CORNER_DP. The clip comes before
            // background so the colour takes the rounded shape.
            Box(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth( clampedProgress)
                    .clip(RoundedCornerShape(
                        topStart = BAR_TAIL_CORNER_DP.dp,
                        bottomStart = BAR_TAIL_CORNER_DP.dp,
                        topEnd = tailCornerRadius,
                        bottomEnd = tailCornerRadius
                    ))
                    .background(barColor)
            )
            // When hasData is false the no_data string replaces the number, but its colour is
            // still chosen from steps.
            val valueText = if (item.hasData) formatIntegerCount(steps, getAppLocale()) else stringResource(id = R.string.no_data)
            // The count shows only where the bar is too short to hold it: grey at zero steps,
            // dark blue below minLegibleBarSteps (e.g. 1500 with a minimum of 2000), otherwise
            // transparent.
            val valueColor = when {
                steps == 0 -> colorResource(id = R.color.white_100)
                steps < item.minLegibleBarSteps -> colorResource( id = R.color.dark_blue)
                else -> Color.Transparent
            }
            // This text is drawn after the bar box, so it sits on top of the bar. It is inset 8dp
            // from the track start and centred vertically.
            Text(
                text = valueText,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 8.dp),
                color = valueColor,
                fontSize = 14.sp
            )
        }
    }
}
