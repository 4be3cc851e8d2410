package com.daltedex.stepup.chat.attachment.handler

import android.graphics.Bitmap
import com.daltedex.stepup.chat.klipy.model.KlipySelection

/**
 * State holder for all chat attachment UI state.
 */
data class ChatAttachmentUiState(
    val pendingAttachmentBitmap: Bitmap?,
    val pendingAttachmentIsGIF: Boolean,
    val pendingAttachmentGifByteArray: ByteArray?,
    val pendingKlipyGif: KlipySelection?,
    val isUploadingAttachment: Boolean,
    val uploadProgress: Double,
    val chatImagesUnavailable: Boolean
)
