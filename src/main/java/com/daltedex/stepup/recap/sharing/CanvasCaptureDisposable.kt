package com.daltedex.stepup.recap.sharing

import androidx.compose.runtime.DisposableEffectResult

/**
 * Disposable effect to clean up capture function.
 */
class CanvasCaptureDisposable(
    private val capture: SharingCanvasCapture
) : DisposableEffectResult {
    /**
     * Clearing the callback when the effect leaves composition stops later captures from reaching
     * this canvas.
     */
    override fun dispose() {
        capture.capture = null
    }
}
