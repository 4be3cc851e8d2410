/*
 * Sizes recap bar lists and measures the month-label width their charts need. computeBarsSizing
 * takes the available height, the row height and count, and returns spacing and an optional forced
 * row height, trying each step only if the one before does not fit. measureMonthLabelWidth works
 * inside composition and caches the width of a short sample label in the ambient text style.
 */
@file:JvmName("RecapBarsSizingKt")

package com.daltedex.stepup.recap.ui.pages

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// Fits the rows into the available height: first by tightening the spacing, then by shrinking the rows.
internal fun computeBarsSizing(
    availableHeight: Dp,
    itemHeight: Dp,
    defaultSpacing: Dp,
    itemCount: Int
): RecapBarsSizing {
    if (availableHeight == Dp.Infinity || itemCount <= 1) {
        return RecapBarsSizing(rowSpacing = defaultSpacing, rowHeight = null)
    }

    // 32 dp of the available height is held back, so the rows must fit the rest.
    val contentHeight = availableHeight - 32.dp
    val rowsTotal = itemHeight * itemCount
    val spacingTotal = defaultSpacing * (itemCount - 1)
    if (rowsTotal + spacingTotal <= contentHeight) {
        return RecapBarsSizing(rowSpacing = defaultSpacing, rowHeight = null)
    }

    // The spacing that fills the leftover exactly, kept between 2 dp and the default. For example,
    // with 300 dp available, 7 rows of 30 dp and 12 dp default spacing, 268 dp remain, (268 - 210)
    // / 6 ≈ 9.67 dp, and 210 + 58 fits, so only the spacing shrinks.
    val denser = ((contentHeight - rowsTotal) / (itemCount - 1).toFloat())
        .coerceIn(2.dp, defaultSpacing)
    if ((rowsTotal + denser * (itemCount - 1)) <= contentHeight) {
        return RecapBarsSizing(rowSpacing = denser, rowHeight = null)
    }

    // Rows shrink once even 2 dp spacing overflows. With 40 dp rows in the same case, 280 dp of
    // rows exceed 268 dp, so each row gets (268 - 12) / 7 ≈ 36.6 dp, never below zero.
    val resolvedRowHeight = ((contentHeight - 2.dp * (itemCount - 1)) / itemCount)
        .coerceAtLeast(0.dp)
    return RecapBarsSizing(rowSpacing = 2.dp, rowHeight = resolvedRowHeight)
}

/**
 * Width of "Jan" at the given font size in the ambient text style, converted to dp with the
 * current density.
 */
@Composable
internal fun measureMonthLabelWidth(labelFontSize: TextUnit): Dp {
    val textMeasurer = rememberTextMeasurer()
    val baseTextStyle = LocalTextStyle.current
    val density = LocalDensity.current

    // The result is measured again only when the measurer, style, density or font size changes.
    return remember(textMeasurer, baseTextStyle, density, labelFontSize) {
        with(density) {
            textMeasurer.measure(
                text = "Jan",
                style = baseTextStyle.copy(fontSize = labelFontSize)
            ).size.width.toDp()
        }
    }
}
