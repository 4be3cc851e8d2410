package com.daltedex.stepup.recap.sharing

import android.graphics.Bitmap

/**
 * Average color over a bitmap's non-transparent pixels (alpha of at least 16),
 * sampled at 48x48. Returns null for empty bitmaps or when no pixel counts.
 */
internal fun averageColor(bitmap: Bitmap): Int? {
    if (bitmap.width == 0 || bitmap.height == 0) return null
    // Pixels of a HARDWARE bitmap can't be read with getPixel, so it is copied to ARGB_8888. A
    // failed copy yields null.
    val decoded = if (bitmap.config == Bitmap.Config.HARDWARE) {
        try {
            bitmap.copy(Bitmap.Config.ARGB_8888, false)
        } catch (_: Exception) {
            null
        }
    } else bitmap
    if (decoded == null) return null
    val size = 48
    // Sampling at 48x48 caps the loop at 2304 pixels. If scaling throws, every pixel of the full
    // bitmap is read instead.
    val small = try {
        Bitmap.createScaledBitmap(decoded, size, size, true)
    } catch (_: Exception) {
        decoded
    }
    var r = 0L
    var g = 0L
    var b = 0L
    var count = 0L
    for (y in 0 until small.height) {
        for (x in 0 until small.width) {
            val p = small.getPixel(x, y)
            val alpha = p shr 24 and 0xFF
            if (alpha < 16) continue
            r += (p shr 16) and 0xFF
            g += (p shr 8) and 0xFF
            b += p and 0xFF
            count++
        }
    }
    if (count == 0L) return null
    val ar = (r / count).toInt().coerceIn(0, 255)
    val ag = (g / count).toInt().coerceIn(0, 255)
    val ab = (b / count).toInt().coerceIn(0, 255)
    // The result is always fully opaque.
    return (0xFF shl 24) or (ar shl 16) or (ag shl 8) or ab
}
