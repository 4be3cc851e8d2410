package com.daltedex.stepup.chat.attachment.prepare

import android.graphics.Bitmap

/** An image picked from the gallery or camera: a decoded preview plus, for a GIF, its original bytes. */
class PickedImage(
    val previewBitmap: Bitmap,
    val format: ChatImageFormat,
    val analyticsSource: String,
    val gifBytes: ByteArray?,
)
