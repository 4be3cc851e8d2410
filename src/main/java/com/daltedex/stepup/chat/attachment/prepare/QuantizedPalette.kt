package com.daltedex.stepup.chat.attachment.prepare

/** Quantized GIF frame palette and its transparent index, or -1 when the frame has no transparent pixels. */
internal class QuantizedPalette(
    val colors: IntArray,
    val transparentIndex: Int,
)
