/*
 * Draws one progress-bar segment as two stacked layers inside a box that fills the caller's
 * bounds. The bottom layer is a track in staticColor, and above it sits a fill layer in
 * filledColor. Both use 2dp rounded corners. The real size comes from the modifier the caller
 * passes.
 */
package com.daltedex.stepup.recap.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun progressBar(
    isFilled: Boolean,
    filledColor: Color,
    staticColor: Color,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // The track is declared first so the fill layer, declared later in the Box, draws on top
        // of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(
                    color = staticColor,
                    shape = RoundedCornerShape(2.dp)
                )
        )
        // The fill is all or nothing. When isFilled is true the fraction is 1f and covers the
        // whole track. When it is false the fraction is 0f, so only the track shows and no partial
        // progress is drawn.
        val progressFraction = if(isFilled) 1f else 0f
        Box(
            modifier = Modifier
                .fillMaxWidth(progressFraction)
                .fillMaxHeight()
                .background(
                    color = filledColor,
                    shape = RoundedCornerShape(2.dp)
                )
        )
    }
}
