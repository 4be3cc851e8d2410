/*
 * Encodes bitmaps as an animated GIF89a stream held in memory. The constructor writes the screen
 * header and looping extension once. Each addFrame call quantizes one bitmap into its own local
 * color table with MedianCutQuantizer and compresses the palette indices with a fresh LzwWriter.
 * The pixel and index buffers are reused, so frames must be added one call at a time.
 */
package com.daltedex.stepup.chat.attachment.prepare

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/** Minimal animated GIF89a encoder: per-frame median-cut quantization to at most 256 colors + LZW. */
class GifEncoder(private val width: Int, private val height: Int, loopCount: Int) {

    /** Accumulated GIF bytes: header, looping extension, then graphic-control + image blocks per frame. */
    val output = ByteArrayOutputStream()
    private val quantizer = MedianCutQuantizer()
    private val pixels = IntArray(width * height)
    private val indexedPixels = ByteArray(width * height)

    init {
        output.write("GIF89a".toByteArray(Charsets.US_ASCII))
        output.writeShort(width)
        output.writeShort(height)
        // Packed field 0 means no global color table; the next two bytes are background index 0
        // and aspect ratio 0.
        output.write(0)
        output.write(0)
        output.write(0)

        // NETSCAPE2.0 application extension carrying the loop count.
        output.write(0x21)
        output.write(0xFF)
        output.write(11)
        output.write("NETSCAPE2.0".toByteArray(Charsets.US_ASCII))
        output.write(3)
        output.write(1)
        // A loop count of 0 conventionally means loop forever.
        output.writeShort(loopCount.coerceIn(0, 65535))
        output.write(0)
    }

    fun addFrame(bitmap: Bitmap, delayMs: Int) {
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val quantized = quantizer.quantize(pixels, indexedPixels)

        output.write(0x21)
        output.write(0xF9)
        output.write(4)
        // Bit 0 flags transparency; disposal method 2 in bits 2-4 restores the background before
        // the next frame.
        output.write((if (quantized.transparentIndex >= 0) 1 else 0) or (2 shl 2))
        // Delay is stored in hundredths of a second, rounded: 33 ms gives (33+5)/10 = 3.
        output.writeShort(((delayMs + 5) / 10).coerceIn(0, 65535))
        output.write(if (quantized.transparentIndex >= 0) quantized.transparentIndex else 0)
        output.write(0)

        // Smallest power-of-two table that holds the palette plus the transparent slot.
        var colorTableSize = 1
        var requiredSize = 2
        // Example: 5 colors plus a transparent slot need 6 entries, so the loop ends at
        // colorTableSize 3 with an 8-entry table, padded with black.
        while (requiredSize < quantized.colors.size + if (quantized.transparentIndex >= 0) 1 else 0) {
            colorTableSize++
            requiredSize = 1 shl colorTableSize
        }

        output.write(0x2C)
        output.writeShort(0)
        output.writeShort(0)
        output.writeShort(width)
        output.writeShort(height)
        output.write(0x80 or (colorTableSize - 1))

        for (index in 0 until requiredSize) {
            val color = quantized.colors.getOrElse(index) { 0 }
            output.write((color shr 16) and 0xFF)
            output.write((color shr 8) and 0xFF)
            output.write(color and 0xFF)
        }

        // GIF requires a minimum code size of at least 2.
        val minCodeSize = maxOf(2, colorTableSize)
        val lzwWriter = LzwWriter(output, minCodeSize)
        output.write(minCodeSize)
        lzwWriter.writePixels(indexedPixels)
        // A zero-length sub-block ends the image data.
        output.write(0)
    }

    private fun ByteArrayOutputStream.writeShort(value: Int) {
        write(value and 0xFF)
        write((value shr 8) and 0xFF)
    }
}
