/*
 * Connects a Compose pointer-input scope to ZoomPanGestureHandler. That handler receives the
 * transform and rotation callbacks, the source bitmap, the bitmap callback, and the shared zoom,
 * offset and size states.
 */
package com.daltedex.stepup.recap.sharing

import android.graphics.Bitmap
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import unnamed.ZoomPanGestureHandler

/**
 * Pointer input handler for zoom and pan transform gestures.
 */
internal class ZoomPanTransformHandler(
    private val onTransformChange: (String) -> Unit,
    private val onRotationChange: (String) -> Unit,
    private val bitmap: Bitmap,
    private val onBitmapChange: (Boolean) -> Unit,
    private val zoomState: MutableFloatState,
    private val offsetState: MutableState<Offset>,
    private val sizeState: MutableState<IntSize>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // A new ZoomPanGestureHandler is built each time the pointer scope starts. Its invoke is
        // passed as the per-event callback, so every centroid, pan, zoom and rotation event goes
        // straight to it; this class only holds the values it forwards.
        detectTransformGestures(
            onGesture = ZoomPanGestureHandler(
                onTransformChange,
                onRotationChange,
                bitmap,
                onBitmapChange,
                zoomState,
                offsetState,
                sizeState
            )::invoke
        )
    }
}
