/*
 * Handles pointer moves for swipe-to-reply. Each event adds its horizontal movement to a running
 * offset, consumes the change and animates the visible offset toward a damped target. The offset
 * and trigger flag are Ref holders supplied by the caller, so they persist between events and are
 * not reset here.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.min

class SwipeToReplyDragHandler(
    private val offset: Ref.FloatRef,
    private val scope: CoroutineScope,
    private val thresholdPx: Float,
    private val hasTriggered: Ref.BooleanRef,
    private val haptic: HapticFeedback,
    private val maxOffset: Float,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
) : (PointerInputChange) -> Unit {

    override fun invoke(change: PointerInputChange) {
        offset.element += change.positionChange().x
        change.consume()
        // Leftward motion shows as zero, but the raw offset keeps its negative total, so the
        // finger must travel back before the row moves right.
        val clamped = offset.element.coerceAtLeast(0f)
        // Past the threshold the drag meets resistance and is capped at maxOffset.
        val withResistance = if (clamped <= thresholdPx) clamped else {
            val extra = clamped - thresholdPx
            // With thresholdPx 100 and maxOffset 160, a clamped 200 gives extra 100, so the target
            // is 135; a clamped 400 gives 105, capped at 60, so the target is 160.
            thresholdPx + min(maxOffset - thresholdPx, extra * 0.35f)
        }
        // Each event starts a new animateTo, which cancels any animation still running on the
        // Animatable.
        scope.launch {
            offsetAnimatable.animateTo(
                targetValue = withResistance,
                animationSpec = tween(durationMillis = 210),
            )
        }
        val isPast = withResistance >= thresholdPx
        if (isPast && !hasTriggered.element) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
        // The flag is stored on every event, so dragging back below the threshold lets the haptic
        // fire again on the next crossing.
        hasTriggered.element = isPast
    }
}
