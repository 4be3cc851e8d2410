/*
 * Draws a chat attachment inside a fixed-height rounded frame whose width follows the attachment's
 * aspect ratio, with a small round close button over its top-right corner. AttachmentTile works
 * out the ratio from the attachment's pixel size and fills the frame. It turns a missing tap
 * handler into a frame that ignores taps. Its content is either a plain placeholder or the
 * thumbnail loaded with Coil under a cache key built from the message and attachment ids.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.daltedex.stepup.base.adapters.ui.loadingPlaceholder
import com.daltedex.stepup.chat.attachment.configureImageRequest
import com.daltedex.stepup.network.beans.ChatAttachment

/**
 * Frame of a staged attachment above the chat input: the content at its own aspect ratio (from
 * [aspectRatio], or width over height when that is 0), 120 dp high, with a close button.
 */
@Composable
fun AttachmentPreviewFrame(
    widthPx: Double,
    heightPx: Double,
    isImage: Boolean,
    isVideo: Boolean,
    aspectRatio: Double,
    onClose: () -> Unit,
    closeEnabled: Boolean,
    modifier: Modifier,
    onSend: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // The ratio is chosen in order: a positive aspectRatio first, then width over height when both
    // are positive, else a square. For example, aspectRatio 0.0 with a 1920x1080 bitmap gives
    // about 1.78, and a 0x0 size gives 1.0.
    val ratio = if (aspectRatio > 0.0) aspectRatio else if (widthPx > 0.0 && heightPx > 0.0) widthPx / heightPx else 1.0
    Box(modifier.padding(8.dp)) {
        // The height is fixed at 120 dp and the ratio, clamped to 0.3..3, sets the width. A 10:1
        // panorama is drawn 360 dp wide instead of 1200 dp, and a 1:10 strip is drawn 36 dp wide.
        // The frame takes taps only for an image or a video.
        Box(
            Modifier
                .height(120.dp)
                .aspectRatio(ratio.toFloat().coerceIn(0.3f, 3f))
                .clip(RoundedCornerShape(12.dp))
                .clickable(enabled = isImage || isVideo, onClick = onSend),
            content = content,
        )
        // The button comes after the content in the Box, so it is drawn on top of the frame's
        // corner.
        AttachmentPreviewCloseButton(onClose, Modifier.align(Alignment.TopEnd), closeEnabled)
    }
}

/**
 * A disabled button stays visible, faded to 40% opacity, and ignores taps. Its icon has no content
 * description.
 */
@Composable
private fun AttachmentPreviewCloseButton(onClose: () -> Unit, modifier: Modifier, enabled: Boolean) {
    Box(
        modifier
            .padding(4.dp)
            .size(24.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable(enabled = enabled, onClick = onClose)
            .alpha(if (enabled) 1f else 0.4f),
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Filled.Close, null, Modifier.size(14.dp), tint = Color.White)
    }
}

/**
 * The attachment of a message being edited: its thumbnail (a plain placeholder while the message
 * is flagged) with a button that removes it from the edit.
 */
@Composable
fun AttachmentTile(
    attachment: ChatAttachment,
    messageId: String,
    isModerationFlagged: Boolean,
    onClick: (() -> Unit)?,
    onRemove: () -> Unit,
) {
    // A zero or negative width or height falls back to a square here, so the ratio passed on is
    // always positive and AttachmentPreviewFrame never reaches its own width/height fallback.
    val ratio = if (attachment.w > 0 && attachment.h > 0) attachment.w.toDouble() / attachment.h else 1.0
    AttachmentPreviewFrame(
        attachment.w.toDouble(), attachment.h.toDouble(), isImage = onClick != null, isVideo = false,
        aspectRatio = ratio, onClose = onRemove, closeEnabled = true, modifier = Modifier, onSend = onClick ?: {},
    ) {
        // A flagged message or a null or empty thumbnail url shows only the loading placeholder,
        // and no image request is built for it.
        if (isModerationFlagged || attachment.thumbUrl.isNullOrEmpty()) {
            Box(Modifier.fillMaxSize().loadingPlaceholder())
        } else {
            // The request is set up by configureImageRequest according to whether this is a KLIPY
            // GIF. It is cached under a key made by ChatAttachment.cacheKey from the message id
            // and the attachment id.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(attachment.thumbUrl)
                .apply { configureImageRequest(attachment.isKlipyGIF, ChatAttachment.cacheKey(messageId, attachment.id)) }
                .build()
            AsyncImage(request, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}
