/*
 * Holds the colours, text and icon sizes, font weights and background gradient shared by the recap
 * pages as fixed values in one object, so every page reads the same constants.
 */
package com.daltedex.stepup.recap.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object RecapTheme {
    val primaryColor = Color(0xFF004D66)
    val secondaryColor = Color(0xFF046B7A)
    val tertiaryColor = Color(0xFF007878)
    val quaternaryColor = Color(0xFF007A8F)
    val cyanColor = Color(0xFF33A9BD)
    val highlightColor = Color(0xFFF8D748)

    val captionSize = 16.sp
    val titleSize = 21.sp
    val iconSize = 24.dp
    val headerSize = 22.sp
    val heroSize = 48.sp
    val bigNumberSize = 40.sp
    val superHeroSize = 128.sp
    val ringSize = 150.sp
    val labelSize = 24.sp
    val bodySize = 17.sp
    val boldWeight = FontWeight.Bold
    val mediumWeight = FontWeight.Medium

    /**
     * Brush.linearGradient returns a LinearGradient at runtime, so the cast holds; with no start
     * or end given, the gradient runs from the top-left to the bottom-right of the drawn area.
     */
    fun createGradient() : LinearGradient =
        Brush.linearGradient(
            listOf(
                Color(0xFF004F5D),
                Color(0xFF0089A1),
            )
        ) as LinearGradient
}
