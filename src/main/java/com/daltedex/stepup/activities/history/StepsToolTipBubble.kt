/*
 * Draws a tooltip bubble as a vertical stack: a rounded, elevated card holding the text, then a
 * small triangular tail drawn on a Canvas. The Column centers both children horizontally, which
 * puts the tail under the middle of the card. The tail is filled with the card's container color,
 * so the two read as one shape.
 */
package com.daltedex.stepup.activities.history

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * A rounded card "bubble" with a small tail drawn below it.
 */
@Composable
fun StepsToolTipBubble(
    text: String,
    containerColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = containerColor
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            Text(text = text, color = textColor)
        }
        Canvas(modifier = Modifier.size(width = 10.dp, height = 6.dp),
            onDraw = {
                val tail = Path().apply {
                    // The path runs from top-left to top-right to bottom-center in pixels, giving
                    // a downward-pointing triangle; for example, a 20 by 12 pixel canvas has its
                    // tip at (10, 12).
                    moveTo(0f, 0f)
                    lineTo(size.width, 0f)
                    lineTo(size.width / 2f, size.height)
                    close()
                }
                drawPath(tail, color = containerColor)
            }
            )
    }
}
