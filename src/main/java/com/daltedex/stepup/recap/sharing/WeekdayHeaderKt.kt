package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.utlities.getAppLocale

import java.time.DayOfWeek
import java.time.format.TextStyle

/**
 * Row of seven narrow weekday letters (M T W T F S S), Monday first. Each label is
 * the first letter of the weekday's narrow name, centred in an equal share of the
 * row's width.
 */
@Composable
fun WeekdayHeader(
    tint: Color,
    modifier: Modifier,
) {
    // The days are listed explicitly so the row always starts on Monday, whatever the locale's
    // first day of the week.
    val days = listOf(
        DayOfWeek.MONDAY,
        DayOfWeek.TUESDAY,
        DayOfWeek.WEDNESDAY,
        DayOfWeek.THURSDAY,
        DayOfWeek.FRIDAY,
        DayOfWeek.SATURDAY,
        DayOfWeek.SUNDAY,
    )
    Row(modifier = modifier.fillMaxWidth()) {
        // Equal weights split the row into seven equal columns. take(1) keeps one character even
        // where a locale's narrow name is longer.
        days.forEach { day ->
            Text(
                text = day.getDisplayName(TextStyle.NARROW, getAppLocale()).take(1),
                modifier = Modifier.weight(1f),
                color = tint,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}
