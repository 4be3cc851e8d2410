/*
 * Shows a chat image or GIF attachment full screen inside a zoomable viewer, with a low-resolution
 * placeholder taken from Coil's memory cache while the full image loads. Loading state starts from
 * whether the full image, or for Klipy GIFs the GIF cache entry, is already in memory, and
 * ChatImageContent clears it through onLoaded. Tapping the image toggles the overlay controls,
 * which can share the attachment or hold the animation. Sharing runs in the composition's
 * coroutine scope and reports its progress back through a setter.
 */
package com.daltedex.stepup.activities.ui.chat

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.memory.MemoryCache
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.compose.ZoomableViewerCompose
import com.daltedex.stepup.chat.klipy.image.KlipyGifMemoryCache
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.network.beans.ChatAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Full-screen viewer for a chat image or GIF attachment. */
@Composable
fun ChatAttachmentFullScreenCompose(
    attachment: ChatAttachment,
    chatId: String,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // With no url the composable emits nothing at all, so neither the viewer nor its close control
    // appears.
    val url = attachment.url ?: return
    val placeholderCacheKey = ChatAttachment.cacheKey(chatId, attachment.id)
    val fullCacheKey = ChatAttachment.fullCacheKey(chatId, attachment.id)
    // Read once per placeholder key; the result is null when Coil has no memory cache or the
    // thumbnail was never cached.
    val placeholder = remember(placeholderCacheKey) {
        Coil.imageLoader(context).memoryCache
            ?.get(MemoryCache.Key(placeholderCacheKey))
            ?.bitmap
    }
    // Loading unless the full image (or the Klipy GIF) is already in memory.
    var isLoading by remember(fullCacheKey) {
        mutableStateOf(
            !(Coil.imageLoader(context).memoryCache
                ?.get(MemoryCache.Key(fullCacheKey)) != null
                    || (attachment.isKlipyGIF && KlipyGifMemoryCache.get(url) != null))
        )
    }
    // Keyed on fullCacheKey so that opening a different attachment resets both the delayed spinner
    // and the animation hold.
    var showLoading by remember(fullCacheKey) { mutableStateOf(false) }
    var animationHeld by remember(fullCacheKey) { mutableStateOf(false) }
    // The effect restarts on every change of isLoading. If loading ends at 800 ms, the pending
    // delay is cancelled and showLoading is set to false at once, so the spinner never appears.
    LaunchedEffect(isLoading) {
        // The loading indicator only shows after a short delay.
        if (isLoading) {
            delay(2000L)
        }
        showLoading = isLoading
    }
    // Not keyed, so control visibility and sharing state carry over when the attachment changes
    // within the same composition.
    var controlsVisible by remember { mutableStateOf(false) }
    var isSharing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    ZoomableViewerCompose(
        onFullImageTap = { controlsVisible = !controlsVisible },
        onDismiss = onDismiss,
    ) {
        ChatImageContent(
            placeholder = placeholder,
            attachment = attachment,
            context = context,
            placeholderCacheKey = placeholderCacheKey,
            url = url,
            fullCacheKey = fullCacheKey,
            isLoading = isLoading,
            showLoading = showLoading,
            animationHeld = animationHeld,
            onLoaded = { isLoading = false },
        )
        ChatAttachmentControls(
            showControls = controlsVisible,
            isAnimation = attachment.isKlipyGIF,
            isSharing = isSharing,
            animationHeld = animationHeld,
            onDismiss = onDismiss,
            onShare = {
                isSharing = true
                shareChatAttachment(scope, context, attachment, fullCacheKey) { isSharing = it }
            },
            onToggleAnimationHold = { animationHeld = !animationHeld },
        )
    }
}

/**
 * Runs in the caller's scope, so leaving the composition cancels a share that is still in
 * progress.
 */
private fun shareChatAttachment(
    scope: CoroutineScope,
    context: Context,
    attachment: ChatAttachment,
    cacheKey: String,
    setSharing: (Boolean) -> Unit,
) {
    scope.launch {
        // runCatching keeps a failed share from crashing the scope. Only errors that pass
        // shouldReport are recorded.
        runCatching {
            ChatMediaShare.share(context, attachment, cacheKey)
        }.onFailure { error ->
            setSharing(false)
            if (error.shouldReport()) {
                recordException(LoggingTag.CHAT, error, "shareChatMedia ${error.message}", true, null)
            }
        }
        // Reached on both success and failure, so the sharing flag always ends false.
        setSharing(false)
    }
}

@Composable
fun ChatAttachmentIconButton(
    icon: ImageVector,
    contentDescription: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // A 44 dp translucent black circle with a thin white rim keeps the icon readable over any
    // image.
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.45f))
            .border(
                width = 0.5.dp,
                color = Color.White.copy(alpha = 0.25f),
                shape = CircleShape,
            )
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The icon dims to 40% alpha when disabled, matching the clickable being turned off.
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            tint = Color.White.copy(alpha = if (enabled) 1f else 0.4f),
            modifier = Modifier.size(20.dp),
        )
    }
}
