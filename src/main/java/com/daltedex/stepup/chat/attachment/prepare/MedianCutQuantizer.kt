/*
 * Reduces one frame to at most 256 colors by median cut over a 32×32×32 histogram of
 * 5-bit-per-channel RGB buckets. quantize builds the histogram from opaque pixels, then repeatedly
 * splits the box whose pixel count times channel span is largest at its weighted median. It
 * averages the real 8-bit colors in each box into a palette entry and finally maps every pixel to
 * its box index or to the transparent index. The histogram and sums are cleared on each call;
 * colorIndex is read only for buckets written in the same call.
 */
package com.daltedex.stepup.chat.attachment.prepare

/** Per-frame median-cut quantization from a 5-bit-per-channel RGB histogram. */
internal class MedianCutQuantizer {
    /**
     * Per-bucket pixel counts; the parallel sums keep full 8-bit totals, so palette entries are
     * true averages, not bucket centers.
     */
    private val histogram = IntArray(32768)
    private val sumRed = LongArray(32768)
    private val sumGreen = LongArray(32768)
    private val sumBlue = LongArray(32768)
    /**
     * Maps each bucket to the palette index of the box that holds it.
     */
    private val colorIndex = IntArray(32768)

    fun quantize(pixels: IntArray, indices: ByteArray): QuantizedPalette {
        histogram.fill(0)
        sumRed.fill(0L)
        sumGreen.fill(0L)
        sumBlue.fill(0L)

        var transparent = false
        for (pixel in pixels) {
            // Alpha below 128 counts as transparent and is kept out of the histogram.
            if ((pixel ushr 24) < 0x80) {
                transparent = true
                continue
            }
            val red = (pixel shr 16) and 0xFF
            val green = (pixel shr 8) and 0xFF
            val blue = pixel and 0xFF
            // Example: RGB (200, 100, 50) gives 25, 12 and 6, so the bucket is 25·1024 + 12·32 + 6
            // = 25990.
            val bucket = ((red shr 3) shl 10) or ((green shr 3) shl 5) or (blue shr 3)
            histogram[bucket]++
            sumRed[bucket] += red.toLong()
            sumGreen[bucket] += green.toLong()
            sumBlue[bucket] += blue.toLong()
        }

        var populatedBuckets = 0
        for (count in histogram) {
            if (count > 0) populatedBuckets++
        }

        val histogramColors = IntArray(populatedBuckets)
        var collected = 0
        for (bucket in histogram.indices) {
            if (histogram[bucket] > 0) histogramColors[collected++] = bucket
        }

        // One table slot is reserved for the transparent index when any pixel is transparent.
        val maxColors = if (transparent) 255 else 256
        val boxes = ArrayList<Box>()
        if (histogramColors.isNotEmpty()) {
            boxes.add(createBox(histogramColors))
        }
        // Splitting stops at maxColors boxes or when no box has two buckets left.
        while (boxes.size < maxColors) {
            var splitIndex = -1
            var splitScore = 0L
            for (index in boxes.indices) {
                val box = boxes[index]
                if (box.colors.size < 2) continue
                // The score favors boxes that are both heavy and wide on their widest axis; on a
                // tie the earlier box wins.
                val score = box.weight * box.range.toLong()
                if (splitIndex < 0 || score > splitScore) {
                    splitIndex = index
                    splitScore = score
                }
            }
            if (splitIndex < 0) break

            val splitBox = boxes[splitIndex]
            val channel = splitBox.axis
            // Counting sort by the 5-bit value on the split axis, where 33 offsets give a
            // prefix-sum start for each of the 32 values.
            val offsets = IntArray(33)
            for (bucket in splitBox.colors) {
                offsets[1 + channelValue(bucket, channel)]++
            }
            for (index in 1 until offsets.size) {
                offsets[index] += offsets[index - 1]
            }

            val sortedColors = IntArray(splitBox.colors.size)
            for (bucket in splitBox.colors) {
                val value = channelValue(bucket, channel)
                sortedColors[offsets[value]++] = bucket
            }

            // The split falls after the first bucket where the running pixel count reaches half
            // the box weight.
            val target = splitBox.weight / 2L
            var accumulated = 0L
            var split = 1
            for (index in sortedColors.indices) {
                accumulated += histogram[sortedColors[index]].toLong()
                if (accumulated >= target) {
                    split = index + 1
                    break
                }
            }
            // The clamp keeps both halves non-empty: counts [1, 1, 10] with weight 12 reach 6 only
            // at the third bucket, giving 3, which is clamped to 2.
            split = split.coerceIn(1, sortedColors.size - 1)

            val first = createBox(sortedColors.copyOfRange(0, split))
            val second = createBox(sortedColors.copyOfRange(split, sortedColors.size))
            // The first half replaces the split box in place and the second is appended.
            boxes[splitIndex] = first
            boxes.add(second)
        }

        val palette = IntArray(boxes.size)
        for (index in boxes.indices) {
            val box = boxes[index]
            var red = 0L
            var green = 0L
            var blue = 0L
            for (bucket in box.colors) {
                red += sumRed[bucket]
                green += sumGreen[bucket]
                blue += sumBlue[bucket]
                colorIndex[bucket] = index
            }
            val denominator = box.weight.coerceAtLeast(1L)
            palette[index] = ((red / denominator).toInt() shl 16) or
                ((green / denominator).toInt() shl 8) or
                (blue / denominator).toInt()
        }

        // Transparent pixels take the index right after the last palette color; if every pixel is
        // transparent the palette is empty and this index is 0.
        val transparentIndex = if (transparent) boxes.size else -1
        for (index in pixels.indices) {
            val pixel = pixels[index]
            indices[index] = if ((pixel ushr 24) < 0x80) {
                transparentIndex.toByte()
            } else {
                val red = (pixel shr 16) and 0xFF
                val green = (pixel shr 8) and 0xFF
                val blue = pixel and 0xFF
                val bucket = ((red shr 3) shl 10) or ((green shr 3) shl 5) or (blue shr 3)
                // Each opaque pixel's bucket was counted above, so colorIndex holds its box from
                // this call.
                colorIndex[bucket].toByte()
            }
        }
        return QuantizedPalette(palette, transparentIndex)
    }

    private fun createBox(colors: IntArray): Box {
        var weight = 0L
        var minRed = 31
        var minGreen = 31
        var minBlue = 31
        var maxRed = 0
        var maxGreen = 0
        var maxBlue = 0

        for (bucket in colors) {
            weight += histogram[bucket].toLong()
            val red = channelValue(bucket, 0)
            val green = channelValue(bucket, 1)
            val blue = channelValue(bucket, 2)
            if (red < minRed) minRed = red
            if (red > maxRed) maxRed = red
            if (green < minGreen) minGreen = green
            if (green > maxGreen) maxGreen = green
            if (blue < minBlue) minBlue = blue
            if (blue > maxBlue) maxBlue = blue
        }

        val redRange = maxRed - minRed
        val greenRange = maxGreen - minGreen
        val blueRange = maxBlue - minBlue
        // Picks the channel with the widest span; ties prefer red, then green.
        val axis = if (redRange >= greenRange && redRange >= blueRange) 0 else if (greenRange >= blueRange) 1 else 2
        val range = when (axis) {
            0 -> redRange
            1 -> greenRange
            else -> blueRange
        }
        return Box(colors, weight, axis, range)
    }

    /**
     * Extracts the 5-bit red, green or blue field of a bucket for channel 0, 1 or 2.
     */
    private fun channelValue(bucket: Int, channel: Int): Int = when (channel) {
        0 -> bucket shr 10
        1 -> bucket shr 5
        else -> bucket
    } and 31

    /**
     * colors are bucket ids, weight is their total pixel count, and axis and range are the widest
     * channel and its span.
     */
    private class Box(val colors: IntArray, val weight: Long, val axis: Int, val range: Int)
}
