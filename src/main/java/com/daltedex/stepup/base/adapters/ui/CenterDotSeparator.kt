/*
 * Draws one filled circular dot of dotSize in the given color, padded by horizontalSpacing on both
 * sides, for placing between inline items such as text in a row.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A small center dot separator.
 *
 */
@Composable
fun CenterDotSeparator(
    dotSize: Dp = 4.dp,
    horizontalSpacing: Dp = 6.dp,
    color: Color
) {
    Row(
        modifier = Modifier.padding(horizontal = horizontalSpacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Giving background a CircleShape paints only the circle inside the square box, so dotSize
        // is the dot's diameter.
        Box(
            modifier = Modifier
                .size(dotSize)
                .background(color = color, shape = CircleShape)
        )
    }
}
