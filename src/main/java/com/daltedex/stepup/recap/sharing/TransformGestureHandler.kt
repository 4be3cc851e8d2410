/*
 * Turns pinch and drag gestures into zoom callbacks and a shared pan offset for an image preview.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input handler for transform gestures (zoom and pan).
 */
internal class TransformGestureHandler(
    private val onZoomChange: (Float) -> Unit,
    private val onRotationChange: (Float) -> Unit,
    private val zoomState: MutableFloatState,
    private val offsetState: MutableState<Offset>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Each event reports its zoom factor to the caller and always reports a rotation of zero.
        // zoomState is read after onZoomChange runs, so it sees any update that callback makes.
        detectTransformGestures(
            onGesture = { _, pan, zoom, _ ->
                onZoomChange(zoom)
                onRotationChange(0f)

                if (zoomState.floatValue > 1) {
                    // Panning applies only while zoom is above 1. The pan is scaled by this
                    // event's zoom, so pan (10, 4) at zoom 1.5 adds (15, 6).
                    offsetState.value = offsetState.value + pan * zoom
                } else {
                    // At zoom 1 or below, the offset snaps back to the origin.
                    offsetState.value = Offset(0f, 0f)
                }
            }
        )
    }
}
