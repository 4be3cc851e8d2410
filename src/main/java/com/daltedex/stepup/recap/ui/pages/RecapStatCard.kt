/*
 * Builds a recap statistic card and checks whether its texts fit in a given size. RecapStatCard
 * paints the theme gradient on a rounded, full-size box and passes its strings to
 * RecapStatCardContent inside a BoxWithConstraints. fitsWithinBounds measures four texts through
 * measureTextWidth, adds their results to a fixed margin plus padding, and compares the total with
 * the available size. Both sides of that comparison are converted from dp to pixels with the same
 * Density.
 */
package com.daltedex.stepup.recap.ui.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.recap.ui.RecapTheme

import unnamed.RecapStatCardContent

/**
 * A null title is passed on as an empty string. The Float spacing is read as dp, so 50f becomes
 * 50.dp. The 16 dp rounded shape only affects how the gradient is drawn.
 */
@Composable
fun RecapStatCard(
    title: String?,
    description: String,
    value: String,
    unit: String,
    label: String,
    detail: String,
    modifier: Modifier,
    spacing: Float = 0f
) {
    BoxWithConstraints(
        modifier = modifier
            .background(RecapTheme.createGradient(), RoundedCornerShape(16.dp))
            .fillMaxSize()
    ) {
        // The built content is invoked with the BoxWithConstraints scope, which carries the
        // constraints this box received from its parent.
        RecapStatCardContent(
            title = title.orEmpty(),
            description = description,
            value = value,
            unit = unit,
            label = label,
            detail = detail,
            spacing = spacing.dp
        ).invoke(this)
    }
}

/**
 * Checks whether the four measured texts plus the padding fit into the available size.
 */
fun fitsWithinBounds(
    title: String,
    maxWidth: Int,
    value: String,
    valueMaxWidth: Int,
    unit: String,
    label: String,
    density: Density,
    padding: Float,
    availableWidth: Float,
    measurer: TextMeasurer,
    style: TextStyle,
    fontScale: Float
): Boolean {
    // The title, unit and label are all measured at the header size times fontScale, capped at
    // maxWidth, with no line limit. Only the value uses the hero size, valueMaxWidth and at most
    // two lines.
    val titleSize = RecapTheme.headerSize * fontScale
    val titleWidth =
        measureTextWidth(maxWidth, Int.MAX_VALUE, titleSize, measurer, style, title)
    val valueSize = RecapTheme.heroSize * fontScale
    val valueWidth =
        measureTextWidth(valueMaxWidth, 2, valueSize, measurer, style, value)
    val unitWidth =
        measureTextWidth(maxWidth, Int.MAX_VALUE, titleSize, measurer, style, unit)
    val labelWidth =
        measureTextWidth(maxWidth, Int.MAX_VALUE, titleSize, measurer, style, label)
    val totalWidth = titleWidth + valueWidth + unitWidth + labelWidth
    // A fixed 14 dp plus padding is added to the summed measurements before comparing. Example:
    // padding 6 at density 2 gives 40 px, and availableWidth 320 gives 640 px, so the check holds
    // only while the sum is at most 600.
    return with(density) { (14f + padding).dp.roundToPx() } + totalWidth <=
        with(density) { availableWidth.dp.roundToPx() }
}

/**
 * Lays out the text in the base style at the given font size, with at most maxLines lines. Width
 * is capped at maxWidth, and minimum width and maximum height are left at the Constraints
 * defaults.
 */
fun measureTextWidth(
    maxWidth: Int,
    maxLines: Int,
    fontSize: TextUnit,
    measurer: TextMeasurer,
    base: TextStyle,
    text: String
): Int = measurer.measure(
    text = text,
    style = base.copy(fontSize = fontSize),
    maxLines = maxLines,
    constraints = Constraints(maxWidth = maxWidth)
).size.height
