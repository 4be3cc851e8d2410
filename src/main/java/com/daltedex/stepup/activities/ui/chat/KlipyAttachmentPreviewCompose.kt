/*
 * Shows a picked KlipySelection as an image attachment preview with close and send actions, and
 * loads its image with Coil. The frame gets the rendition's pixel size. KlipyAttachmentImage draws
 * the rendition url with the decoded blur preview as its placeholder and reports each load state
 * to its caller.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.daltedex.stepup.chat.klipy.model.KlipySelection

@Composable
fun KlipyAttachmentPreview(
    selection: KlipySelection,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    closeEnabled: Boolean,
    onSend: () -> Unit
) {
    AttachmentPreviewFrame(
        widthPx = selection.rendition.width.toDouble(),
        heightPx = selection.rendition.height.toDouble(),
        isImage = true,
        isVideo = false,
        aspectRatio = 0.0,
        onClose = onClose,
        closeEnabled = closeEnabled,
        modifier = modifier,
        onSend = onSend,
        content = {
            KlipyAttachmentImage(
                selection = selection,
                url = selection.rendition.url,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize(),
                onStateChange = {}
            )
        }
    )
}

@Composable
internal fun KlipyAttachmentImage(
    selection: KlipySelection,
    url: String?,
    contentScale: ContentScale,
    modifier: Modifier,
    onStateChange: (AsyncImagePainter.State) -> Unit = {}
) {
    val context = LocalContext.current
    // Decoding runs again only when the blur preview changes. If decodeBlurPreview returns null,
    // the image loads with no placeholder.
    val blurPainter = remember(selection.media.blurPreview) {
        selection.media.decodeBlurPreview()
            ?.asImageBitmap()
            ?.let(::BitmapPainter)
    }
    // The request is keyed only on url, so a new selection with the same url keeps the same
    // request. Using the url as the disk cache key lets that url reuse its cached file, while the
    // disabled memory cache makes each new request read from disk or network.
    val request = remember(url) {
        val builder = ImageRequest.Builder(context)
        builder.data(url)
        builder.diskCacheKey(url)
        builder.memoryCachePolicy(CachePolicy.DISABLED)
        builder.crossfade(150)
        builder.build()
    }

    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        placeholder = blurPainter,
        onLoading = { onStateChange(it) },
        onSuccess = { onStateChange(it) },
        onError = { onStateChange(it) }
    )
}
