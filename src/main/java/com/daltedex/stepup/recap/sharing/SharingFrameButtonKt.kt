/*
 * Shows an icon button whose face previews the current canvas frame as a gray rounded rectangle
 * under a white outline.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke

@Composable internal fun FrameButton(onClick: () -> Unit, frame: CanvasFrame, modifier: Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        // Outline of the selected frame: narrower for portrait
        when (frame) {
            // Portrait draws at a 3:4 width-to-height ratio across the full button height, and
            // every other frame fills the whole button. The stroke is 15% of the shorter side, so
            // a 30 by 40 canvas gets a 4.5 px outline.
            CanvasFrame.PORTRAIT -> Canvas(modifier = Modifier.fillMaxHeight().aspectRatio(0.75f)) { drawRoundRect(Color.Gray, cornerRadius = CornerRadius(4f)); drawRoundRect(Color.White, style = Stroke(width = size.minDimension * 0.15f), cornerRadius = CornerRadius(4f)) }
            else -> Canvas(modifier = Modifier.fillMaxSize()) { drawRoundRect(Color.Gray, cornerRadius = CornerRadius(4f)); drawRoundRect(Color.White, style = Stroke(width = size.minDimension * 0.15f), cornerRadius = CornerRadius(4f)) }
        }
    }
}
