/*
 * Shows a title as one line of centred text in 80% white at the recap header size.
 */
package com.daltedex.stepup.recap.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun RecapTitleHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is added after the caller's modifier, so the text is centred across the full
    // width whatever the caller passes.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            color = Color.White.copy(alpha = 0.8f),
            fontSize = RecapTheme.headerSize
        )
    }
}
