/*
 * Decodes an image source into a Bitmap through ImageDecoder, passing an ImageDownscaler built
 * from the log tag and target size. It logs the decoded dimensions and byte count, and turns any
 * failure other than cancellation into a null result.
 */
package com.daltedex.stepup.image

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import java.util.concurrent.CancellationException
import unnamed.ImageDownscaler

fun loadResizedBitmap(imgSrc: ImageDecoder.Source, size: Int, logTag: LoggingTag): Bitmap? {
    return try {
        ImageDecoder.decodeBitmap(imgSrc, ImageDownscaler(logTag, size)).also { bitmap ->
            logToCrashlytics(
                logTag,
                "bitmap:${bitmap.width}X${bitmap.height} bytes:${bitmap.allocationByteCount}"
            )
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so that it keeps propagating instead of being treated as a
        // decode failure.
        if (e is CancellationException) throw e
        // Only errors accepted by shouldReport are recorded, and the caller gets null either way.
        if (e.shouldReport()) {
            recordException(logTag, e, "loadResizedBitmap failed ${e.message}", true, null)
        }
        null
    }
}
