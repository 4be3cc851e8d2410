/*
 * Draws one header row for a month, with the short localized month name and year on the left and a
 * step-goal label on the right. The goal number is first formatted with formatSteps and then
 * inserted into the steps_goal string resource, so the resource receives text rather than the raw
 * number. SpaceBetween pushes the two labels to opposite edges of the full-width row.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.history.formatSteps
import com.daltedex.stepup.utlities.getAppLocale
import java.time.YearMonth
import java.time.format.TextStyle

@Composable
internal fun monthHeader(
    yearMonth: YearMonth,
    yearGoalMonth: Int,
    bestDaySteps: Int,
    yearGoalMonthTextColor: Color,
    bestDayTextColor: Color
) {
    // Uses the app locale rather than the device default; for example, January with
    // TextStyle.SHORT in an English locale yields "Jan".
    val monthName =
        yearMonth.month.getDisplayName(
            TextStyle.SHORT,
            getAppLocale()
        )
    val year = yearMonth.year

    val goalLocaleAdjustedSteps = formatSteps(yearGoalMonth)
    val goalText = stringResource(R.string.steps_goal, goalLocaleAdjustedSteps)

    // Month and year on one side, the step goal on the other
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 10.dp,
                horizontal = 12.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The month label takes yearGoalMonthTextColor, while the goal label beside it takes
        // bestDayTextColor.
        Text("$monthName $year", color = yearGoalMonthTextColor, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        Text(
            goalText,
            color = bestDayTextColor, fontSize = 17.sp, fontWeight = FontWeight.SemiBold
        )
    }
}
