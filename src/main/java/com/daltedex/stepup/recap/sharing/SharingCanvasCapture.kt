package com.daltedex.stepup.recap.sharing

import androidx.compose.ui.graphics.ImageBitmap

/**
 * onCapture is mutable and nullable, so it can be attached after construction.
 */
internal class SharingCanvasCapture(var onCapture: ( (ImageBitmap) -> Unit )? = null)
