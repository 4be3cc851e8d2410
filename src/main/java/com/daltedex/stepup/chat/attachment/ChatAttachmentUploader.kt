/*
 * Uploads one prepared chat image as two blobs, a full image and a thumbnail, and returns the
 * paths plus a commit token for a later send. The server is first asked for upload URLs for both
 * kinds, then the thumbnail and the full image are written with HTTP PUT in that order, and the
 * result is built from the minted paths. The shared cancelled flag is checked before the mint,
 * after it, between and after the PUTs, and before each written chunk. The shared sasRetried flag
 * allows one fresh mint after an expired-SAS failure.
 */
package com.daltedex.stepup.chat.attachment

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.chat.attachment.prepare.PreparedChatImage
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ChatAttachmentUpload
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.UploadUrlItem
import com.daltedex.stepup.network.beans.UploadUrlRequestBody
import com.daltedex.stepup.network.beans.UploadUrlResponse
import com.daltedex.stepup.utlities.AppUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink

class ChatAttachmentUploader {
    /**
     * Marked volatile because the chunk loop in putBlobToUploadUrl reads it on an IO thread.
     * Setting it stops an in-flight PUT only at the next 16 KiB chunk; otherwise it takes effect
     * at the next check.
     */
    @Volatile
    var cancelled = false
    /**
     * Set once the single SAS retry is used; this class never clears it, so an instance retries at
     * most once across all its uploads.
     */
    var sasRetried = false
    /**
     * On success the result carries localId as uploadId, the mint's commit token and exactly one
     * attachment built from the minted full and thumb paths.
     */
    suspend fun uploadPreparedImageWithAttId(
        logPrefix: String,
        image: PreparedChatImage,
        target: ChatAttachmentTarget,
        localId: String,
        attId: String,
        expectedUpload: ChatAttachmentUpload?,
        onProgress: (Double) -> Unit,
    ): Result<ChatAttachmentUploadResult> {
        if (cancelled) {
            return Result.failure(ErrorCode.ChatAttachmentCancelled)
        }
        logInfo(
            LoggingTag.CHAT,
            "$logPrefix upload mime=${image.mimeType} ${image.width}x${image.height} bytes=${image.fullBytes.size}"
        )

        // An expired SAS, from the mint or from a PUT, is retried once by minting fresh URLs
        // through a recursive call; null once that retry is used or for any other error.
        suspend fun retryOnceWithFreshUrls(errorCode: ErrorCode?): Result<ChatAttachmentUploadResult>? {
            if (errorCode !is ErrorCode.ChatAttachmentSasExpired || sasRetried) return null
            sasRetried = true
            logInfo(LoggingTag.CHAT, "$logPrefix upload:sasRetry")
            // The retry reruns the whole flow with the same arguments, including the cancel checks
            // and the reuse comparison; a second expiry finds sasRetried set and fails normally.
            return uploadPreparedImageWithAttId(
                logPrefix = logPrefix,
                image = image,
                target = target,
                localId = localId,
                attId = attId,
                expectedUpload = expectedUpload,
                onProgress = onProgress,
            )
        }

        val uploadUrlResult = uploadUrlToServer(
            logPrefix = logPrefix,
            image = image,
            target = target,
            localId = localId,
            attId = attId,
        )
        if (uploadUrlResult.isFailed) {
            // Without a retry, the mint failure is passed on through transformFailureType to fit
            // this method's result type.
            return retryOnceWithFreshUrls(uploadUrlResult.error.errorCode)
                ?: uploadUrlResult.transformFailureType()
        }
        if (cancelled) return Result.failure(ErrorCode.ChatAttachmentCancelled)
        val mintResponse = uploadUrlResult.data
        // Items are matched by attId and kind, not by position; if either kind is missing the
        // upload fails without any PUT.
        val fullUpload = mintResponse.uploads.firstOrNull { it.attId == attId && it.kind == "full" }
        val thumbUpload =
            mintResponse.uploads.firstOrNull { it.attId == attId && it.kind == "thumb" }
        if (fullUpload == null || thumbUpload == null) {
            return Result.failure(ErrorCode.ChatAttachmentUploadFailed)
        }
        // If the caller already holds an upload whose blob and thumb paths equal the freshly
        // minted ones, the PUTs are skipped and onProgress is never called. For example, expected
        // full "a/1" and thumb "a/1t" against minted "a/1" and "a/1t" reuses; a minted "a/2"
        // uploads again.
        val reuseUploadedBlobs = expectedUpload != null &&
                expectedUpload.blobPath == fullUpload.blobPath &&
                expectedUpload.thumbPath == thumbUpload.blobPath
        val putResult = if (reuseUploadedBlobs) {
            Result.success(Unit)
        } else {
            putFullAndThumbBlobsToUploadUrls(
                logPrefix = logPrefix,
                image = image,
                fullUpload = fullUpload,
                thumbUpload = thumbUpload,
                onProgress = onProgress,
            )
        }
        if (putResult.isFailed) {
            return retryOnceWithFreshUrls(putResult.error.errorCode) ?: putResult.transformFailureType()
        }

        // A cancel that arrives after both PUTs succeeded still discards the result.
        if (cancelled) return Result.failure(ErrorCode.ChatAttachmentCancelled)
        logInfo(LoggingTag.CHAT, "$logPrefix upload:ok")
        return Result.success(
            ChatAttachmentUploadResult(
                uploadId = localId,
                commitToken = mintResponse.commitToken,
                attachments = listOf(
                    ChatAttachmentUpload(
                        id = attId,
                        blobPath = fullUpload.blobPath,
                        thumbPath = thumbUpload.blobPath,
                        mime = image.mimeType,
                        bytes = image.fullBytes.size,
                        w = image.width,
                        h = image.height,
                    ),
                ),
            ),
        )
    }

    suspend fun uploadUrlToServer(
        logPrefix: String,
        image: PreparedChatImage,
        target: ChatAttachmentTarget,
        localId: String,
        attId: String,
    ): Result<UploadUrlResponse> {
        // A Group target sends only groupId and a Direct target only friendId; any other target
        // leaves both null.
        val groupId = (target as? ChatAttachmentTarget.Group)?.groupId
        val friendId = (target as? ChatAttachmentTarget.Direct)?.friendId
        val request = UploadUrlRequestBody(
            groupId = groupId,
            friendId = friendId,
            uploadId = localId,
            items = listOf(
                UploadUrlItem(attId, "full", image.mimeType, image.fullBytes.size),
                UploadUrlItem(attId, "thumb", image.thumbMimeType, image.thumbBytes.size),
            ),
        )
        val response = try {
            NetworkModule.stepUpEndPoints.requestAttachmentUploadUrl(
                installationId = AppUtils.getAuthToken(),
                body = request,
            )
        } catch (t: Exception) {
            recordException(LoggingTag.CHAT, t, "upload:mint", true)
            return Result.failure(ErrorCode.ChatAttachmentNetwork, t)
        }
        if (!response.isSuccessful) {
            val code = response.code()
            // Status codes map to specific errors, so a 429 is reported as the daily limit and
            // anything unlisted as a network error; none of these lead to the SAS retry.
            val error = when (code) {
                400 -> ErrorCode.ChatAttachmentValidation
                401, 403 -> ErrorCode.ChatAttachmentUnauthorized
                429 -> ErrorCode.ChatAttachmentDailyLimitReached
                503 -> ErrorCode.ChatAttachmentNotConfigured
                else -> ErrorCode.ChatAttachmentNetwork
            }
            logInfo(LoggingTag.CHAT, "$logPrefix upload:mint http=$code")
            return Result.failure(error)
        }
        val body = response.body() ?: return Result.failure(ErrorCode.ChatAttachmentUploadFailed)
        val expected = body.exp
        // exp is compared with the current epoch milliseconds; null or non-positive skips the
        // check. With exp 1000 and a clock reading 1500, the mint counts as already expired, which
        // triggers the single retry upstream.
        if (expected != null && expected > 0 &&
            System.currentTimeMillis().toDouble() >= expected
        ) {
            return Result.failure(ErrorCode.ChatAttachmentSasExpired)
        }
        return Result.success(body)
    }

    suspend fun putFullAndThumbBlobsToUploadUrls(
        logPrefix: String,
        image: PreparedChatImage,
        fullUpload: UploadUrlResponse.Upload,
        thumbUpload: UploadUrlResponse.Upload,
        onProgress: (Double) -> Unit,
    ): Result<Unit> {
        // maxOf(1, …) keeps the divisor non-zero when both byte arrays are empty. With a 4096-byte
        // thumb and a 61440-byte full image, progress reads 0.0625 once the thumb is written and
        // 1.0 at the end.
        val totalBytes = maxOf(1, image.fullBytes.size + image.thumbBytes.size).toDouble()
        var fullWritten = 0.0
        var thumbWritten = 0.0
        // Progress is reported over the bytes of both blobs together.
        val thumbResult = putBlobToUploadUrl(
            logPrefix = logPrefix,
            uploadUrl = thumbUpload.uploadUrl,
            bytes = image.thumbBytes,
            mimeType = image.thumbMimeType,
            kind = "thumb",
            onFractionUpdate = { written ->
                thumbWritten = written
                onProgress((thumbWritten + fullWritten) / totalBytes)
            },
        )
        // A failed thumbnail stops the sequence, so the full image is never sent.
        if (thumbResult.isFailed) return thumbResult
        if (cancelled) return Result.failure(ErrorCode.ChatAttachmentCancelled)
        // The full blob goes last; its result, success or failure, is returned as is.
        return putBlobToUploadUrl(
            logPrefix = logPrefix,
            uploadUrl = fullUpload.uploadUrl,
            bytes = image.fullBytes,
            mimeType = image.mimeType,
            kind = "full",
            onFractionUpdate = { written ->
                fullWritten = written
                onProgress((fullWritten + thumbWritten) / totalBytes)
            },
        )
    }

    private suspend fun putBlobToUploadUrl(
        logPrefix: String,
        uploadUrl: String,
        bytes: ByteArray,
        mimeType: String,
        kind: String,
        onFractionUpdate: (Double) -> Unit,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher because the OkHttp call below blocks.
        if (cancelled) return@withContext Result.failure(ErrorCode.ChatAttachmentCancelled)
        val totalBytes = bytes.size
        val body = object : RequestBody() {
            override fun contentType() = mimeType.toMediaType()
            override fun contentLength() = totalBytes.toLong()
            // Writes in chunks of at most 16 KiB and passes the cumulative byte count, not a
            // fraction, after each chunk. A 40000-byte array reports 16384, 32768 and then 40000.
            override fun writeTo(sink: BufferedSink) {
                var offset = 0
                val chunkMaxBytes = 16 * 1024
                while (offset < totalBytes) {
                    // Throwing here aborts the OkHttp call mid-body; the exception is handled in
                    // onFailure below.
                    if (cancelled) throw CancellationException("Chat attachment upload cancelled")
                    val end = minOf(offset + chunkMaxBytes, totalBytes)
                    sink.write(bytes, offset, end - offset)
                    offset = end
                    onFractionUpdate(offset.toDouble())
                }
            }
        }
        // The headers request a block blob write and tag it committed=false; Content-Type repeats
        // the body's media type.
        val putRequest = Request.Builder()
            .url(uploadUrl)
            .put(body)
            .header("x-ms-blob-type", "BlockBlob")
            .header("Content-Type", mimeType)
            .header("x-ms-tags", "committed=false")
            .build()
        runCatching { NetworkModule.okHttpClient.value.newCall(putRequest).execute() }
            .fold(
                onSuccess = { response ->
                    response.use {
                        // The response is closed by use on every branch.
                        val code = it.code
                        when {
                            code in 200..299 -> Result.success(Unit)
                            // A 403 from the storage URL is treated as an expired SAS so that the
                            // caller can mint fresh URLs once.
                            code == 403 -> {
                                logInfo(
                                    LoggingTag.CHAT,
                                    "$logPrefix upload:put $kind http=403"
                                )
                                Result.failure(ErrorCode.ChatAttachmentSasExpired)
                            }

                            else -> {
                                logInfo(LoggingTag.CHAT, "$logPrefix upload:put $kind http=$code")
                                Result.failure(ErrorCode.ChatAttachmentUploadFailed)
                            }
                        }
                    }
                },
                onFailure = { t ->
                    if (t is CancellationException) {
                        // A cancellation raised while the flag is set becomes a Cancelled result;
                        // otherwise it is rethrown so that coroutine cancellation still
                        // propagates.
                        if (cancelled) Result.failure(ErrorCode.ChatAttachmentCancelled) else throw t
                    } else if (t !is Exception) {
                        // Non-Exception throwables, such as Errors, are rethrown rather than
                        // reported as a failed upload.
                        throw t
                    } else if (cancelled) {
                        // Any other exception raised while the flag is set is reported as a
                        // cancellation, not as a network error.
                        Result.failure(ErrorCode.ChatAttachmentCancelled)
                    } else {
                        recordException(LoggingTag.CHAT, t, "upload:put", true)
                        // Only genuine failures that occur without a cancel are recorded and
                        // returned as network errors with their cause.
                        Result.failure(ErrorCode.ChatAttachmentNetwork, t)
                    }
                },
            )
    }

    companion object
}
