/*
 * Tracks a single chat attachment, either a picked image or a Klipy selection, through preparation
 * and upload, and publishes the result as a StateFlow of UI state. attachImage resets everything,
 * prepares the image in a coroutine and may start an upload right away.
 * awaitPendingAttachmentUpload joins those jobs and then returns the cached result, the upload's
 * error or a fresh upload. Reference checks on previewBitmap and activeUploader tell a finishing
 * coroutine whether it still owns the current attachment, so stale preparation or upload work
 * leaves newer state untouched.
 */
package com.daltedex.stepup.chat.attachment.handler

import android.graphics.Bitmap
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.chat.attachment.ChatAttachmentTarget
import com.daltedex.stepup.chat.attachment.ChatAttachmentUploadResult
import com.daltedex.stepup.chat.attachment.ChatAttachmentUploader
import com.daltedex.stepup.chat.attachment.prepare.ChatImageFormat
import com.daltedex.stepup.chat.attachment.prepare.ChatImagePreparer
import com.daltedex.stepup.chat.attachment.prepare.PickedImage
import com.daltedex.stepup.chat.attachment.prepare.PreparedChatImage
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.core.generateUuid
import com.daltedex.stepup.core.launchMainWithGlobalExceptionHandler
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * isScreenActive chooses where errors go: while true, preparation errors wait in pendingError and
 * gate errors are left to the caller; otherwise they go to onErrorCallback.
 */
class ChatAttachmentHandler(
  private val scope: CoroutineScope,
  private val isScreenActive: () -> Boolean,
  private val onErrorCallback: (ErrorCode) -> Unit,
) {
  /**
   * Acts as the identity token of the current picked image; coroutines compare it by reference to
   * notice that the image was replaced or cleared while they ran.
   */
  private var previewBitmap: Bitmap? = null
  var pickedImage: PickedImage? = null
    private set
  var klipySelection: KlipySelection? = null
    private set
  private var preparedImage: PreparedChatImage? = null
  /**
   * Kept across retries of one attachment so every upload attempt shares a session id; cleared
   * whenever the attachment changes.
   */
  internal var uploadSessionId: String? = null
  private var uploadInProgress: Boolean = false
  internal var uploadResult: ChatAttachmentUploadResult? = null
  private var uploadError: ErrorCode? = null
  private var pendingError: ErrorCode? = null
  /**
   * Whichever uploader is stored here owns the upload state; completions from any other uploader
   * are ignored.
   */
  private var activeUploader: ChatAttachmentUploader? = null
  private var attachJob: Job? = null
  private var uploadJob: Job? = null

  private val mutableUiState = MutableStateFlow(
    ChatAttachmentUiState(
      previewBitmap = null,
      pickedImageIsGif = false,
      pickedImageBytes = null,
      klipySelection = null,
      isUploading = false,
      uploadProgress = 0.0,
      chatImagesUnavailable = false,
    )
  )
  val uiState: StateFlow<ChatAttachmentUiState> = mutableUiState.asStateFlow()

  /**
   * Rebuilds the UI state from the fields while keeping the current chatImagesUnavailable flag.
   */
  private fun refreshState() {
    publishState(chatImagesUnavailable = mutableUiState.value.chatImagesUnavailable)
  }

  internal fun attachImage(pickedImage: PickedImage, uploadTarget: ChatAttachmentTarget?) {
    resetUploadState()
    val bitmap = pickedImage.previewBitmap
    previewBitmap = bitmap
    this.pickedImage = pickedImage
    klipySelection = null
    preparedImage = null
    uploadSessionId = null
    pendingError = null
    refreshState()
    // Only one preparation runs at a time; the previous one is cancelled before the new job is
    // stored.
    attachJob?.cancel()
    attachJob = scope.launch {
      val prepared = ChatImagePreparer.prepare(pickedImage)
      // If another image was attached or the attachment was cleared during preparation, this
      // result is dropped.
      if (previewBitmap !== bitmap) return@launch
      if (!prepared.isSuccess) {
        val error = prepared.error!!.errorCode
        // A preparation error on an active screen is kept for awaitPendingAttachmentUpload to
        // return; otherwise it is reported at once.
        if (isScreenActive()) pendingError = error else onErrorCallback(error)
        clearAttachment()
        return@launch
      }
      preparedImage = prepared.data
      refreshState()
      val image = preparedImage
      if (image != null && uploadTarget != null) {
        val sessionId = generateUuid()
        logInfo(LoggingTag.CHAT, "$sessionId upload:onPick")
        // The job is stored so awaitPendingAttachmentUpload can join it instead of starting a
        // second upload.
        uploadJob = scope.launchMainWithGlobalExceptionHandler(
          { uploadAttachment(sessionId, image, uploadTarget) },
          LoggingTag.CHAT,
          "upload:onPick",
        )
      }
    }
  }

  /**
   * A Klipy selection needs no preparation or upload here; it replaces any picked image and
   * cancels that image's work.
   */
  fun attachKlipySelection(selection: KlipySelection) {
    attachJob?.cancel()
    attachJob = null
    resetUploadState()
    pendingError = null
    previewBitmap = null
    pickedImage = null
    preparedImage = null
    uploadSessionId = null
    klipySelection = selection
    refreshState()
  }

  internal suspend fun awaitPendingAttachmentUpload(
    sessionId: String,
    uploadTarget: ChatAttachmentTarget,
  ): Result<ChatAttachmentUploadResult> {
    uploadResult?.let { return Result.success(it) }
    val bitmap = previewBitmap ?: return Result.failure(ErrorCode.ChatAttachmentValidation)
    // Waits for preparation; if that failed or the image changed, previewBitmap is no longer the
    // captured bitmap.
    attachJob?.join()
    if (previewBitmap !== bitmap) {
      return Result.failure(pendingError ?: ErrorCode.ChatAttachmentCancelled)
    }
    val uploadJobSnapshot = uploadJob
    // Captured before the join, because a joined job is never active; only an upload still running
    // when this was called may have its error reused, while an upload that had already failed is
    // retried below.
    val uploadWasInFlight = uploadJobSnapshot?.isActive == true
    uploadJobSnapshot?.join()
    if (previewBitmap !== bitmap) return Result.failure(ErrorCode.ChatAttachmentCancelled)
    uploadResult?.let { return Result.success(it) }
    if (uploadWasInFlight) {
      uploadError?.let { return Result.failure(it) }
    }
    val image = preparedImage ?: return Result.failure(ErrorCode.ChatAttachmentValidation)
    return uploadAttachment(sessionId, image, uploadTarget)
  }

  /**
   * Sets cancelled on the current uploader and drops ownership, so its later completion fails the
   * identity checks and cannot write results.
   */
  private fun resetUploadState() {
    uploadJob?.cancel()
    uploadJob = null
    activeUploader?.cancelled = true
    activeUploader = null
    uploadInProgress = false
    uploadResult = null
    uploadError = null
  }

  internal fun clearAttachment() {
    // Returns early when nothing is attached and no upload is in flight, which avoids a redundant
    // state emission.
    if (previewBitmap == null && klipySelection == null && activeUploader == null) return
    attachJob?.cancel()
    attachJob = null
    resetUploadState()
    previewBitmap = null
    pickedImage = null
    klipySelection = null
    preparedImage = null
    uploadSessionId = null
    refreshState()
  }

  private fun publishState(chatImagesUnavailable: Boolean) {
    val currentBitmap = previewBitmap
    val currentPickedImage = pickedImage
    val pickedImageIsGif = currentPickedImage?.format == ChatImageFormat.GIF
    val pickedImageBytes = currentPickedImage?.gifBytes
    val currentKlipySelection = klipySelection
    val isUploading = uploadInProgress
    // Progress carries over only while uploading; any other state resets it to 0.0.
    val prevProgress = if (isUploading) mutableUiState.value.uploadProgress else 0.0
    mutableUiState.value = ChatAttachmentUiState(
      previewBitmap = currentBitmap,
      pickedImageIsGif = pickedImageIsGif,
      pickedImageBytes = pickedImageBytes,
      klipySelection = currentKlipySelection,
      isUploading = isUploading,
      uploadProgress = prevProgress,
      chatImagesUnavailable = chatImagesUnavailable,
    )
  }

  /**
   * Uploads the prepared image again under the earlier upload id and the first attachment's id,
   * without progress updates; the response is stored only if this uploader still owns the state.
   */
  internal suspend fun refreshCommitToken(
    sessionId: String,
    result: ChatAttachmentUploadResult,
    uploadTarget: ChatAttachmentTarget,
  ): Result<ChatAttachmentUploadResult> = withContext(Dispatchers.Main.immediate) {
    val image = preparedImage
      ?: return@withContext Result.failure(ErrorCode.ChatAttachmentValidation)
    val uploader = ChatAttachmentUploader()
    activeUploader = uploader
    try {
      val firstAttachment = result.attachments.firstOrNull()
        ?: return@withContext Result.failure(ErrorCode.ChatAttachmentUploadFailed)
      uploader
        .uploadPreparedImageWithAttId(
          logPrefix = sessionId,
          image = image,
          target = uploadTarget,
          localId = result.uploadId,
          attId = firstAttachment.id,
          expectedUpload = firstAttachment,
          onProgress = {},
        )
        .also { response ->
          if (activeUploader === uploader) {
            activeUploader = null
            if (response.isSuccess) uploadResult = response.data
          }
        }
    } finally {
      // Also drops ownership when the call throws or is cancelled, so a dead uploader is not left
      // registered.
      if (activeUploader === uploader) activeUploader = null
    }
  }

  internal suspend fun uploadAttachment(
    sessionId: String,
    image: PreparedChatImage,
    uploadTarget: ChatAttachmentTarget,
  ): Result<ChatAttachmentUploadResult> {
    // A new id is "up_" followed by the 32 lowercase hex digits of a UUID without dashes, and it
    // is stored for later retries.
    val currentSessionId =
      uploadSessionId ?: "up_${UUID.randomUUID().toString().replace("-", "").lowercase()}".also {
        uploadSessionId = it
      }
    val uploader = ChatAttachmentUploader()
    activeUploader = uploader
    uploadInProgress = true
    uploadError = null
    refreshState()
    var result: Result<ChatAttachmentUploadResult>
    var releasingOwned = false
    try {
      // The attachment id is "att_" plus the first 12 characters of another dash-free lowercase
      // UUID.
      result = uploader.uploadPreparedImageWithAttId(
        sessionId,
        image,
        uploadTarget,
        currentSessionId,
        "att_${UUID.randomUUID().toString().replace("-", "").take(12).lowercase(Locale.ROOT)}",
        null,
        { progress ->
          // Progress only applies while this uploader is still the active one.
          scope.launch {
            if (activeUploader !== uploader) return@launch
            val current = mutableUiState.value
            // Copies the current state and changes only uploadProgress.
            mutableUiState.value = ChatAttachmentUiState(
              previewBitmap = current.previewBitmap,
              pickedImageIsGif = current.pickedImageIsGif,
              pickedImageBytes = current.pickedImageBytes,
              klipySelection = current.klipySelection,
              isUploading = current.isUploading,
              uploadProgress = progress,
              chatImagesUnavailable = current.chatImagesUnavailable,
            )
          }
        },
      )
    } finally {
      // Decided in finally so ownership and the uploading flag are released even if the upload
      // throws.
      releasingOwned = activeUploader === uploader
      if (releasingOwned) {
        uploadInProgress = false
        activeUploader = null
        refreshState()
      }
    }

    // A superseded upload hands its result back but leaves the handler's fields alone.
    if (!releasingOwned) return result
    if (result.isSuccess) {
      uploadResult = result.data
      return result
    }
    val errorCode = result.error!!.errorCode
    uploadError = errorCode
    // Both codes block chat images, but only ChatAttachmentNotConfigured marks chat images
    // unavailable in the UI.
    val chatImagesGateError =
      errorCode is ErrorCode.ChatAttachmentNotConfigured ||
        errorCode is ErrorCode.ChatAttachmentDailyLimitReached
    if (
      errorCode is ErrorCode.ChatAttachmentNotConfigured
    ) {
      publishState(true)
    }
    // With no active screen to show it, a gate error clears the attachment and goes to the
    // callback; on an active screen the caller only gets the failed result.
    if (!isScreenActive() && chatImagesGateError) {
      clearAttachment()
      onErrorCallback(errorCode)
    }
    return result
  }

  /**
   * Runs the await on Dispatchers.Main.immediate, so the handler fields are read and written from
   * the main thread.
   */
  internal suspend fun uploadPendingAttachment(
    sessionId: String,
    uploadTarget: ChatAttachmentTarget,
  ): Result<ChatAttachmentUploadResult> = withContext(Dispatchers.Main.immediate) {
    awaitPendingAttachmentUpload(sessionId, uploadTarget)
  }
}
