/*
 * Fills the parent with a row of two equally wide boxes, each sending its taps to its own
 * callback. The caller decides what a left or right tap means.
 */
package com.daltedex.stepup.recap.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Splits the available space into a left and a right half, each handling taps
 * without a visual indication.
 */
@Composable
internal fun TapZones(
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
) {
    // The row takes all available space, so together the two halves cover the whole area and leave
    // no untapped strip.
    Row(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // With weight(1f) on both boxes, each gets half the width; on a 400 dp parent each half is
        // 200 dp. Each box remembers its own interaction source, which keeps press state separate
        // between halves.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onLeftClick,
                ),
        )
        // This box mirrors the left one. Changing only one weight makes the split uneven; weights
        // 2 and 1 give a two-thirds and one-third split.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onRightClick,
                ),
        )
    }
}
