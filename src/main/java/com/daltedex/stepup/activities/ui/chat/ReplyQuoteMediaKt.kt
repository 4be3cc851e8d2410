/*
 * Shows the quoted message in a chat reply preview as a caption with an inline media glyph, plus
 * an optional thumbnail. rememberReplyThumbnail decides whether the quoted message has a thumbnail
 * to show and passes its cache key to rememberChatThumbnail. That function builds a network
 * request when the URL is valid. Otherwise it looks in Coil's memory cache and then its disk cache
 * on the IO dispatcher. ChatThumbnailImage renders the resulting request and shows a spinner while
 * Coil reports loading.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.daltedex.stepup.R
import com.daltedex.stepup.chat.attachment.configureImageRequest
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Reply-preview body text: the quoted message, or a media placeholder when the message is blank,
 * with the media glyph inline.
 */
@Composable
fun ReplyMediaText(
    info: ChatReplyInfoVo,
    fontSize: TextUnit,
    color: Color,
    maxLines: Int,
    modifier: Modifier = Modifier
) {
    val hasImage = info.hasImage
    val hasGif = info.hasGif
    if (info.isDeleted) {
        // Deleted message: italic placeholder without the media glyph.
        Text(
            text = stringResource(R.string.chat_message_deleted),
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            fontStyle = FontStyle.Italic,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = maxLines
        )
    } else {
        val imageLabel = stringResource(R.string.chat_reply_media_image)
        // GIF takes priority over image when both flags are set, so hasGif and hasImage both true
        // gives "GIF". With neither flag, the fallback is the message itself, so a blank message
        // stays blank.
        val fallback = when {
            hasGif -> "GIF"
            hasImage -> imageLabel
            else -> info.message
        }
        val caption = info.message.ifBlank { fallback }
        // Three states: null means no media glyph, true means GIF and false means image. The same
        // value goes to both buildAnnotatedText and glyphInlineContent so the text and its inline
        // content agree.
        val mediaType: Boolean? = if (hasImage || hasGif) hasGif else null
        Text(
            text = ChatMediaGlyph.buildAnnotatedText(caption, mediaType, ""),
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = maxLines,
            inlineContent = ChatMediaGlyph.glyphInlineContent(mediaType, color)
        )
    }
}

/**
 * A chat thumbnail of [request] filling a box, with a delayed [LoadingSpinner] while the image loads.
 * [loadingEnabled] gates the spinner.
 */
@Composable
fun ChatThumbnailImage(request: ImageRequest, modifier: Modifier, loadingEnabled: Boolean = false) {
    // Keyed on request, so switching to a new image resets the loading flag instead of carrying
    // over the old image's state.
    val isLoading = remember(request) { mutableStateOf(false) }
    val showSpinner = rememberDelayedLoading(loadingEnabled && isLoading.value)
    Box(
        modifier = modifier
            .background(colorResource(R.color.whiteWithOpacity10), RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            onState = { isLoading.value = it is AsyncImagePainter.State.Loading },
            contentScale = ContentScale.Crop
        )
        if (showSpinner) LoadingSpinner(Modifier, 16.dp)
    }
}

/**
 * Builds a request for [url] cached under [cacheKey]. Without a valid URL, falls back to a request
 * built from Coil's memory cache or, for non-GIFs, its disk cache.
 */
@Composable
fun rememberChatThumbnail(cacheKey: String?, url: String?, isGif: Boolean): ImageRequest? {
    val context = LocalContext.current
    // The URL counts only if OkHttp can parse it as an http or https URL; a blank string or a
    // local path becomes null.
    val validUrl = url?.takeIf { it.toHttpUrlOrNull() != null }
    // Rebuilt whenever the key, URL or GIF flag changes; null unless both a cache key and a valid
    // URL exist.
    val request = remember(cacheKey, validUrl, isGif) {
        if (cacheKey != null && validUrl != null) {
            val builder = ImageRequest.Builder(context).data(validUrl)
            builder.configureImageRequest(isGif, cacheKey)
            builder.size(200)
            builder.build()
        } else {
            null
        }
    }
    // Keyed on cacheKey, so a result looked up for a previous key is dropped when the key changes.
    val cachedRequest = remember(cacheKey) { mutableStateOf<ImageRequest?>(null) }
    // The cache lookup runs only when there is no network request. A change of key or request
    // restarts the effect and cancels a lookup still in progress.
    LaunchedEffect(cacheKey, request) {
        if (cacheKey != null && request == null) {
            cachedRequest.value = withContext(Dispatchers.IO) {
                val loader = Coil.imageLoader(context)
                val memoryCache = loader.memoryCache
                if (memoryCache != null) {
                    // On a memory hit, the request wraps the cached bitmap directly, so no
                    // decoding or network access is needed.
                    val cached = memoryCache[MemoryCache.Key(cacheKey)]
                    if (cached != null) {
                        return@withContext ImageRequest.Builder(context).data(cached.bitmap).build()
                    }
                }
                // GIFs skip the disk-cache fallback and resolve to null when they are not in
                // memory.
                if (!isGif) {
                    val diskCache = loader.diskCache
                    if (diskCache != null) {
                        val snapshot = diskCache.openSnapshot(cacheKey)
                        if (snapshot != null) {
                            // The snapshot is closed once its file path is taken; Coil reads the
                            // file later, when the request runs.
                            val file = snapshot.use { it.data.toFile() }
                            return@withContext ImageRequest.Builder(context)
                                .data(file)
                                .memoryCacheKey(cacheKey)
                                .diskCachePolicy(CachePolicy.DISABLED)
                                .size(200)
                                .build()
                        }
                    }
                }
                null
            }
        }
    }
    // A network request always wins; the cached request is used only when no valid URL was given.
    return request ?: cachedRequest.value
}

/** Thumbnail request for the media of a quoted reply, or null when it has none to show. */
@Composable
fun rememberReplyThumbnail(info: ChatReplyInfoVo): ImageRequest? {
    val hasGif = info.hasGif
    val cacheKey = info.thumbCacheKey
    return rememberChatThumbnail(
        if (cacheKey == null || info.isDeleted || !info.hasImage && !hasGif || info.isMediaRemoved) null else cacheKey,
        info.thumbUrl,
        hasGif
    )
}
