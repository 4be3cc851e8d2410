/*
 * Two composables draw the same white, rounded, single-line label with a small white triangle next
 * to it. The bubble variant is static and puts a downward arrow above the label. The popup variant
 * drives alpha and scale from one boolean flag through animateFloatAsState. A LaunchedEffect keyed
 * on shouldShow swaps the tween before each flip of that flag: it waits 500 ms, fades in over 300
 * ms, holds 3000 ms, then fades out. The Popup stays composed until alpha has decayed to zero.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Ease
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.unit.IntOffset
import com.daltedex.stepup.R
import kotlinx.coroutines.delay

@Composable
internal fun SharingGalleryTooltipBubble(bubbleWidth: Dp) {
    // End alignment plus an end padding of bubbleWidth / 2 - 6 dp centres the 12 dp arrow
    // bubbleWidth / 2 from the right edge; with bubbleWidth 40 dp the padding is 14 dp and the tip
    // sits 20 dp from the right. A bubbleWidth below 12 dp would make this padding negative, which
    // Compose padding rejects.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // Arrow pointing down
        Canvas(
            modifier = Modifier
                .padding(end = bubbleWidth / 2 - 6.dp)
                .size(12.dp, 6.dp)
        ) {
            // The base runs along the top edge and the tip sits at the bottom centre, so the 12 x
            // 6 dp canvas gives a downward arrow.
            val path = Path().apply {
                moveTo(0f, 0f)
                lineTo(size.width, 0f)
                lineTo(size.width / 2, size.height)
                close()
            }
            drawPath(path, color = Color.White)
        }
        Box(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 7.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Turning off soft wrap and limiting to one line keeps the label on a single line, so
            // the box width follows the text length.
            Text(
                text = stringResource(R.string.gallery_tooltip_sharing),
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}

@Composable
internal fun SharingGalleryTooltipPopup(
    shouldShow: Boolean,
    bubbleWidth: Dp
) {
    // This is the shared target flag that both animations read.
    val isAnimatingIn = remember { mutableStateOf(false) }
    // The spec starts as a zero-length tween, and each effect branch writes a new spec before
    // changing the flag, so that transition animates with that spec.
    val animationSpec = remember { mutableStateOf<AnimationSpec<Float>>(tween(0, 0)) }

    val alpha by androidx.compose.animation.core.animateFloatAsState(
        targetValue = if (isAnimatingIn.value) 1f else 0f,
        animationSpec = animationSpec.value,
        label = "gallerySharingTooltipOpacity"
    )
    // Scale moves between 0.85 and 1, so the bubble grows slightly while it fades in.
    val scale by androidx.compose.animation.core.animateFloatAsState(
        targetValue = if (isAnimatingIn.value) 1f else 0.85f,
        animationSpec = animationSpec.value,
        label = "gallerySharingTooltipScale"
    )

    // A new shouldShow value cancels the running coroutine, including any pending delay, and
    // restarts it.
    LaunchedEffect(shouldShow) {
        if (shouldShow) {
            // If shouldShow turns false during this wait, the effect is cancelled before anything
            // appears.
            delay(500)
            animationSpec.value = tween(durationMillis = 300, easing = EaseOut)
            isAnimatingIn.value = true
            delay(3000) // visible for 3 seconds
            animationSpec.value = tween(durationMillis = 300, easing = Ease)
            isAnimatingIn.value = false
        } else if (isAnimatingIn.value) {
            // Hiding early while shown uses a quicker 200 ms fade.
            animationSpec.value = tween(durationMillis = 200, easing = EaseIn)
            isAnimatingIn.value = false
        }
    }

    // The Popup stays while the target is visible or alpha is still decaying, so the fade-out
    // finishes before removal.
    if (isAnimatingIn.value || alpha > 0f) {
        val density = LocalDensity.current
        // With bubbleWidth 40 dp at density 2, this gives (6 + 40) x 2 = 92 px.
        val popupOffsetYPx = with(density) {
            (6.dp + bubbleWidth).roundToPx()
        }

        // The Popup is anchored to the parent's top-right corner and does not take focus. It
        // ignores back presses and outside taps, and it may extend beyond the window.
        Popup(
            alignment = Alignment.TopEnd,
            offset = IntOffset(x = 0, y = popupOffsetYPx),
            properties = PopupProperties(
                focusable = false,
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                clippingEnabled = false
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
                modifier = Modifier
                    .graphicsLayer {
                        // Applying alpha and scale in the graphics layer changes only drawing, not
                        // layout, and scaling pivots on the layer centre.
                        this.alpha = alpha
                        this.scaleX = scale
                        this.scaleY = scale
                    }
            ) {
                // Arrow pointing right
                Canvas(
                    modifier = Modifier
                        .size(6.dp, 12.dp)
                        .padding(end = bubbleWidth / 2 - 6.dp)
                ) {
                    val path = Path().apply {
                        moveTo(0f, 0f)
                        lineTo(size.width, size.height / 2)
                        lineTo(0f, size.height)
                        close()
                    }
                    drawPath(path, color = Color.White)
                }

                Box(
                    modifier = Modifier
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp, vertical = 7.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.gallery_tooltip_sharing),
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
