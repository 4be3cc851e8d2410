/*
 * Dims the screen with a round hole around a target point, optionally shows a tip bubble under it,
 * and passes taps inside the hole back to the caller. SpotlightOverlay decides what to show and
 * whether to fade. SpotlightBubbleLayer gathers the view's window position, scrim colour, text
 * measurer and density. SpotlightBubbleContent turns the window-space target into local
 * coordinates, measures the text to size and place the bubble, then draws the scrim, caret and
 * text. The tap detector is keyed on target, radius and callback, so it restarts when any of them
 * changes.
 */
package com.daltedex.stepup.activities

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import com.daltedex.stepup.R

/**
 * Used both to measure the tip and to draw it, so the bubble width worked out from the measurement
 * matches the text on screen.
 */
val SPOTLIGHT_TEXT_STYLE = TextStyle(
    color = Color.White,
    fontSize = 15.sp,
    fontWeight = FontWeight.SemiBold,
    lineBreak = LineBreak.Simple
)

@Composable
fun SpotlightOverlay(
    type: SharingSpotlightType,
    isVisible: Boolean,
    pointerOffset: Offset?,
    onTap: (Offset) -> Unit
) {
    // The spec reads the current isVisible: showing fades in, but turning isVisible off switches
    // to NONE with no transition, so the overlay disappears at once.
    AnimatedContent(
        targetState = if (isVisible) type else SharingSpotlightType.NONE,
        transitionSpec = {
            if (isVisible) fadeIn() togetherWith fadeOut()
            else EnterTransition.None togetherWith ExitTransition.None
        },
        label = "SharingSpotlight"
    ) { spotlightType ->
        // Nothing is drawn, and no tap taken, with no spotlight or no target to point at.
        if (spotlightType != SharingSpotlightType.NONE && pointerOffset != null) {
            // Only TIP_UNTIL_TAPPED gets text; any other non-NONE type draws just the scrim and
            // hole.
            val text = if (spotlightType == SharingSpotlightType.TIP_UNTIL_TAPPED) stringResource(R.string.sharing_spotlight_tip) else null
            SpotlightBubbleLayer(pointerOffset, text, onTap)
        }
    }
}

@Composable
fun SpotlightBubbleLayer(pointerOffset: Offset, spotlightDialogText: String?, onTap: (Offset) -> Unit) {
    val view = LocalView.current
    val viewLocation = IntArray(2)
    // Fills [x, y] of the view's top-left in window pixels, read during composition.
    view.getLocationInWindow(viewLocation)

    val scrimColor = colorResource(R.color.light_slate_800)
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        SpotlightBubbleContent(
            pointerOffset = pointerOffset,
            viewLocation = viewLocation, density = density, text = spotlightDialogText, onTap = onTap, scrimColor = scrimColor, textMeasurer = textMeasurer,
        )
    }
}

/**
 * The scrim with an oval hole around the target, tap handling, and the optional text bubble under
 * the hole with a caret pointing up at the target. pointerOffset is in window coordinates;
 * viewLocation moves it into this view's.
 */
@Composable
private fun BoxWithConstraintsScope.SpotlightBubbleContent(
    pointerOffset: Offset,
    viewLocation: IntArray,
    density: Density,
    text: String?,
    onTap: (Offset) -> Unit,
    scrimColor: Color,
    textMeasurer: TextMeasurer,
) {
    // Example: a pointer at (500, 900) in the window with the view at (0, 200) gives a target of
    // (500, 700) in view pixels.
    val target = pointerOffset - Offset(viewLocation[0].toFloat(), viewLocation[1].toFloat())
    val radius = with(density) { 24.dp.toPx() }
    // A square of side 2×radius centred on the target, so addOval draws a circle of 24dp radius,
    // the same radius the tap handler checks.
    val cutout = Rect(target, radius)
    // No bubble for a null or empty text: only the scrim and the hole are drawn.
    val bubble = if (text.isNullOrEmpty()) null else with(density) {
        val horizontalPadding = 12.dp.roundToPx()
        // The bubble may span at most the box width less 16dp on each side, and never less than 0.
        val maxWidth = max(0, constraints.maxWidth - 16.dp.roundToPx() * 2)
        val totalPadding = horizontalPadding * 2
        val maxTextWidth = max(1, maxWidth - totalPadding)
        val result = textMeasurer.measure(text, SPOTLIGHT_TEXT_STYLE, constraints = Constraints(maxWidth = maxTextWidth))
        // Uses the widest line's actual span, so a wrapped tip is not padded out to maxTextWidth;
        // with no lines the width is 0. At density 2 on a 1080px box, maxTextWidth is 968, and a
        // widest line of 700.3 gives textWidth 701 and bubbleWidth 749.
        val widestLine = (0 until result.lineCount).maxOfOrNull { result.getLineRight(it) - result.getLineLeft(it) } ?: 0f
        val textWidth = min(maxTextWidth, ceil(widestLine).toInt())
        val bubbleWidth = textWidth + totalPadding
        // The caret tip sits 6dp below the hole and the bubble starts 6dp lower, so the caret is
        // 6dp tall.
        val caretTop = 6.dp.toPx() + cutout.bottom
        val edgeMargin = 16.dp.toPx()
        // When the bubble is wider than the room, maxLeft falls back to edgeMargin and the bubble
        // stays pinned to the left margin.
        val maxLeft = max(edgeMargin, constraints.maxWidth - edgeMargin - bubbleWidth)
        // Centred on the target, kept inside the screen margins.
        val left = min(max(target.x - bubbleWidth / 2f, edgeMargin), maxLeft)
        SpotlightBubble(textWidth = textWidth, caretTop = caretTop, bubbleX = left, bubbleTop = 6.dp.toPx() + caretTop, bubbleWidth = bubbleWidth)
    }
    // Taps arrive in the canvas's local coordinates, the same space as target, so the handler can
    // compare them directly.
    Canvas(modifier = Modifier.fillMaxSize().pointerInput(target, radius, onTap, block = SpotlightTapHandler(radius, target, onTap))) {
        val scrim = Path().apply {
            addRect(Rect(Offset.Zero, size))
            addOval(cutout)
            // With even-odd filling, the circle inside the full rect is left unfilled, so the
            // target shows through undimmed.
            fillType = PathFillType.EvenOdd
        }
        drawPath(scrim, scrimColor)
        bubble?.let { b ->
            // The caret is 12dp wide; its tip stays 8dp plus half its width inside the bubble.
            val half = 6.dp.toPx()
            val minX = 8.dp.toPx() + b.bubbleX + half
            // For a bubble narrower than 28dp, maxX would fall below minX, so it is raised to minX
            // and the tip pins near the left side.
            val maxX = max(minX, b.bubbleX + b.bubbleWidth - 8.dp.toPx() - half)
            val tipX = min(max(target.x, minX), maxX)
            val caret = Path().apply {
                // The base runs along the bubble's top edge and the apex reaches up to caretTop,
                // so the triangle joins the bubble.
                moveTo(tipX - half, b.bubbleTop)
                lineTo(tipX, b.caretTop)
                lineTo(tipX + half, b.bubbleTop)
                close()
            }
            // The same DarkGray as the Text background, so caret and bubble read as one shape.
            drawPath(caret, Color.DarkGray)
        }
    }
    // The 12dp horizontal padding matches horizontalPadding, so the drawn width of textWidth plus
    // padding equals the bubbleWidth used for the clamping above.
    bubble?.let { b ->
        Text(
            text = text.orEmpty(),
            modifier = Modifier
                .offset { IntOffset(b.bubbleX.roundToInt(), b.bubbleTop.roundToInt()) }
                .background(Color.DarkGray, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .width(with(density) { b.textWidth.toDp() }),
            style = SPOTLIGHT_TEXT_STYLE,
        )
    }
}
