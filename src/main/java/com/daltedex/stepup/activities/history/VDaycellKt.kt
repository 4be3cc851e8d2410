/*
 * Renders one square cell of the step history calendar. The cell shows a value from formatSteps
 * above the calendar day number, with colors chosen from the flags passed in. Tapping the cell
 * toggles a local showTooltip state. While that state is true, a focusable popup above the cell
 * shows the same formatted value in StepsToolTipBubble. Dismissing the popup clears the state
 * again.
 */
package com.daltedex.stepup.activities.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.daltedex.stepup.R
import java.time.LocalDate

@Composable
fun DayCell(
    date: LocalDate,
    dayOfMonth: Int,
    isSelected: Boolean,
    isToday: Boolean,
    isInMonth: Boolean,
    hasEntry: Boolean
) {
    // Kept per cell across recompositions; clicks on the box flip it, and the popup's dismiss
    // request resets it to false.
    var showTooltip by remember { mutableStateOf(false) }

    // Colors
    val colorContainer = colorResource(id = R.color.containerGreen)
    val colorContainerRed = colorResource(id = R.color.containerRed)
    val colorTextDefault = colorResource(id = R.color.black_gray)
    val colorTextGray = colorResource(id = R.color.gray)
    val colorTodayContainer = colorResource(id = R.color.todayContainer)

    // Compute text color
    val defaultTextColor = remember(dayOfMonth, isSelected, isInMonth, hasEntry) {
        // First match wins. hasEntry overrides everything, and a positive value is green only when
        // selected. Otherwise zero or positive is red, so gray applies only to negative values in
        // the month. Example: dayOfMonth 5000, not selected, no entry gives red.
        when {
            hasEntry -> colorTextDefault
            dayOfMonth > 0 && isSelected -> colorContainer
            dayOfMonth >= 0 -> colorContainerRed
            isInMonth -> colorTextGray
            else -> Color.Transparent
        }
    }

    // The square cell fills its column width. For today, padding comes before the background, so
    // the highlight is inset 6 dp on each side instead of covering the whole cell.
    Box(
        modifier = Modifier
            .clickable { showTooltip = !showTooltip }
            .fillMaxWidth(1f)
            .aspectRatio(1f)
            .then(
                if (isToday)
                    Modifier
                        .padding(horizontal = 6.dp)
                        .background(
                            colorTodayContainer,
                            RoundedCornerShape(6.dp) // adjust the corner radius as needed
                        )
                else
                    Modifier
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(4.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val displayText = remember(dayOfMonth, isToday, isInMonth) {
                // Example: dayOfMonth 0 outside the month and not today falls through to the empty
                // string, while inside the month it shows a dash.
                when {
                    isToday && dayOfMonth == 0 -> "-"
                    dayOfMonth > 0 -> formatSteps(dayOfMonth)
                    isInMonth -> "-"
                    else -> ""
                }
            }

            Text(
                text = displayText,
                color = defaultTextColor,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
                minLines = 1
            )

            // Shows the calendar day from date, not the dayOfMonth parameter, which above is
            // formatted as a step value.
            Text(
                text = date.dayOfMonth.toString(),
                fontSize = 11.sp,
                color = colorTextGray,
                fontWeight = if (isToday) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.padding(top = 2.dp)
            )
        }

        if (showTooltip) {
            val colorContainerLowOpacity = colorResource(id = R.color.containerLowOpacity)
            val colorContainerLowOpacityRed = colorResource(id = R.color.containerLowOpacityRed)
            // Mirrors the text color rules with lower-opacity fills, except that hasEntry and a
            // selected positive value share one color here.
            val tooltipContainerColor = remember(dayOfMonth, isSelected, isInMonth, hasEntry) {
                when {
                    hasEntry || (dayOfMonth > 0 && isSelected) -> colorContainerLowOpacity
                    dayOfMonth >= 0 -> colorContainerLowOpacityRed
                    isInMonth -> colorTextGray
                    else -> Color.Transparent
                }
            }
            // IntOffset is in pixels, so the bubble sits 80 px above the cell's top center. With
            // focusable set, back presses and outside taps go through onDismissRequest.
            Popup(
                alignment = Alignment.TopCenter,
                offset = IntOffset(0, -80),
                onDismissRequest = { showTooltip = false },
                properties = PopupProperties(focusable = true)
            ) {
                // Reuses the cell's text color, so a cell with transparent text also gets
                // transparent text in the bubble.
                StepsToolTipBubble(formatSteps(dayOfMonth), tooltipContainerColor, defaultTextColor)
            }
        }
    }
}
