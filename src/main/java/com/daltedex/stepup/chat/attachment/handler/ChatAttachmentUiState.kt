package com.daltedex.stepup.chat.attachment.handler

import android.graphics.Bitmap
import com.daltedex.stepup.chat.klipy.model.KlipySelection

/**
 * State holder for all chat attachment UI state.
 */
data class ChatAttachmentUiState(
    val previewBitmap: Bitmap?,
    val pickedImageIsGif: Boolean,
    val pickedImageBytes: ByteArray?,
    val klipySelection: KlipySelection?,
    val isUploading: Boolean,
    val uploadProgress: Double,
    val chatImagesUnavailable: Boolean
)
