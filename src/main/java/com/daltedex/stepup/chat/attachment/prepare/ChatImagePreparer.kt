/*
 * Turns a picked chat image into a PreparedChatImage that holds the full image bytes plus a
 * separate thumbnail, running on Dispatchers.IO. Stills go through prepareStill, then encodePair,
 * which calls normalizeBitmap to resize, encodeWithinLimit to fit a byte cap and compressToBytes
 * for the lossy formats; drawScaledBitmap does every actual redraw. A GIF whose raw bytes are
 * available is kept as-is when it is small enough. Otherwise its header is parsed with Glide's
 * GifHeaderParser, and it is decoded with StandardGifDecoder and re-encoded with GifEncoder at
 * smaller sizes from gifSizes until the output fits. Size and validity problems come back as
 * Result.failure with an ErrorCode. The only shared state is the two size lists and the
 * GifFrameProvider singleton.
 */
package com.daltedex.stepup.chat.attachment.prepare

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Build
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ChatImagePreparer {

  /**
   * Holds GIF bytes with the pixel size they represent: the header size when the original bytes
   * are reused, or the output size after re-encoding.
   */
  class EncodedGIF(
    val bytes: ByteArray,
    val width: Int,
    val height: Int,
  )

  /**
   * Every decoder request gets a freshly allocated bitmap or array, and the release methods do
   * nothing, so buffers are never pooled between frames or attempts.
   */
  class GifFrameProvider : GifDecoder.BitmapProvider {
    override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
      return Bitmap.createBitmap(width, height, config)
    }

    override fun obtainByteArray(size: Int): ByteArray {
      return ByteArray(size)
    }

    override fun obtainIntArray(size: Int): IntArray {
      return IntArray(size)
    }

    override fun release(bitmap: Bitmap) {
      //Handled by GC
    }

    override fun release(bs: ByteArray) {
      //Handled by GC
    }

    override fun release(iarr: IntArray) {
      //Handled by GC
    }

    companion object {
      val instance = GifFrameProvider()
    }
  }

  /**
   * Long-edge caps that encodeThumbnail tries from largest to smallest; the first size that
   * encodes within 256 KiB is used.
   */
  val thumbnailSizes: List<Int> = listOf(
      800,
      600,
      400,
      300,
      200,
      100,
    )

  /**
   * Long-edge caps for GIF re-encoding, tried largest first; a size is skipped unless it is
   * smaller than the GIF's long edge.
   */
  val gifSizes: List<Int> = listOf(
        1600,
        1024,
        720,
        480,
        320,
      )

  /**
   * A GIF with raw bytes takes the animated path, a GIF without them falls back to a still, and
   * every other format goes straight to prepareStill with its own format.
   */
  suspend fun prepare(
    image: PickedImage,
  ): Result<PreparedChatImage> {
    return withContext(Dispatchers.IO) {
      val format = image.format
      val bitmap = image.previewBitmap

      if (AppModule.isDebugLoggingEnabled()) {
        logInfo(LoggingTag.CHAT, "D:Raw image:${bitmap.width}X${bitmap.height}:${format.value}")
      }

      // Rejected up front because the later scale factors divide by the bitmap's width and height.
      if (bitmap.width < 1 || bitmap.height < 1) {
        return@withContext Result.failure(ErrorCode.ChatAttachmentPrepareInvalidImage)
      }

      if (format == ChatImageFormat.GIF) {
        val imageData = image.gifBytes

        if (imageData == null) {
          // Only the preview bitmap exists here, so the GIF is sent as a PNG still, and
          // prepareStill may still fall back to JPEG.
          return@withContext prepareStill(bitmap, ChatImageFormat.PNG)
        } else {
          if (AppModule.isDebugLoggingEnabled()) {
            logInfo(LoggingTag.CHAT, "D:Preparing GIF")
          }

          // Only the header is parsed, which gives the status, frame count and canvas size without
          // decoding any frame.
          val gifHeaderParser = GifHeaderParser()
          gifHeaderParser.setData(imageData)
          val header = gifHeaderParser.parseHeader()
          val frameCount = header.numFrames

          if (
            header.status != GifDecoder.STATUS_OK ||
            frameCount <= 0 ||
            header.width < 1 ||
            header.height < 1
          ) {
            if (AppModule.isDebugLoggingEnabled()) {
              logInfo(
                LoggingTag.CHAT,
                "D:GIF is invalid" +
                    ":status:${header.status}" +
                    " frames:${frameCount}" +
                    " width:${header.width}X${header.height}"
              )
            }

            return@withContext Result.failure(ErrorCode.ChatAttachmentPrepareInvalidImage)
          }

          val longEdge = maxOf(
            header.width,
            header.height
          )

          if (AppModule.isDebugLoggingEnabled()) {
            logInfo(LoggingTag.CHAT, "D:GIF longEdge:${longEdge}")
          }

          val maxFullSizeBytes = 8 * 1024 * 1024
          val bestGif: EncodedGIF?

          if (
            (imageData.size <= maxFullSizeBytes) &&
            longEdge <= 1600
          ) {
            // Reached only when the file is at most 8 MiB and its long edge is at most 1600, so
            // the original bytes are reused with no decoding.
            if (AppModule.isDebugLoggingEnabled()) {
              logInfo(LoggingTag.CHAT, "D:GIF is within dimensions no processing is required")
            }

            bestGif = EncodedGIF(
              imageData,
              header.width,
              header.height,
            )
          } else {
            // The labelled run yields the first re-encoded GIF that fits within 8 MiB, or null
            // when every size is skipped or fails.
            bestGif = run gifEncode@{
              for (dimensionWithinMax in gifSizes) {
                if (AppModule.isDebugLoggingEnabled()) {
                  logInfo(
                    LoggingTag.CHAT,
                    "D:GIF: trying dimension:${dimensionWithinMax}X${dimensionWithinMax}"
                  )
                }

                // A size at or above the long edge would not shrink the GIF. For example, a 10 MiB
                // GIF of 1000x800 skips 1600 and 1024 and is first tried at 720.
                if (dimensionWithinMax >= longEdge) {
                  if (AppModule.isDebugLoggingEnabled()) {
                    logInfo(
                      LoggingTag.CHAT,
                      "D:GIF: dimension too large for GIF longEdge:${longEdge}"
                    )
                  }
                } else {
                  val maxEdge = maxOf(
                    header.width,
                    header.height,
                  )

                  if (maxEdge > 0) {
                    // Because this branch runs only when the size is below the long edge, this
                    // works out to dimensionWithinMax / longEdge. For example, 2000x1000 at 1600
                    // gives 0.8.
                    val renderScale = minOf(
                      1.0,
                      dimensionWithinMax / maxEdge.toDouble(),
                    )

                    // Estimated memory of all decoded frames at this scale
                    val frameBudget = (
                        header.height * renderScale *
                            (header.width * renderScale) *
                            4.0 * frameCount
                        )

                    // The budget counts four bytes per pixel for every frame. For example, 50
                    // frames at 1600x800 come to 256,000,000 bytes, which is under the
                    // 268,435,456-byte cap and so is accepted. A larger budget falls through to
                    // the log below and the loop moves on to the next smaller size.
                    if (
                      (frameBudget <= Double.MAX_VALUE) &&
                      (frameBudget <= 256.0 * 1024 * 1024)
                    ) {
                      val outputEdge = maxOf(
                        header.width,
                        header.height,
                      )

                      // This is the same ratio in Float, used for the output size: 2000x1000 at
                      // 1600 becomes 1600x800. The maxOf(1, ...) calls keep a very thin GIF at
                      // least one pixel wide and high.
                      val outputScale = minOf(
                        1f,
                        dimensionWithinMax / outputEdge.toFloat(),
                      )

                      val outputWidth = maxOf(
                        1,
                        (header.width * outputScale).roundToInt(),
                      )

                      val outputHeight = maxOf(
                        1,
                        (header.height * outputScale).roundToInt(),
                      )

                      if (AppModule.isDebugLoggingEnabled()) {
                        logInfo(
                          LoggingTag.CHAT,
                          "D:GIF: re-encoding to:${outputWidth}X${outputHeight}" +
                              " scale:${outputScale} longEdge:${outputEdge}"
                        )
                      }

                      // Picks the largest power of two that still leaves the decoded long edge at
                      // least dimensionWithinMax, using integer division. For example, a long edge
                      // of 2000 at 720 gives 2, so frames decode near 1000 and are then scaled to
                      // 720; at 1600 it stays 1.
                      var sampleSize = 1
                      while ((outputEdge / (sampleSize * 2)) >= dimensionWithinMax) {
                        sampleSize *= 2
                      }

                      if (AppModule.isDebugLoggingEnabled()) {
                        logInfo(LoggingTag.CHAT, "D:GIF: sampleSize:${sampleSize}")
                      }

                      val frameProvider = GifFrameProvider.instance
                      // A new decoder is built for each attempted size over a fresh wrap of the
                      // same bytes. The finally block clears it even when the frame loop stops
                      // early or throws.
                      val decoder = StandardGifDecoder(
                        frameProvider,
                        header,
                        ByteBuffer.wrap(imageData),
                        sampleSize,
                      )

                      val encodedGif = try {
                        run frames@{
                          if (AppModule.isDebugLoggingEnabled()) {
                            logInfo(
                              LoggingTag.CHAT,
                              "D:GIF: frameCount:${decoder.frameCount}" +
                                  " loopCount:${decoder.netscapeLoopCount}"
                            )
                          }

                          // A negative loop count from the decoder is clamped to 0 before it is
                          // passed to GifEncoder.
                          val encoder = GifEncoder(
                            outputWidth,
                            outputHeight,
                            maxOf(
                              0,
                              decoder.netscapeLoopCount,
                            ),
                          )

                          // The encoder's output stream is kept so that its size can be checked
                          // after each frame and the trailer can be appended at the end.
                          val gifBytesBuffer = encoder.output

                          for (frameNumber in 0 until decoder.frameCount) {
                            // advance moves the decoder onto frameNumber before nextFrame renders
                            // that frame, so the two calls must stay in this order.
                            decoder.advance()

                            if (AppModule.isDebugLoggingEnabled()) {
                              logInfo(
                                LoggingTag.CHAT,
                                "D:GIF: advance to frame:${frameNumber}"
                              )
                            }

                            // If any frame fails to decode, the whole size is abandoned and the
                            // loop tries the next smaller one.
                            val currentFrame = decoder.nextFrame ?: return@frames null

                            // Frames are drawn with their alpha kept and no white fill, so
                            // transparent GIF pixels stay transparent after scaling.
                            val outputFrame = if (
                              (currentFrame.width == outputWidth) &&
                              (currentFrame.height == outputHeight)
                            ) {
                              currentFrame
                            } else {
                              val scaledFrame = drawScaledBitmap(
                                currentFrame,
                                outputWidth,
                                outputHeight,
                                false,
                                true,
                              )

                              scaledFrame
                            }

                            encoder.addFrame(
                              outputFrame,
                              decoder.getDelay(frameNumber),
                            )

                            // Stops as soon as the output passes 8 MiB, rather than encoding the
                            // remaining frames at a size that cannot fit.
                            if (gifBytesBuffer.size() > 8 * 1024 * 1024) {
                              return@frames null
                            }
                          }

                          // GIF trailer byte
                          gifBytesBuffer.write(0x3b)
                          val encodedBytes = gifBytesBuffer.toByteArray()

                          EncodedGIF(
                            bytes = encodedBytes,
                            width = outputWidth,
                            height = outputHeight,
                          )
                        }
                      } finally {
                        decoder.clear()
                      }

                      // The check is repeated because the trailer byte was written after the last
                      // per-frame check.
                      if (encodedGif != null && encodedGif.bytes.size <= 8 * 1024 * 1024) {
                        return@gifEncode encodedGif
                      }

                      continue
                    }
                  }

                  // Reached when the frame budget is exceeded; the loop then goes on to the next
                  // smaller size.
                  if (AppModule.isDebugLoggingEnabled()) {
                    logInfo(
                      LoggingTag.CHAT,
                      "D:GIF: frame budget exceeded for dimension:" +
                          "${dimensionWithinMax}X${dimensionWithinMax}"
                    )
                  }
                }

              }
              // Returning null here leads prepare to report TooLarge. This also happens when the
              // file is over 8 MiB but its long edge is 320 or less, since every size is then
              // skipped.
              null
            }
          }

          if (bestGif == null) {
            return@withContext Result.failure(ErrorCode.ChatAttachmentPrepareTooLarge)
          } else {
            val finalGif = bestGif

            run thumbnail@{
              // The thumbnail is a still made from the preview bitmap: PNG when the bitmap has
              // alpha, otherwise JPEG. If that encode fails, it is retried once as JPEG, and a
              // JPEG failure is returned as the result.
              val thumbnailFormat = if (bitmap.hasAlpha()) {
                ChatImageFormat.PNG
              } else {
                ChatImageFormat.JPEG
              }

              val thumbnailData: ByteArray
              val thumbnailFormatText: String

              val newThumbnail = encodeThumbnail(bitmap, thumbnailFormat)
              if (newThumbnail.isSuccess) {
                thumbnailData = newThumbnail.data
                thumbnailFormatText = thumbnailFormat.value
              } else{
                val renderFormat = ChatImageFormat.JPEG

                val jpegThumbnail = encodeThumbnail(bitmap, renderFormat)

                if (jpegThumbnail.isFailed) {
                  return@withContext jpegThumbnail.transformFailureType()
                }

                thumbnailData = jpegThumbnail.data
                thumbnailFormatText = renderFormat.value
              }

              // The full data is the animated GIF while the thumbnail is a still, which is why the
              // two format fields differ.
              return@withContext Result.success(
                PreparedChatImage(
                  data = finalGif.bytes,
                  thumbnailData = thumbnailData,
                  width = finalGif.width,
                  height = finalGif.height,
                  renderFormat = ChatImageFormat.GIF.value,
                  thumbnailFormat = thumbnailFormatText,
                )
              )
            }
          }
        }
      } else {
        return@withContext prepareStill(bitmap, format)
      }
    }
  }

  /**
   * WEBP is swapped for PNG or JPEG depending on alpha. A non-JPEG format is tried first, and any
   * failure, including TooLarge, falls back to JPEG with its quality loop. For example, a PNG that
   * encodes to 10 MiB is retried as JPEG.
   */
  fun prepareStill(
    bitmap: Bitmap,
    format: ChatImageFormat,
  ): Result<PreparedChatImage> {
    if (AppModule.isDebugLoggingEnabled()) {
      logInfo(LoggingTag.CHAT, "D:Preparing still for:${format.value}")
    }

    val renderFormat = when (format) {
      ChatImageFormat.WEBP -> {
        if (bitmap.hasAlpha()) {
          ChatImageFormat.PNG
        } else {
          ChatImageFormat.JPEG
        }
      }

      else -> {
        format
      }
    }

    if (AppModule.isDebugLoggingEnabled()) {
      logInfo(
        LoggingTag.CHAT,
        "D:Original:${format.value} using now :${renderFormat.value}"
      )
    }

    if (renderFormat != ChatImageFormat.JPEG) {
      val normalFormatResult = encodePair(bitmap, renderFormat)

      if (normalFormatResult.isSuccess) {
        return normalFormatResult
      }
    }

    return encodePair(bitmap, ChatImageFormat.JPEG)
  }

  /**
   * The full image is capped at a 1600 long edge and 8 MiB. The thumbnail is built from the
   * original bitmap rather than from the resized one, and both use the same format. The reported
   * width and height are those of the resized full image.
   */
  fun encodePair(
    bitmap: Bitmap,
    format: ChatImageFormat,
  ): Result<PreparedChatImage> {
    if (AppModule.isDebugLoggingEnabled()) {
      logInfo(LoggingTag.CHAT, "D:Encoding pair for:${format.value}")
    }

    val full = normalizeBitmap(
      dimension = 1600,
      bitmap = bitmap,
      format = format,
    )

    if (
      full.width < 1 ||
      full.height < 1
    ) {
      if (AppModule.isDebugLoggingEnabled()) {
        logInfo(LoggingTag.CHAT, "D:Full is invalid:width:${full.width}X${full.height}")
      }

      return Result.failure(ErrorCode.ChatAttachmentPrepareInvalidImage)
    }

    val fullResult = encodeWithinLimit(
      maxBytes = 8 * 1024 * 1024,
      bitmap = full,
      format = format,
    )

    if (fullResult.isFailed) {
      return fullResult.transformFailureType()
    }

    val thumbnailResult = encodeThumbnail(bitmap, format)

    if (thumbnailResult.isFailed) {
      return thumbnailResult.transformFailureType()
    }

    return Result.success(
      PreparedChatImage(
        data = fullResult.data,
        thumbnailData = thumbnailResult.data,
        width = full.width,
        height = full.height,
        renderFormat = format.value,
        thumbnailFormat = format.value,
      )
    )
  }

  /**
   * Every attempt resizes from the original bitmap rather than the previous attempt. Sizes at or
   * above the bitmap's long edge leave it at its own size, unless it needs flattening for JPEG.
   */
  fun encodeThumbnail(
    bitmap: Bitmap,
    format: ChatImageFormat,
  ): Result<ByteArray> {
    if (AppModule.isDebugLoggingEnabled()) {
      logInfo(LoggingTag.CHAT, "D:Encoding thumb for:${format.value}")
    }

    thumbnailSizes.forEach { dimension ->
      if (AppModule.isDebugLoggingEnabled()) {
        logInfo(LoggingTag.CHAT, "D:Thumb: trying dimension:${dimension}X${dimension}")
      }

      val thumb = normalizeBitmap(
        dimension = dimension,
        bitmap = bitmap,
        format = format,
      )

      if (
        thumb.width < 1 ||
        thumb.height < 1
      ) {
        // A resized bitmap with a zero edge fails immediately instead of trying a smaller size.
        return Result.failure(ErrorCode.ChatAttachmentPrepareInvalidImage)
      }

      val encoded = encodeWithinLimit(
        maxBytes = 256 * 1024,
        bitmap = thumb,
        format = format,
      )

      if (encoded.isSuccess) {
        return encoded
      }
    }

    return Result.failure(ErrorCode.ChatAttachmentPrepareTooLarge)
  }

  /**
   * Returns the same bitmap object when it already fits and needs no flattening, so callers cannot
   * assume they got a new bitmap. Otherwise it scales so the long edge equals dimension: 4000x3000
   * at 1600 gives a scale of 0.4, so 1600x1200.
   */
  fun normalizeBitmap(
    dimension: Int,
    bitmap: Bitmap,
    format: ChatImageFormat,
  ): Bitmap {
    val isJpeg = (format == ChatImageFormat.JPEG)
    val longEdge = maxOf(
      bitmap.width,
      bitmap.height,
    )

    val needsDownscale = (longEdge > dimension)
    // JPEG has no alpha channel, so a transparent bitmap is redrawn onto white even when no
    // downscale is needed.
    val needsRedraw = needsDownscale || (isJpeg && bitmap.hasAlpha())

    if (AppModule.isDebugLoggingEnabled()) {
      logInfo(
        LoggingTag.CHAT,
        "D:normalized:${bitmap.width}X${bitmap.height} to:${dimension} " +
            "opaque:${isJpeg}" +
            " needsDownscale:${needsDownscale}" +
            " needsRedraw:${needsRedraw}"
      )
    }

    if (!needsRedraw || (longEdge <= 0)) {
      return bitmap
    }

    val scale = if (needsDownscale) {
      dimension.toFloat() / longEdge.toFloat()
    } else{
      1f
    }

    val targetWidth = maxOf(
      1,
      (bitmap.width * scale).roundToInt(),
    )

    val targetHeight = maxOf(
      1,
      (bitmap.height * scale).roundToInt(),
    )

    if (AppModule.isDebugLoggingEnabled()) {
      logInfo(
        LoggingTag.CHAT,
        "D:normalizedDownscale:${bitmap.width}X${bitmap.height} to:${targetWidth}X${targetHeight}" +
            " scale:${scale}"
      )
    }

    // For JPEG the pixels are drawn over white and the result is marked opaque; for other formats
    // alpha is kept and there is no background.
    return drawScaledBitmap(
      bitmap,
      targetWidth,
      targetHeight,
      isJpeg,
      !isJpeg,
    )
  }

  fun encodeWithinLimit(
    maxBytes: Int,
    bitmap: Bitmap,
    format: ChatImageFormat,
  ): Result<ByteArray> {
    // PNG is lossless, so it is encoded once and fails with TooLarge if it is over the limit.
    return if (format == ChatImageFormat.PNG) {
      if (AppModule.isDebugLoggingEnabled()) {
        logInfo(
          LoggingTag.CHAT,
          "D:Compressing to png :${bitmap.width}X${bitmap.height}"
        )
      }

      var finalBytes: ByteArray?

      val output = ByteArrayOutputStream()
      val compressed = bitmap.compress(
        Bitmap.CompressFormat.PNG,
        100,
        output
      )

      if (compressed) {
        finalBytes = output.toByteArray()
      } else {
        finalBytes = null
      }

      if (finalBytes == null) {
        Result.failure(ErrorCode.ChatAttachmentPrepareEncodingFailed)
      } else if (finalBytes.size > maxBytes) {
        if (AppModule.isDebugLoggingEnabled()) {
          logInfo(
            LoggingTag.CHAT,
            "D:PNG is too large:${finalBytes.size} bytes " +
                "maxBytes:${maxBytes}"
          )
        }

        Result.failure(ErrorCode.ChatAttachmentPrepareTooLarge)
      } else {
        Result.success(finalBytes)
      }
    } else {
      // The lossy formats start at quality 0.9 and drop by 0.10 while the output is too big. The
      // loop stops once quality is no longer above 0.20f, so the lowest quality tried is near 20.
      var quality = 0.9f
      var bytes = compressToBytes(
        bitmap = bitmap,
        format = format,
        quality = quality,
      ) ?: return Result.failure(ErrorCode.ChatAttachmentPrepareEncodingFailed)

      // Lower the quality step by step until the output fits
      while (
        (bytes.size > maxBytes) &&
        (quality > 0.20f)
      ) {
        quality -= 0.10f

        if (AppModule.isDebugLoggingEnabled()) {
          logInfo(LoggingTag.CHAT, "D:Quality down to:${quality}")
        }

        bytes = compressToBytes(
          bitmap = bitmap,
          format = format,
          quality = quality,
        ) ?: return Result.failure(ErrorCode.ChatAttachmentPrepareEncodingFailed)
      }

      if (bytes.size > maxBytes) {
        if (AppModule.isDebugLoggingEnabled()) {
          logInfo(
            LoggingTag.CHAT,
            "D:After encode its too large:${bytes.size} bytes " +
                "maxBytes:${maxBytes}"
          )
        }

        Result.failure(ErrorCode.ChatAttachmentPrepareTooLarge)
      } else {
        Result.success(bytes)
      }
    }
  }

  /**
   * WEBP maps to WEBP_LOSSY on Android R and later and to the deprecated WEBP before that; any
   * other format is written as JPEG. The Float quality becomes an Int from 0 to 100, for example
   * 0.8 becomes 80. Returns null when compress reports failure.
   */
  fun compressToBytes(
    bitmap: Bitmap,
    format: ChatImageFormat,
    quality: Float,
  ): ByteArray? {
    val output = ByteArrayOutputStream()
    var compressed = false

    val compressFormat = when (format) {
      ChatImageFormat.WEBP -> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          Bitmap.CompressFormat.WEBP_LOSSY
        } else{
          @Suppress("DEPRECATION")
          Bitmap.CompressFormat.WEBP
        }
      }

      else -> {
        Bitmap.CompressFormat.JPEG
      }
    }

    if (AppModule.isDebugLoggingEnabled()) {
      logInfo(
        LoggingTag.CHAT,
        "D:Compressing to ${compressFormat.name} :${bitmap.width}X${bitmap.height}" +
            " quality:${quality}"
      )
    }

    compressed = bitmap.compress(
      compressFormat,
      (quality * 100f).roundToInt().coerceIn(0, 100),
      output,
    )

    if (!compressed) {
      return null
    }

    val bytes = output.toByteArray()
    return bytes
  }

  /**
   * Always allocates a new ARGB_8888 bitmap. The x and y scales are set separately, so the source
   * is stretched to exactly width by height, and the source must have nonzero edges. Marking the
   * bitmap as having no alpha, together with the white fill, gives the opaque result that JPEG
   * needs.
   */
  fun drawScaledBitmap(
    bitmap: Bitmap,
    width: Int,
    height: Int,
    fillWhiteBackground: Boolean,
    preserveAlpha: Boolean,
  ): Bitmap {
    if (AppModule.isDebugLoggingEnabled()) {
      logInfo(
        LoggingTag.CHAT,
        "D:drawScaledBitmap:${bitmap.width}X${bitmap.height} to:${width}X${height}" +
            " fillWhiteBackground:${fillWhiteBackground}" +
            " preserveAlpha:${preserveAlpha}"
      )
    }

    val scaled = Bitmap.createBitmap(
      width,
      height,
      Bitmap.Config.ARGB_8888
    )

    if (!preserveAlpha) {
      scaled.setHasAlpha(false)
    }

    val canvas = Canvas(scaled)

    if (fillWhiteBackground) {
      canvas.drawColor(
        Color.WHITE
      )
    }

    val matrix = Matrix().apply {
      setScale(
        width / bitmap.width.toFloat(),
        height / bitmap.height.toFloat(),
      )
    }

    // FILTER_BITMAP_FLAG turns on bilinear sampling during scaling instead of nearest-neighbour.
    val paint = Paint(
      Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    )

    canvas.drawBitmap(
      bitmap,
      matrix,
      paint,
    )

    return scaled
  }

}
