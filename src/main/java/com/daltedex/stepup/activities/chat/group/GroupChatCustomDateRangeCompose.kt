/*
 * Builds a list for choosing a custom date range: a toggle row, then "Previous" and "Next" rows
 * that show their dates and open the platform date picker when tapped. DateRangeList holds the
 * picker logic and passes each picked day, as epoch millis, to onPage or onDateClick.
 * ChatDateRangeItem only draws one row and forwards its tap. The date rows take taps only while
 * isEnabled is true, and the picker's earliest day comes from the date argument.
 */
package com.daltedex.stepup.activities.chat.group

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.utlities.localDateToEpochMillisSystem
import java.text.DateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import unnamed.ToggleRowContent

@Composable
fun ChatDateRangeItem(title: String, subtitle: String, enabled: Boolean, onClick: () -> Unit) {
    // The disabled colour is used for both the title and the subtitle chip, so the whole row looks
    // inactive.
    val textColor = if (enabled) colorResource(id = R.color.text_fixed) else colorResource(id = R.color.faint)

    // clickable comes after padding, so only the area inside the 16dp and 12dp padding takes taps;
    // with enabled false, taps are ignored and no picker opens.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.sheet_background))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable(enabled = enabled, onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = textColor,
            fontSize = 16.sp
        )

        // Keeps at least 8dp between the title and the chip when a long title fills the row.
        Spacer(modifier = Modifier.width(8.dp))

        // The subtitle is drawn as a rounded chip on the primary colour; an empty subtitle still
        // shows the chip's padding.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(id = R.color.primary))
                .padding(horizontal = 10.dp, vertical = 6.dp)
        ) {
            Text(
                text = subtitle,
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun DateRangeList(
    isEnabled: Boolean,
    minDate: Long?,
    maxDate: Long?,
    date: LocalDate,
    onSelect: (Boolean) -> Unit,
    onPage: (Long) -> Unit,
    onDateClick: (Long) -> Unit
) {
    val context = LocalContext.current
    val isDarkTheme = isSystemInDarkTheme()
    // Kept across recompositions; MEDIUM formats dates in the default locale's medium style.
    val dateFormat = remember { DateFormat.getDateInstance(DateFormat.MEDIUM) }
    // Keyed on date, so a later date argument recomputes todayMillis for this
    // composition.
    val todayMillis = remember(date) { date.localDateToEpochMillisSystem() }
    // The dialog theme follows system dark mode and is only recomputed when that setting changes.
    val datePickerStyle = remember(isDarkTheme) {
        if (isDarkTheme) android.R.style.Theme_Material_Dialog
        else android.R.style.Theme_Material_Light_Dialog
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.background))
    ) {
        // Opens the platform date picker, limited to dates from date on; the picked day goes to
        // onPicked.
        fun showDatePicker(initialMillis: Long, onPicked: (Long) -> Unit) {
            // The Calendar uses the default time zone to split initialMillis into the year, month
            // and day the dialog opens on.
            val calendar = Calendar.getInstance().apply { timeInMillis = initialMillis }
            DatePickerDialog(
                context,
                datePickerStyle,
                { _, year, month, day ->
                    onPicked(LocalDate.of(year, month + 1, day).localDateToEpochMillisSystem())
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).apply {
                // Set before show() so days before todayMillis can't be chosen.
                datePicker.minDate = todayMillis
                show()
            }
        }

        // The range's switch: onSelect turns it on or off.
        item(content = ToggleRowContent(0, onSelect, isEnabled).content)
        // With minDate null the chip shows an empty string.
        item {
            ChatDateRangeItem(
                "Previous",
                minDate?.let { dateFormat.format(Date(it)) } ?: "",
                isEnabled
            ) {
                // With no minDate the picker opens on today; the picked day starts the range.
                showDatePicker(minDate ?: todayMillis, onPage)
            }
        }
        item {
            ChatDateRangeItem(
                "Next",
                maxDate?.let { dateFormat.format(Date(it)) } ?: "",
                isEnabled
            ) {
                // Same as "Previous", but it opens on maxDate or today and the picked day goes to
                // onDateClick. DatePickerDialog reports months from 0, so January arrives as 0 and
                // becomes LocalDate month 1 via month + 1.
                showDatePicker(maxDate ?: todayMillis, onDateClick)
            }
        }
    }
}
