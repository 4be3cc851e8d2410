/*
 * Runs transform-gesture detection on a pointer input scope and forwards each gesture event to a
 * ZoomPanGestureHandler built from the zoom and pan callbacks and the zoom, offset and size
 * states; unlike WidgetTransformHandler, it passes no Animatable.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import unnamed.ZoomPanGestureHandler

class ZoomPanHandler(
    private val onZoomChanged: (String) -> Unit,
    private val onPanChanged: (String) -> Unit,
    private val zoom: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val boxSize: MutableState<IntSize>,
    private val contentSize: MutableState<IntSize>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The handler is built once per invoke and its invoke is passed as onGesture, so one
        // instance persists for the whole detection loop.
        detectTransformGestures(
            onGesture = ZoomPanGestureHandler(
                onZoomChanged,
                onPanChanged,
                zoom,
                offsetX,
                offsetY,
                boxSize,
                contentSize
            )::invoke,
        )
    }
}
