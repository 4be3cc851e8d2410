package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

// Lays out a chat message together with its time: the time tucks onto the last message line
// when it fits there, otherwise it drops to its own line under the text.
@Composable
fun MessageTimeBubble(
    messageText: String,
    timeText: String,
    isOwnMessage: Boolean,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    val isDarkTheme = isSystemInDarkTheme()
    val bodyTextColor = if (isOwnMessage) Color.White else colorResource(R.color.black)
    val timeTextColor =
        if (isOwnMessage) Color.White.copy(alpha = 0.65f)
        else if (isDarkTheme) Color.White.copy(alpha = 0.45f)
        else colorResource(R.color.black).copy(alpha = 0.45f)
    // Body text in body1 at 15sp, the time in caption at 10sp.
    val bodyTextStyle = MaterialTheme.typography.body1.copy(color = bodyTextColor, fontSize = 15.sp)
    val timeTextStyle = MaterialTheme.typography.caption.copy(color = timeTextColor, fontSize = 10.sp)

    // The minimum gap between the end of the message text and the start of the time on the
    // same last line (only when they fit there).
    val inlineSpacing = with(density) { 6.dp.roundToPx() }
    // The gap between the body and the on-its-own-line time (only when they don't fit inline).
    val lineSpacing = with(density) { 4.dp.roundToPx() }
    // Rebuilt only when an input actually changes.
    val measurePolicy =
        remember(messageText, timeText, textMeasurer, timeTextStyle, bodyTextStyle, inlineSpacing, lineSpacing) {
            MeasurePolicy { measurables, constraints ->
                val maxWidthPx = constraints.maxWidth

                // Measure the time unconstrained to get its natural size.
                val timeResult = textMeasurer.measure(
                    text = AnnotatedString(timeText),
                    style = timeTextStyle,
                )

                // Measure the whole message text at once, capped at the available width.
                val messageLayout = textMeasurer.measure(
                    text = AnnotatedString(messageText),
                    style = bodyTextStyle,
                    constraints = Constraints(maxWidth = maxWidthPx),
                )

                // The last line is the one the time tucks onto (when it fits there).
                val lastLineIndex = max(0, messageLayout.lineCount - 1)
                val lastLineRight = messageLayout.getLineRight(lastLineIndex)
                // max(1, …) keeps the range non-empty so maxOf cannot throw on a zero line count.
                val maxLineRight = (0 until max(1, messageLayout.lineCount)).maxOf { index ->
                    messageLayout.getLineRight(index)
                }
                // For example, a last line ending at 180.4px, 12px of spacing and a 40px time need
                // 232.4px. The time tucks in only when the width allows that.
                val inlineReservedWidth = lastLineRight + inlineSpacing + timeResult.size.width
                val tucksIntoLastLine = inlineReservedWidth <= maxWidthPx

                // The natural content width: the widest line, widened by the tucked time or by the
                // time on its own line. Always ≤ maxWidthPx.
                val minimumContentWidth = max(
                    maxLineRight,
                    if (tucksIntoLastLine) inlineReservedWidth else timeResult.size.width.toFloat(),
                )
                    .let { ceil(it).toInt() }
                    .coerceIn(0, maxWidthPx)

                // Widens to the parent's minWidth when that is larger, never past maxWidth.
                val targetWidthPx = max(minimumContentWidth, constraints.minWidth).coerceIn(0, maxWidthPx)

                // Re-measure at the target width so placement matches the laid-out text.
                val wrappedMessageLayout = textMeasurer.measure(
                    text = AnnotatedString(messageText),
                    style = bodyTextStyle,
                    constraints = Constraints(maxWidth = targetWidthPx),
                )
                // Children are indexed by their order in the content lambda below: 0 is the
                // message, 1 is the time. The message is forced to exactly targetWidthPx so it
                // wraps like wrappedMessageLayout, which the time offset relies on.
                val messageText = measurables[0].measure(
                    Constraints(
                        minWidth = targetWidthPx,
                        maxWidth = targetWidthPx,
                        maxHeight = constraints.maxHeight,
                    )
                )
                // A time wider than the target is clipped to one line, not wrapped.
                val timePiece = measurables[1].measure(
                    Constraints(minWidth = 0, maxWidth = targetWidthPx, maxHeight = constraints.maxHeight)
                )

                // When tucked, the time's line bottom is aligned with the message's last line bottom.
                val totalHeight = if (tucksIntoLastLine) {
                    // Aligns the bottoms of the two last lines. For example, a last-line bottom of
                    // 60px and a time line bottom of 14px give a time top of 46px. A negative
                    // result is clamped to 0 so the time never rises above the bubble.
                    val timeTopPx = (wrappedMessageLayout.getLineBottom(lastLineIndex) - timeResult.getLineBottom(0))
                        .roundToInt()
                        .coerceAtLeast(0)
                    // The time can reach below the message when its top was clamped, so the taller
                    // of the two sets the height.
                    max(messageText.height, timeTopPx + timePiece.height)
                } else {
                    // Otherwise the time drops to its own line, so the height is the stacked
                    // body + gap + time.
                    messageText.height + lineSpacing + timePiece.height
                }

                layout(
                    width = targetWidthPx.coerceIn(constraints.minWidth, constraints.maxWidth),
                    height = totalHeight.coerceIn(constraints.minHeight, constraints.maxHeight),
                ) {
                    messageText.placeRelative(0, 0)
                    if (tucksIntoLastLine) {
                        // This must stay the same formula as in the height calculation, or the
                        // placed time and the measured height disagree.
                        val timeTopPx = (wrappedMessageLayout.getLineBottom(lastLineIndex) - timeResult.getLineBottom(0))
                            .roundToInt()
                            .coerceAtLeast(0)
                        // The time is right-aligned to the full target width, so with a large
                        // minWidth it sits at the far edge rather than just after the text.
                        timePiece.placeRelative(targetWidthPx - timePiece.width, timeTopPx)
                    } else {
                        timePiece.placeRelative(targetWidthPx - timePiece.width, messageText.height + lineSpacing)
                    }
                }
            }
        }

    // The children's order must match the measurables indices used in the measure policy.
    Layout(
        content = {
            // The whole message text, laid out as one paragraph.
            Text(text = messageText, style = bodyTextStyle, overflow = TextOverflow.Clip)
            // The timestamp piece, measured independently.
            Text(
                text = timeText,
                style = timeTextStyle,
                overflow = TextOverflow.Clip,
                maxLines = 1,
            )
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}
