/*
 * Shows a single close button at the start of a full-width bar with 16 dp horizontal padding.
 * Tapping the button calls onClose.
 */
package com.daltedex.stepup.recap.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R

@Composable
fun RecapHeader(
    onClose: () -> Unit,
) {
    // The inner box sets its own CenterStart alignment. The outer box is only as tall as its
    // child, so it is placed at the same spot as with TopStart.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The click handler is on this 48 dp square rather than on the icon, so the whole square
        // acts as the touch target and shows the default ripple.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(48.dp)
                .clickable(onClick = onClose),
        ) {
            // With a null content description, the button has no spoken label.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = colorResource(R.color.white),
            )
        }
    }
}
