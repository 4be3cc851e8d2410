/*
 * Draws a chat message's image or GIF attachment as a sized, clipped box, using Coil to load a
 * small thumbnail and, for GIFs, a separate animated request that plays one loop.
 * ChatAttachmentCompose sizes the box from the screen width and the attachment's aspect ratio. It
 * keeps per-attachment state keyed by the full cache key: which GIF may animate, whether its loop
 * finished, whether the box is on screen, and whether media failed to load. Visibility from
 * onGloballyPositioned drives a LaunchedEffect that starts or resets playback, and the shared
 * playedGifs set keeps an already played GIF from auto-starting until it leaves the screen.
 * rememberDelayedLoading gates the spinner.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.loadingPlaceholder
import com.daltedex.stepup.chat.attachment.configureImageRequest
import com.daltedex.stepup.chat.klipy.image.KlipyGifData
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.network.beans.ChatAttachment
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean

@Composable
fun ChatAttachmentCompose(
    vo: ChatMessageVo,
    attachment: ChatAttachment,
    onClick: ((ChatAttachment) -> Unit)?,
    modifier: Modifier = Modifier,
    onLongClick: ((Offset) -> Unit)? = null,
    gifPlaybackState: ChatGifPlaybackState? = null,
    backgroundColor: Color? = null
) {
    val context = LocalContext.current
    val isTextBlank = vo.message.isBlank()
    val hasReply = vo.replyToInfoVo != null
    val isSentByMe = vo.isFromMe

    // With no reply, the corner on the sender's side at the top is square. For example, a message
    // sent by me with no text gets topStart 40, topEnd 0, and both bottom corners 40. Any reply
    // switches to a uniform 12dp radius.
    val shape = if (!hasReply) {
        // Grouped bubble shape; bottom corners are rounded only when there is no text below the image
        RoundedCornerShape(
            topStart = if (isSentByMe) 40.dp else 0.dp,
            topEnd = if (isSentByMe) 0.dp else 40.dp,
            bottomEnd = if (!isTextBlank) 0.dp else 40.dp,
            bottomStart = if (isTextBlank) 40.dp else 0.dp
        )
    } else {
        RoundedCornerShape(12.dp)
    }

    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // quarterWidthDp holds 70% of the screen width. On a 400dp screen that is 280dp.
    val quarterWidthDp = Dp(screenWidthDp * 0.7f)
    // A reply takes 8dp off the width, so 280dp becomes 272dp, and the result never goes below
    // 80dp.
    val maxWidthDp = maxOf(Dp(80f), quarterWidthDp - 4.dp * (if (hasReply) 2 else 0))
    val imgWidth: Dp
    val imgHeight: Dp
    // The ratio is treated as height over width: height = width × ratio.
    val ratio = attachment.aspectRatio
    val maxImageHeight = 260f
    val minImageWidth = 140f

    // A NaN, infinite, zero or negative product falls back to a square box of maxWidthDp.
    if (ratio.let { r -> maxWidthDp.value * r }.isFinite() && (maxWidthDp.value * ratio) > 0) {
        // Example with a width of 280: a ratio of 0.75 gives 210dp, which fits under 260, so the
        // box is 280×210. A ratio of 2 gives 560, which is too tall, so the next branch applies.
        if ((maxWidthDp.value * ratio) <= maxImageHeight) {
            imgWidth = maxWidthDp
            imgHeight = Dp(maxWidthDp.value * ratio)
        } else {
            // For a ratio of 2: 260/2 = 130, which is raised to 140, then capped at 280. The box
            // is 140×260, and ContentScale.Crop hides the mismatch with the real ratio.
            imgWidth = minOf(
                maxWidthDp,
                Dp(maxImageHeight / ratio).coerceAtLeast(Dp(minImageWidth))
            )
            imgHeight = Dp(maxImageHeight)
        }
    } else {
        imgWidth = maxWidthDp
        imgHeight = maxWidthDp
    }

    // The thumbnail and the animation are cached under separate keys. The state remembered with
    // either key resets when the message or attachment changes.
    val thumbKey = ChatAttachment.cacheKey(vo.id, attachment.id)
    val fullKey = ChatAttachment.fullCacheKey(vo.id, attachment.id)
    // While vo.isModerationFlagged is true, only the placeholder image is drawn: no thumbnail,
    // animation, spinner or badge.
    val isSending = vo.isModerationFlagged
    val isKlipy = attachment.isKlipyGIF

    // Key of the GIF that is currently allowed to animate
    val activeGifKey = remember(fullKey) { mutableStateOf<String?>(null) }
    // Set once the single animation loop has completed
    val animationFinished = remember(fullKey) { mutableStateOf(false) }
    // isVisible is written only when tracksVisibility holds, so without a playback state it stays
    // false.
    val isVisible = remember(fullKey) { mutableStateOf(false) }
    // Set when the media failed to load
    val navHandlePending = remember(fullKey) { mutableStateOf(false) }
    // True when a Klipy GIF lacks media or failed to load. The images are then removed and the
    // hidden badge is shown instead.
    val canonicalNavGif = !isSending && (attachment.isMissingKlipyMedia || navHandlePending.value)
    // A GIF animates only while it holds the active key. The visibility effect or a tap can grant
    // it, and the end callback or a load error clears it.
    val shouldAnimate = attachment.isGIF && !canonicalNavGif && !isSending && activeGifKey.value == fullKey

    val thumbLoadingState = remember(thumbKey) { mutableStateOf(false) }
    val fullLoadingState = remember(fullKey) { mutableStateOf(false) }
    // animationLoadingState is set on the animated request's Success. It then makes the thumbnail
    // fully transparent.
    val animationLoadingState = remember(fullKey) { mutableStateOf(false) }

    // Show the spinner only after a short delay to avoid a flash on fast loads
    val showLoadingSpinner = rememberDelayedLoading(
        ((thumbLoadingState.value && !attachment.thumbUrl.isNullOrEmpty()) ||
            (fullLoadingState.value && shouldAnimate)) && (!canonicalNavGif && !isSending)
    )

    // Only errors on Klipy GIFs set navHandlePending, which flips canonicalNavGif and swaps the
    // images for the badge. Errors on other attachments are ignored here.
    val onImageState: (AsyncImagePainter.State) -> Unit = remember(attachment, navHandlePending) {
        { state ->
            if (state is AsyncImagePainter.State.Error && attachment.isKlipyGIF) {
                navHandlePending.value = true
            }
        }
    }

    val tracksVisibility = gifPlaybackState != null && attachment.isGIF

    // Starts the GIF once when it becomes visible and resets it when it leaves the screen
    LaunchedEffect(fullKey, isVisible.value) {
        // Without a playback state, a GIF never starts by itself, and only a tap can start it.
        if (gifPlaybackState == null) return@LaunchedEffect
        val playedGifs = gifPlaybackState.playedGifs
        if (!attachment.isGIF) return@LaunchedEffect
        // Leaving the screen clears the finished flag and the shared played mark, so the GIF plays
        // again the next time it is shown.
        if (!isVisible.value) {
            activeGifKey.value = null
            animationFinished.value = false
            playedGifs.remove(fullKey)
            return@LaunchedEffect
        }
        // Auto-start happens only for a loadable GIF that has not finished its loop and is not in
        // playedGifs.
        if (!canonicalNavGif && !isSending && !animationFinished.value && !playedGifs.contains(fullKey)) {
            activeGifKey.value = fullKey
        }
    }

    // The pointerInput block below is keyed on Unit and never restarts, so it reads this state to
    // call the lambda with the current shouldAnimate. A tap on an idle GIF starts it. Any other
    // tap, including one during playback, goes to onClick.
    val onClickState = rememberUpdatedState<() -> Unit> {
        if (attachment.isGIF && !canonicalNavGif && !isSending && !shouldAnimate) {
            activeGifKey.value = fullKey
        } else {
            onClick?.invoke(attachment)
        }
    }
    val onLongClickState = rememberUpdatedState(onLongClick)

    Box(
        Modifier
            .width(imgWidth)
            .height(imgHeight)
            .clip(shape)
            .then(
                if (tracksVisibility) {
                    // Any window bounds with both width and height above zero count as visible.
                    Modifier.onGloballyPositioned { coordinates ->
                        val bounds = coordinates.boundsInWindow()
                        isVisible.value = bounds.width > 0f && bounds.height > 0f
                    }
                } else Modifier
            )
            .then(
                if (onClick != null) {
                    // Long presses are detected only when onClick is non-null, even if onLongClick
                    // is set.
                    Modifier.pointerInput(Unit) {
                        detectTapGestures(
                            onLongPress = { offset -> onLongClickState.value?.invoke(offset) },
                            onTap = { onClickState.value() }
                        )
                    }
                } else Modifier
            )
    ) {
        // The base color layer is drawn first, so the images, label and overlays stack on top of
        // it.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(colorResource(R.color.colorBase002), RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // Badge shown when the media can't be loaded
            if (canonicalNavGif) {
                Text(
                    text = stringResource(R.string.hidden),
                    modifier = Modifier
                        .background(Color.Black.copy(alpha = 0.35f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    color = Color.White.copy(alpha = 0.85f),
                    fontWeight = FontWeight.Bold,
                    fontSize = 13.sp
                )
            }
        }
        if (isSending) {
            PlaceholderImage(Modifier.matchParentSize())
        } else if (!canonicalNavGif) {
            val thumbUrl = attachment.thumbUrl
            if (!thumbUrl.isNullOrEmpty()) {
                // The thumbnail is decoded at size 200 regardless of the box size, and Crop fills
                // the box.
                val imageRequest = ImageRequest.Builder(context)
                    .data(thumbUrl)
                    .apply { configureImageRequest(isKlipy, thumbKey) }
                    .size(200)
                    .build()

                // Thumbnail is hidden once the animation is showing
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .loadingPlaceholder()
                        .matchParentSize()
                        .alpha(if (shouldAnimate && animationLoadingState.value) 0f else 1f),
                    onState = { state ->
                        thumbLoadingState.value = state is AsyncImagePainter.State.Loading
                        onImageState(state)
                    },
                    contentScale = ContentScale.Crop
                )
            }

            // Load the animation
            val attachmentUrl = attachment.url
            // This branch leaves the composition as soon as shouldAnimate turns false, which
            // disposes the effect below.
            if (shouldAnimate && !attachmentUrl.isNullOrEmpty()) {
                // Cleared on dispose so a late end-of-animation callback is ignored
                val disposeStateRef = remember { AtomicBoolean(true) }

                DisposableEffect(Unit) {
                    onDispose {
                        disposeStateRef.set(false)
                    }
                }

                // The request is remembered per fullKey so that recompositions do not rebuild it
                // and restart the animation. It asks for one repeat and registers an end callback.
                // When that callback runs, it clears the active key, which removes this branch and
                // brings the thumbnail and the GIF label back.
                val animationRequest = remember(fullKey) {
                    ImageRequest.Builder(context)
                        .data(if (attachment.isKlipyGIF) KlipyGifData(attachmentUrl) else attachmentUrl)
                        .apply { configureImageRequest(attachment.isKlipyGIF, fullKey) }
                        .setParameter("coil#repeat_count", 1)
                        .setParameter("coil#animation_end_callback", {
                            if (disposeStateRef.get()) {
                                animationFinished.value = true
                                activeGifKey.value = null
                            }
                        })
                        .build()
                }

                AsyncImage(
                    model = animationRequest,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    onState = { state ->
                        fullLoadingState.value = state is AsyncImagePainter.State.Loading
                        animationLoadingState.value = state is AsyncImagePainter.State.Success
                        if (state is AsyncImagePainter.State.Success) {
                            // Marking the GIF as played on Success stops the visibility effect
                            // from starting it again while it stays on screen.
                            gifPlaybackState?.playedGifs?.add(fullKey)
                        }
                        if (state is AsyncImagePainter.State.Error) {
                            // On an error, the thumbnail and the GIF label return in place of the
                            // animation.
                            activeGifKey.value = null
                        }
                        onImageState(state)
                    },
                    contentScale = ContentScale.Crop
                )
            } else if (attachment.isGIF && !showLoadingSpinner) {
                // When the animation isn't playing, show the GIF label
                val labelSize = 56.dp
                // The label is hidden while the spinner shows, so the two never overlap.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(labelSize)
                        .background(Color.Black.copy(alpha = 0.6f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "GIF",
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            if (showLoadingSpinner) {
                LoadingSpinner(Modifier.align(Alignment.Center))
            }
        }
        // The optional tint is drawn above the media, so it colors the image as well as the
        // background.
        backgroundColor?.let {
            Box(modifier = Modifier.matchParentSize().background(it, RectangleShape))
        }
        // The time is drawn over the image only when the message has no text.
        if (isTextBlank && vo.time.isNotEmpty()) {
            Text(
                text = vo.time,
                color = Color.White,
                fontSize = 11.sp,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(6.dp)
                    .background(Color.Black.copy(alpha = 0.45f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 6.dp, vertical = 3.dp)
            )
        }
    }
}

@Composable
fun LoadingSpinner(modifier: Modifier = Modifier, size: Dp = 22.dp) {
    // The spinner is 22dp by default, with a 2dp stroke in the primary dark color.
    CircularProgressIndicator(
        modifier = modifier.size(size),
        color = colorResource(R.color.colorPrimaryDark),
        strokeWidth = 2.dp
    )
}

@Composable
fun PlaceholderImage(modifier: Modifier = Modifier) {
    // Shown in place of the media while the message is flagged, and cropped to fill the box.
    Image(
        painter = painterResource(R.drawable.ic_teacher),
        contentDescription = stringResource(R.string.emptyList),
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

/**
 * Shows a loading indicator only after a delay to prevent flashing for fast loads.
 * @param isLoading Whether content is currently loading
 * @return Whether the loading indicator should be shown
 */
@Composable
fun rememberDelayedLoading(isLoading: Boolean): Boolean {
    // This value only lags behind isLoading. The actual result comes from the expression on the
    // return line.
    val shouldShow = remember { mutableStateOf(false) }

    // When isLoading turns false before the 250ms delay ends, the effect is cancelled and
    // restarted with false, so shouldShow never becomes true.
    LaunchedEffect(isLoading) {
        if (isLoading) {
            // Only show loading indicator if we're still loading after delay
            delay(250L)
        }
        shouldShow.value = isLoading
    }

    // The AND with isLoading hides the spinner on the same frame that loading ends, before the
    // effect resets shouldShow.
    return shouldShow.value && isLoading
}
