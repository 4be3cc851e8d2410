/*
 * Compresses a frame's palette indices with GIF-style LZW into length-prefixed sub-blocks of the
 * shared output stream. writePixels extends the current prefix code through an open-addressed hash
 * dictionary and passes each emitted code to writeCode. writeCode packs codes least significant
 * bit first, widens them as the dictionary grows, and flushes all pending bits once the end code
 * is written. Code width and next code are not reset when writePixels starts, so GifEncoder
 * creates a new instance for each frame.
 */
package com.daltedex.stepup.chat.attachment.prepare

import java.io.ByteArrayOutputStream

/** GIF LZW writer with variable-width codes packed into 255-byte data sub-blocks. */
internal class LzwWriter(
    private val output: ByteArrayOutputStream,
    minCodeSize: Int,
) {
    /**
     * hashKeys holds the packed (pixel, prefix) pair of each entry and hashCodes the code assigned
     * to it; -1 marks an empty slot.
     */
    private val hashKeys = IntArray(5003)
    private val hashCodes = IntArray(5003)
    private val initCodeSize = minCodeSize + 1
    private val clearCode = 1 shl minCodeSize
    private val endCode = clearCode + 1

    private var bitBuffer = 0
    private var bitCount = 0
    private var codeSize = initCodeSize
    private var maxCode = (1 shl codeSize) - 1
    private var nextCode = clearCode + 2
    private var clearPending = false
    private val blockBuffer = ByteArray(255)
    private var blockSize = 0

    fun writePixels(pixels: ByteArray) {
        hashKeys.fill(-1)
        writeCode(clearCode)
        // Requires at least one pixel, since pixels[0] throws on an empty array.
        var current = pixels[0].toInt() and 0xFF

        for (index in 1 until pixels.size) {
            val nextPixel = pixels[index].toInt() and 0xFF
            // The prefix code stays below 4096, so placing the pixel above bit 12 gives each pair
            // a distinct key.
            val key = (nextPixel shl 12) + current
            // Primary slot example: pixel 3 after prefix 7 gives (3 shl 4) xor 7 = 55.
            var slot = (nextPixel shl 4) xor current
            val existing = hashKeys[slot]
            if (existing == key) {
                current = hashCodes[slot]
                continue
            }

            if (existing >= 0) {
                // Open addressing with a secondary probe step.
                val step = if (slot == 0) 1 else hashKeys.size - slot
                while (true) {
                    slot -= step
                    if (slot < 0) slot += hashKeys.size
                    val probeKey = hashKeys[slot]
                    if (probeKey == key) {
                        current = hashCodes[slot]
                        break
                    }
                    if (probeKey < 0) break
                }
                // The probe found the string already in the dictionary, so nothing is emitted and
                // the prefix keeps growing.
                if (slot >= 0 && hashKeys[slot] == key) continue
            }

            writeCode(current)
            // Codes are capped at 12 bits; once the table is full, a clear code is sent and new
            // entries restart at clearCode + 2.
            if (nextCode < 4096) {
                hashCodes[slot] = nextCode++
                hashKeys[slot] = key
            } else {
                hashKeys.fill(-1)
                nextCode = clearCode + 2
                clearPending = true
                writeCode(clearCode)
            }
            current = nextPixel
        }

        // Emit the pending prefix, then the end code, which triggers the final flush.
        writeCode(current)
        writeCode(endCode)
    }

    private fun writeCode(code: Int) {
        bitBuffer = bitBuffer and ((1 shl bitCount) - 1)
        bitBuffer = bitBuffer or (code shl bitCount)
        bitCount += codeSize

        while (bitCount >= 8) {
            blockBuffer[blockSize++] = (bitBuffer and 0xFF).toByte()
            // A full 255-byte block is written behind its length byte.
            if (blockSize == blockBuffer.size) {
                output.write(blockSize)
                output.write(blockBuffer, 0, blockSize)
                blockSize = 0
            }
            bitBuffer = bitBuffer ushr 8
            bitCount -= 8
        }

        // The width changes only after a code has been written at the old width. Example: with
        // minCodeSize 2 codes start at 3 bits with maxCode 7, and after nextCode reaches 8 later
        // codes use 4 bits. After a clear, clearPending restores the initial width instead.
        if (nextCode > maxCode || clearPending) {
            if (clearPending) {
                codeSize = initCodeSize
                maxCode = (1 shl codeSize) - 1
                clearPending = false
            } else {
                codeSize++
                maxCode = if (codeSize == 12) 4096 else (1 shl codeSize) - 1
            }
        }

        // The last partial byte is padded with zero bits and any partial block is written, so no
        // trailing code is lost.
        if (code == endCode) {
            while (bitCount > 0) {
                blockBuffer[blockSize++] = (bitBuffer and 0xFF).toByte()
                if (blockSize == blockBuffer.size) {
                    output.write(blockSize)
                    output.write(blockBuffer, 0, blockSize)
                    blockSize = 0
                }
                bitBuffer = bitBuffer ushr 8
                bitCount -= 8
            }
            if (blockSize > 0) {
                output.write(blockSize)
                output.write(blockBuffer, 0, blockSize)
                blockSize = 0
            }
        }
    }
}
