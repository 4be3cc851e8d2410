/*
 * Renders a recorded Compose graphics layer into an image, suspending while it draws, and returns
 * it as a platform Bitmap.
 */
package com.daltedex.stepup.recap.sharing

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

/**
 * Captures a Bitmap from a GraphicsLayer.
 */
internal suspend fun captureLayerBitmap(graphicsLayer: GraphicsLayer): Bitmap {
    val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
    return bitmap
}
