package com.daltedex.stepup.chat.klipy.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/**
 * One media item with its nested file set.
 */
data class KlipyMedia(
    val id: String?,
    val slug: String,
    val title: String?,
    val type: String?,
    val file: KlipyFileSet?,
    val blurPreview: String?
) {
    /** Decodes the base64 data URL in [blurPreview] to a bitmap. */
    fun decodeBlurPreview(): Bitmap? {
        val dataUrl = blurPreview ?: return null
        // The base64 payload starts after the first comma. A value with no comma yields null.
        val i = dataUrl.indexOf(',')
        if (i < 0) return null
        // Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray returns
        // null for bytes it cannot decode, so both cases give null.
        return try {
            val bytes = Base64.decode(dataUrl.substring(i + 1), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (_: IllegalArgumentException) {
            null
        }
    }

    /** First GIF rendition with a safe URL, trying sm, then xs, then md. */
    fun findPlayableRendition(): KlipyRendition? {
        val f = file
        // The order sets preference, smallest usable tiers first. hd is never tried.
        val order = listOf(f?.sm, f?.xs, f?.md)
        return order.firstNotNullOfOrNull { fmt ->
            val gif = fmt?.gif
            if (gif != null && gif.safeUrl() != null) gif else null
        }
    }
}
