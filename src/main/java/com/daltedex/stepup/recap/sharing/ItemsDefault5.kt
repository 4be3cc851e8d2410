/*
 * Lays out a month's days in a non-scrolling grid of seven columns. It first places
 * `data.startingOffset` blank boxes, so the 1st falls under its weekday column. It then places one
 * `CalendarDayCell` per `DaySlot`, keyed by date. For example, an offset of 2 puts the 1st in the
 * third column.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
internal fun PeriodSelectionListener(
    data: MonthData,
    gridSize: CalendarGridSize,
    settings: CalendarSettings,
    textStyle: TextStyle,
    rowCount: Int
) {
    // Scrolling is off, so the grid can only show what fits in the size it is given.
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = Modifier.fillMaxSize(),
        userScrollEnabled = false
    ) {
        // Empty leading cells before the first day of the month
        items(data.startingOffset) {
            // Blanks use the same cell height as day cells so rows stay aligned.
            Box(modifier = Modifier.height(gridSize.cellHeight).fillMaxWidth())
        }
        // Lazy grid keys must be unique; the caller builds one slot per calendar day, so dates
        // never repeat.
        items(data.days, key = { slot -> slot.date }) { slot ->
            CalendarDayCell(
                slot.date,
                slot.steps,
                slot.isRestDay,
                settings,
                gridSize.cellHeight.value,
                textStyle,
                rowCount
            )
        }
    }
}
