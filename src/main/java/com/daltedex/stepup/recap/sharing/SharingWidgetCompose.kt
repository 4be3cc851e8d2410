/*
 * Draws the shareable summary card from a SharingUiState as a rounded, padded box filled with the
 * style's background colour. For the last-15-days and last-month update types it shows the month
 * calendar with a fixed grid size. For every other type it stacks the title, a large step count
 * and a stats row, all tinted with the style's content colour. The widget index is used only by
 * the calendar branch.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.daltedex.stepup.R
import com.daltedex.stepup.fragments.AdditionalInfoRow

/**
 * Sharing widget card: a month calendar for calendar updates, otherwise title, step count and stats.
 */
@Composable
fun SharingWidget(uiState: SharingUiState, widgetIndex: Int) {
    // Read once so that the background and every text colour come from the same style.
    val widgetStyle = uiState.widgetStyle

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(widgetStyle.backgroundColor)
            .padding(horizontal = 30.dp, vertical = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val currentType = uiState.currentSharingUpdateType
        // Only these two types get a calendar; every other value of the update type falls through
        // to the text layout.
        if (currentType == SharingUpdateType.LAST_15_DAYS || currentType == SharingUpdateType.LAST_MONTH) {
            // The calendar gets fixed cells 40dp tall with 10dp between rows.
            SharingMonthCalendarForState(
                uiState,
                widgetIndex,
                CalendarGridSize(cellHeight = 40.dp, rowSpacing = 10.dp)
            )
        } else {
            // The step count gets 3dp of extra bottom padding only when it contains a comma, for
            // example "12,345". The subtitle joins calories, suffixed with the localized label,
            // and floors with " · ". It becomes null when the joined text is blank, for example
            // when both are null, so an empty subtitle is never passed.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Title
                Text(
                    text = uiState.widgetTitle,
                    color = widgetStyle.contentColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(bottom = 0.dp)
                )

                // Step count (big number)
                Text(
                    text = uiState.stepCount,
                    color = widgetStyle.contentColor,
                    fontSize = 65.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(
                        bottom = if (uiState.stepCount.contains(",")) 3.dp else 0.dp
                    )
                )

                // Stats row (streak, distance, etc.)
                AdditionalInfoRow(
                    iconRes = null,
                    title = uiState.distance,
                    count = uiState.streak,
                    {},
                    color = widgetStyle.contentColor,
                    subtitle = listOfNotNull(uiState.totalCalories?.let { "$it ${stringResource(R.string.calories)}" }, uiState.floors).joinToString(" · ").ifBlank { null }
                )
            }
        }
    }
}
