/*
 * Draws one calendar day as a fixed-height cell, with a bold step figure above a smaller
 * day-of-month label, colored from the calendar settings, the selection and the step goal.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.history.formatSteps
import com.daltedex.stepup.recap.ui.ShrinkToFitAutoSize

import java.time.LocalDate

@Composable
internal fun CalendarDayCell(date: LocalDate, dayNumber: Int, selected: Boolean,
    settings: CalendarSettings, size: Float, textStyle: TextStyle, fontSize: Int) {
    val tc = settings.themeColor; val today = date == LocalDate.now(); val future = date.isAfter(LocalDate.now())
    val goalHit = dayNumber >= settings.stepGoal
    Box(modifier = Modifier.height(size.dp), contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // Future dates show no figure and zero shows a dash, so only past or current days with
            // steps are formatted.
            val text = if (future) "" else if (dayNumber == 0) "-" else formatSteps(dayNumber)
            // A theme color wins over every other case, even selection, and is drawn at half alpha
            // for zero. Without one, selected beats zero, and zero beats goal reached, so a zero
            // day with a zero goal is still gray.
            val stepColor = when { tc != null -> if (dayNumber == 0) tc.copy(alpha = 0.5f) else tc; selected -> colorResource(R.color.accentTeal); dayNumber == 0 -> colorResource(R.color.softGray02); goalHit -> colorResource(R.color.orangish); else -> colorResource(R.color.completion01) }
            // autoSize gets 70% of fontSize and fontSize itself, for example 14 and 20 sp when
            // fontSize is 20.
            Text(text = text, color = stepColor, fontWeight = FontWeight.Bold, softWrap = false, maxLines = 1, style = textStyle, autoSize = ShrinkToFitAutoSize((fontSize * 0.7f).sp, fontSize.sp, false))
            Text(text = date.dayOfMonth.toString(), color = if (tc == null) colorResource(R.color.softGray02) else tc.copy(alpha = 0.7f), fontSize = (fontSize - 5).sp)
        }
    }
}
