/*
 * Holds a calendar cell height and row spacing, each paired with its own minimum value.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CalendarGridSize(
    val cellHeight: Dp,
    val minCellHeight: Dp = 28.dp,
    val rowSpacing: Dp,
    val minRowSpacing: Dp = 4.dp,
)
