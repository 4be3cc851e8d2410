/*
 * Renders an attachment in the full-screen viewer as layers stacked in a Box, plus the row of
 * buttons drawn over them. ChatImageContent draws a thumbnail layer while the full image loads or
 * while an animation is held. Above it goes the full image whenever nothing is held, and on top an
 * optional centered spinner. The first successful load is reported through onLoaded, but the
 * thumbnail layer stays until the caller's isLoading turns false. ChatAttachmentControls draws
 * nothing unless controls are shown.
 */
package com.daltedex.stepup.activities.ui.chat

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.daltedex.stepup.R
import com.daltedex.stepup.chat.attachment.configureImageRequest
import com.daltedex.stepup.chat.klipy.image.KlipyGifData
import com.daltedex.stepup.network.beans.ChatAttachment

/**
 * The attachment in the full-screen viewer: the cached thumbnail (or the thumbnail url) until the
 * full image has loaded, the full image over it, and a spinner while [showLoading].
 * A held animation shows the still thumbnail instead of the GIF.
 */
@Composable
fun BoxScope.ChatImageContent(
    placeholder: Bitmap?,
    attachment: ChatAttachment,
    context: Context,
    placeholderCacheKey: String,
    url: String,
    fullCacheKey: String,
    isLoading: Boolean,
    showLoading: Boolean,
    animationHeld: Boolean,
    onLoaded: () -> Unit,
) {
    val modifier = Modifier.fillMaxSize()
    // While an animation is held, the thumbnail stands in for it even after the full image has
    // loaded. An in-memory bitmap comes first and the thumbnail url is the fallback; with neither,
    // nothing is drawn underneath.
    if (isLoading || animationHeld) {
        if (placeholder != null) {
            Image(placeholder.asImageBitmap(), null, modifier, contentScale = ContentScale.Fit)
        } else if (!attachment.thumbUrl.isNullOrEmpty()) {
            val thumbRequest = ImageRequest.Builder(context)
                .data(attachment.thumbUrl)
                .apply { configureImageRequest(attachment.isKlipyGIF, placeholderCacheKey) }
                .build()
            AsyncImage(thumbRequest, null, modifier, contentScale = ContentScale.Fit)
        }
    }
    // While held, this request is not composed at all, so a GIF is dropped rather than paused, and
    // releasing the hold starts a new request under fullCacheKey.
    if (!animationHeld) {
        // GIFs load through KlipyGifData, which keeps their bytes; other attachments by url.
        val fullRequest = ImageRequest.Builder(context)
            .data(if (attachment.isKlipyGIF) KlipyGifData(url) else url)
            .apply { configureImageRequest(attachment.isKlipyGIF, fullCacheKey) }
            .crossfade(300)
            .build()
        // Composed after the thumbnail, so it covers it once loaded, blending in over 300 ms.
        // onLoaded runs from onState each time a Success state is reported.
        AsyncImage(
            model = fullRequest,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Fit,
            onState = { state -> if (state is AsyncImagePainter.State.Success) onLoaded() },
        )
    }
    // showLoading is separate from isLoading, so the thumbnail can stay on screen with or without
    // the spinner.
    if (showLoading) {
        Box(Modifier.align(Alignment.Center)) {
            CircularProgressIndicator(color = Color.White.copy(alpha = 0.65f))
        }
    }
}

/** Close, share and (for an animation) hold buttons along the top of the full-screen viewer. */
@Composable
fun BoxScope.ChatAttachmentControls(
    showControls: Boolean,
    isAnimation: Boolean,
    isSharing: Boolean,
    animationHeld: Boolean,
    onDismiss: () -> Unit,
    onShare: () -> Unit,
    onToggleAnimationHold: () -> Unit,
) {
    // Returning early composes no buttons at all, so hidden controls cannot take taps.
    if (!showControls) return
    Row(
        Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The toggle shows a play arrow in both states; only its label changes, to "play" while
        // held and to "hold" while playing.
        if (isAnimation) {
            ChatAttachmentIconButton(
                Icons.Filled.PlayArrow,
                stringResource(if (animationHeld) R.string.chat_media_play else R.string.chat_media_hold),
                onClick = onToggleAnimationHold,
            )
        }
        // Share is disabled while a share is running, so a second one cannot be started on top of
        // it.
        ChatAttachmentIconButton(Icons.Filled.Share, stringResource(R.string.chat_media_share), enabled = !isSharing, onClick = onShare)
        ChatAttachmentIconButton(Icons.Filled.Close, stringResource(R.string.chat_media_close), onClick = onDismiss)
    }
}
