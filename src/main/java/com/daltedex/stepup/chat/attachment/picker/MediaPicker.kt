/*
 * Turns a gallery pick or a camera capture into a PickedImage for chat. For the camera,
 * launchTakePicture first supplies a temp JPEG file and its URI. After capture, takePictureResult
 * loads that URI with JPEG forced and then deletes the file. The gallery path loads its URI
 * without forcing a format. Both paths go through loadPickedImage, which moves to the IO
 * dispatcher, picks the format by header sniff or MIME type, decodes a resized bitmap, and returns
 * null instead of throwing.
 */
package com.daltedex.stepup.chat.attachment.picker

import android.content.Context
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Environment
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.chat.attachment.prepare.ChatImageFormat
import com.daltedex.stepup.chat.attachment.prepare.PickedImage
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.image.loadResizedBitmap
import com.daltedex.stepup.utlities.getFileUri
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the source and configuration of a media picker.
 */
internal class MediaPicker(
    val source: () -> Unit,
    val config: () -> Unit
)


/**
 * Creates a temp file for a camera capture and hands the file and its URI to the callbacks.
 * Returns false if that fails.
 */
fun launchTakePicture(
    context: Context,
    onFileCreated: (File) -> Unit,
    onUriReady: (Uri) -> Unit,
): Boolean {
    return try {
        // getExternalFilesDir returns null when shared storage is unavailable, so the app cache
        // directory is the fallback.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.cacheDir
        val file =
            File.createTempFile("chat_camera_${System.currentTimeMillis()}_", ".jpg", dir)
        logToCrashlytics(LoggingTag.CHAT, "pick:camera:launch")
        // The file reaches the caller before the URI so it can be kept and later passed to
        // takePictureResult, which deletes it.
        onFileCreated(file)
        onUriReady(getFileUri(context, file))
        true
    } catch (e: Exception) {
        // Cancellation is rethrown so that a cancelled coroutine is not turned into a false return
        // and recorded as a failure.
        if (e is CancellationException) throw e
        recordException(LoggingTag.CHAT, e, "launchTakePicture failed")
        false
    }
}

/**
 * Loads and sizes a picked image off the main thread. Returns null on load failure.
 */
suspend fun loadPickedImage(
    context: Context,
    uri: Uri,
    forceJpeg: Boolean,
    analyticsSource: String,
): PickedImage? =
    withContext(Dispatchers.IO) {
        // isFeatureEnabled gates only the debug logging; loading runs regardless.
        if (AppModule.isFeatureEnabled()) {
            logInfo(
                LoggingTag.CHAT,
                "D:loadPickedImage uri:$uri forceJpeg:$forceJpeg analyticsSource:$analyticsSource",
            )
        }
        try {
            loadPickedImageOnIo(context, uri, forceJpeg, analyticsSource)
        } catch (e: Exception) {
            // Same rule as in launchTakePicture: cancellation propagates, and any other exception
            // is recorded and becomes null.
            if (e is CancellationException) throw e
            recordException(LoggingTag.CHAT, e, "loadPickedImage failed ${e.message}")
            null
        }
    }

private fun loadPickedImageOnIo(
    context: Context,
    uri: Uri,
    forceJpeg: Boolean,
    analyticsSource: String,
): PickedImage? {
    val format =
        when {
            // Camera captures skip both the header sniff and the MIME lookup.
            forceJpeg -> {
                if (AppModule.isFeatureEnabled()) {
                    logInfo(LoggingTag.CHAT, "D:resolvePickedFormat forceJpeg")
                }
                ChatImageFormat.JPEG
            }
            else -> {
                // Only a single read is made, of up to six bytes. A short read keeps fewer bytes,
                // and a null stream or an empty read leaves head null.
                val head =
                    context.contentResolver.openInputStream(uri)?.use { stream ->
                        val buf = ByteArray(6)
                        val n = stream.read(buf)
                        if (n <= 0) null else buf.copyOf(n)
                    }
                // Six bytes are required but only the first three are compared. A header "GIF89a"
                // matches. A read that returns four bytes, "GIF8", does not match here and falls
                // back to the MIME type.
                val gifByHeader =
                    head != null &&
                        head.size >= 6 &&
                        head[0] == 'G'.code.toByte() &&
                        head[1] == 'I'.code.toByte() &&
                        head[2] == 'F'.code.toByte()
                when {
                    gifByHeader -> {
                        if (AppModule.isFeatureEnabled()) {
                            logInfo(LoggingTag.CHAT, "D:resolvePickedFormat GIF header sniff")
                        }
                        ChatImageFormat.GIF
                    }
                    else -> {
                        val type = context.contentResolver.getType(uri)
                        // The MIME checks are substring matches tried in order: "image/x-png"
                        // gives PNG, while a null type or "image/heic" gives JPEG.
                        val resolved = when {
                            type == null -> ChatImageFormat.JPEG
                            else -> {
                                val l = type.lowercase()
                                when {
                                    l == "image/gif" || l.contains("gif") -> ChatImageFormat.GIF
                                    l == "image/png" || l.contains("png") -> ChatImageFormat.PNG
                                    l == "image/webp" || l.contains("webp") -> ChatImageFormat.WEBP
                                    else -> ChatImageFormat.JPEG
                                }
                            }
                        }
                        if (AppModule.isFeatureEnabled()) {
                            logInfo(LoggingTag.CHAT, "D:resolvePickedFormat contentType:$type -> ${resolved.label}")
                        }
                        resolved
                    }
                }
            }
        }
    logInfo(LoggingTag.CHAT, "pick:load format:${format.label}")
    // A GIF keeps its full original bytes in gifBytes; the bitmap is only a preview of the first
    // frame.
    if (format == ChatImageFormat.GIF && !forceJpeg) {
        val bytes =
            context.contentResolver.openInputStream(uri)?.use { input ->
                val out = ByteArrayOutputStream(maxOf(8192, input.available()))
                input.copyTo(out)
                out.toByteArray()
            }
        if (bytes != null) {
            logToCrashlytics(LoggingTag.CHAT, "pick:gif bytes:${bytes.size}")
            // Decoding from the in-memory bytes avoids opening the URI a third time.
            val src = ImageDecoder.createSource(ByteBuffer.wrap(bytes))
            val first = loadResizedBitmap(src, size = 1600, logTag = LoggingTag.CHAT)
            // If the first frame cannot be decoded, the still-image branch is not tried and the
            // function falls through to null.
            if (first != null) {
                if (AppModule.isFeatureEnabled()) {
                    logInfo(LoggingTag.CHAT, "D:loadPickedGif firstFrame:${first.width}X${first.height}")
                }
                return PickedImage(
                    previewBitmap = first,
                    format = ChatImageFormat.GIF,
                    analyticsSource = analyticsSource,
                    gifBytes = bytes,
                )
            }
        }
    } else {
        val cr = context.contentResolver
        val src = ImageDecoder.createSource(cr, uri)
        // Both branches pass size 1600 to loadResizedBitmap, and a null result from it means no
        // PickedImage is built.
        val bmp = loadResizedBitmap(src, size = 1600, logTag = LoggingTag.CHAT)
        if (bmp != null) {
            if (AppModule.isFeatureEnabled()) {
                val loggedFormat = if (forceJpeg) ChatImageFormat.JPEG else format
                logInfo(LoggingTag.CHAT, "D:loadPickedImageOnIo still:${bmp.width}X${bmp.height} format:${loggedFormat.label}")
            }
            return PickedImage(
                previewBitmap = bmp,
                format = if (forceJpeg) ChatImageFormat.JPEG else format,
                analyticsSource = analyticsSource,
                gifBytes = null,
            )
        }
    }
    // Reached when the GIF stream could not be opened or when either decode returned null.
    return null
}

/**
 * Handles gallery picks; a failed load reaches onPicked as null rather than being skipped.
 */
private suspend fun pickVisualMediaResult(
    context: Context,
    uri: Uri,
    onPicked: (PickedImage?) -> Unit,
) {
    val picked = loadPickedImage(
        context               = context,
        uri                   = uri,
        forceJpeg             = false,
        analyticsSource       = "Gallery",
    )

    onPicked(picked)
}

private suspend fun takePictureResult(
    file: File,
    context: Context,
    onPicked: (PickedImage?) -> Unit,
) {
    // The finally block deletes the capture file whether loading succeeds, returns null or
    // onPicked throws. The camera PickedImage holds a decoded bitmap and no gifBytes, so the file
    // is no longer needed afterwards.
    try {
        val uri = getFileUri(context, file)
        val picked = loadPickedImage(
            context               = context,
            uri                   = uri,
            forceJpeg             = true,
            analyticsSource       = "Camera",
        )

        onPicked(picked)
    } finally {
        file.delete()
    }
}
