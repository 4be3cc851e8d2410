/*
 * Runs transform-gesture detection on a pointer input scope and hands every gesture event to a
 * WidgetTransformGesture built from all the constructor arguments, including the Animatable. The
 * zoom and pan callbacks and the zoom, offset and size states are only forwarded and are never
 * read here.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import unnamed.WidgetTransformGesture

class WidgetTransformHandler(
    private val onZoomChanged: (String) -> Unit,
    private val onPanChanged: (String) -> Unit,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val zoom: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val boxSize: MutableState<IntSize>,
    private val contentSize: MutableState<IntSize>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTransformGestures calls onGesture with centroid, pan, zoom change and rotation for
        // each movement; the gesture object is created once per invoke, so the same instance
        // serves every gesture in this pointer-input coroutine.
        detectTransformGestures(
            onGesture = WidgetTransformGesture(
                onZoomChanged,
                onPanChanged,
                animatable,
                zoom,
                offsetX,
                offsetY,
                boxSize,
                contentSize
            )::invoke,
        )
    }
}
