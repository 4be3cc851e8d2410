package com.daltedex.stepup.recap.sharing

import android.graphics.Bitmap

/**
 * capture is mutable and nullable, so the screen can attach it after construction and clear it
 * when it leaves composition.
 */
class SharingCanvasCapture(var capture: (suspend () -> Bitmap)? = null)
