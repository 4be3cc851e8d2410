/*
 * Makes chat content draggable to the right and calls a reply callback when the drag is released
 * far enough. A gesture loop tracks horizontal drag distance, clamps it and snaps a shared
 * Animatable offset. Both the content and a reply icon read that offset in their graphics layers.
 * A haptic pulse marks crossing the threshold, and every gesture ends with a spring back to zero.
 * When onReply is null, no gesture handling is attached.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R
import kotlinx.coroutines.launch

@Composable
fun SwipeToReplyBox(
    onReply: (() -> Unit)?,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    // Icon alpha is offset divided by this value, so the icon becomes fully opaque exactly when a
    // release would trigger a reply.
    val threshold = with(density) { 60.dp.toPx() }
    val maxOffsetPx = with(density) { 78.dp.toPx() }
    // The icon is drawn at offset minus this amount, so it slides in from left of the box. At a
    // 60dp drag it sits 22dp from the start.
    val iconStartPx = with(density) { 38.dp.toPx() }
    val offsetX = remember { Animatable(0f) }
    // derivedStateOf recomposes only when the offset moves between zero and positive, not on every
    // drag frame.
    val showIcon by remember { derivedStateOf { offsetX.value > 0f } }
    val coroutineScope = rememberCoroutineScope()
    val hapticFeedback = LocalHapticFeedback.current
    val view = LocalView.current

    // pointerInput(Unit) never restarts, so the gesture reads the latest onReply through this
    // state instead of the captured one.
    val currentOnReply = rememberUpdatedState(onReply)

    val swipeModifier = if (onReply != null) {
        Modifier.pointerInput(Unit) {
            awaitEachGesture {
                val down = awaitFirstDown(requireUnconsumed = false)
                // Blocks the parent from intercepting until the drag direction is known, so a
                // scrolling container cannot take the gesture first.
                view.parent?.requestDisallowInterceptTouchEvent(true)
                var slopReached = false
                var totalDx = 0f
                val slopChange = awaitHorizontalTouchSlopOrCancellation(down.id) { change, overSlop ->
                    if (!slopReached) {
                        slopReached = true
                        // A leftward start is not a reply swipe; let the parent scroll.
                        if (overSlop < 0f) view.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                    // overSlop is the distance past touch slop and may be negative, so totalDx
                    // starts at the signed excess.
                    totalDx += overSlop
                    change.consume()
                }
                // A null result means the pointer lifted or was cancelled before reaching slop, so
                // the parent gets its touch events back.
                if (slopChange == null) {
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                    return@awaitEachGesture
                }

                var thresholdCrossed = false
                val isReleased = horizontalDrag(slopChange.id) { change ->
                    val dx = change.positionChange().x
                    // At rest, leftward motion is ignored and left unconsumed.
                    if (totalDx <= 0f && dx < 0f) return@horizontalDrag
                    // With totalDx at 70dp and dx at +20dp, the 90dp result is clamped to 78dp. A
                    // negative start is clamped up to 0.
                    val proposed = (totalDx + dx).coerceIn(0f, maxOffsetPx)
                    totalDx = proposed
                    coroutineScope.launch { offsetX.snapTo(proposed) }
                    change.consume()
                    // The haptic fires once per crossing. Dropping back below the threshold rearms
                    // it, so crossing again buzzes again.
                    if (!thresholdCrossed && proposed >= threshold) {
                        thresholdCrossed = true
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    } else if (thresholdCrossed && proposed < threshold) {
                        thresholdCrossed = false
                    }
                }

                view.parent?.requestDisallowInterceptTouchEvent(false)
                // The spring-back runs whether or not a reply fires.
                coroutineScope.launch {
                    offsetX.animateTo(
                        targetValue = 0f,
                        animationSpec = spring(dampingRatio = Spring.DampingRatioLowBouncy, stiffness = Spring.StiffnessMediumLow)
                    )
                }

                // horizontalDrag returns false on cancellation, so only a real lift while past the
                // threshold triggers the reply.
                if (isReleased && thresholdCrossed) {
                    currentOnReply.value?.invoke()
                }
            }
        }
    } else {
        Modifier
    }

    Box(modifier = modifier.then(swipeModifier)) {
        // Reading the offset inside graphicsLayer moves the content at draw time without
        // recomposition.
        Box(modifier = Modifier.graphicsLayer { translationX = offsetX.value }) {
            content()
        }

        if (showIcon) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .graphicsLayer {
                        translationX = offsetX.value - iconStartPx
                        // A 30dp drag gives alpha 0.5 (30 divided by 60).
                        alpha = (offsetX.value / threshold).coerceAtMost(1f)
                    }
                    .size(30.dp)
                    .background(colorResource(R.color.app).copy(alpha = 0.2f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_reply),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(R.color.app)
                )
            }
        }
    }
}
