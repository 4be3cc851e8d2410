/*
 * Renders a scrollable step-history calendar from a StepUpCalendarUiState. The public composable
 * lays out one MonthCalendar per month in a LazyColumn. Each month draws a header, then a row of
 * weekday labels from DayLabelsRow, then one row of day slots per week. Label rows and week rows
 * both split their width evenly with weight(1f), so the columns line up only when every week holds
 * as many slots as there are labels.
 */
package com.daltedex.stepup.activities.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

@Composable
fun StepUpCalendarViewCompose(
    uiState: StepUpCalendarUiState,
    modifier: Modifier = Modifier
) {
    // These colors are resolved once per composition and passed into every MonthCalendar, where
    // the first becomes the month title color and the second the color of the header's right-hand
    // text.
    val todayBgColor = colorResource(R.color.brand_primary)
    val todayTextColor = colorResource(R.color.brand_on_primary)

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            vertical = 8.dp,
            horizontal = 16.dp
        )
    ) {
        // Month titles serve as item keys, so they must be unique within the list, because Compose
        // rejects duplicate keys in a lazy list.
        items(uiState.monthUiStateList, key = { month -> month.title }) { month ->
            MonthCalendar(month, uiState.weekdayLabelList, todayBgColor, todayTextColor)
        }
    }
}

@Composable
private fun MonthCalendar(
    state: StepUpCalendarMonthUiState,
    weekdayLabelList: ArrayList<String>,
    titleColor: Color,
    subtitleColor: Color
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 8.dp,
                horizontal = 0.dp
            )
    ) {
        // header: title  |  optional right-hand text
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = state.title,
                color = titleColor,
                fontSize = 16.sp,
                modifier = Modifier.padding(start = 20.dp)
            )
            // The right-hand text is shown only when headerRightText is non-null, and SpaceBetween
            // then pushes it to the far edge; with no second child, the title stays at the start.
            state.headerRightText?.let { step ->
                Text(
                    text = step,
                    color = subtitleColor,
                    fontSize = 16.sp,
                    modifier = Modifier.padding(end = 22.dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        DayLabelsRow(weekdayLabelList)

        state.weekUiStateList.forEach { week ->
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Each slot gets an equal share of the row width, so a seven-slot week gives each
                // box one seventh, and a slot's position decides which weekday label it sits
                // under.
                week.dayUiStateList.forEach { day ->
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        if (day != null) {
                            DayCell(
                                day.date,
                                day.steps,
                                day.isGoalMet,
                                day.isToday,
                                day.isPast,
                                day.isRestDay
                            )
                        } else {
                            // A null slot still takes its weighted box, and this blank square, as
                            // wide as its column, keeps the following slots in their columns.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f)
                            )
                        }
                    }
                }
            }
        }
    }
}



@Composable
private fun DayLabelsRow(list: ArrayList<String>) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        list.forEach { day ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 2.dp, horizontal = 0.dp),
                contentAlignment = Alignment.Center
            ) {
                // Every label uses this one resource color, and each label is centered in an
                // equally weighted box so it sits over the week columns below.
                val dayLabelColor = colorResource(
                    R.color.day_label_color3
                )

                Text(
                    text = day,
                    fontSize = 12.sp, color = dayLabelColor,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
