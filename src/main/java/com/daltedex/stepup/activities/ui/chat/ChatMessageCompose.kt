/*
 * Renders one chat message: a bubble whose background animates between a themed tint and full
 * transparency by isMine, its content built by ChatMessageLambda inside SwipeToReplyBox, and the
 * first attachment shown inline through ChatAttachmentCompose. Tapping that attachment while
 * isSelected stores its id in saveable state. While that id matches an attachment of vo, a Dialog
 * shows it full screen. Dismissing the dialog clears the id. Copy and dismiss callbacks are held
 * in rememberUpdatedState so long-lived handlers always call the latest lambdas.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.daltedex.stepup.R
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import kotlin.math.min
import unnamed.AttachmentFullScreenContent

// Bottom of the message bubble; when merged, the smaller value wins.
val BubbleBottom = HorizontalAlignmentLine(::min)
private val BubbleCornerRadius = 30.dp
private val BubbleBorderWidth = 2.dp

@Composable
fun ChatMessageCompose(
    vo: ChatMessageVo,
    onClick: ((ChatMessageVo) -> Unit)? = null,
    onReply: (ChatMessageVo) -> Unit,
    onReact: ((ChatMessageVo) -> Unit)?,
    onCopy: (ChatMessageVo) -> Unit,
    onOpenMedia: ((ChatMessageVo) -> Unit)? = null,
    onDismiss: () -> Unit = {},
    isMine: Boolean = false,
    /**
     * Bottom padding applied around the swipeable bubble.
     */
    maxWidth: Dp,
    gifState: ChatGifPlaybackState? = null,
    isSelected: Boolean = true,
) {
    // False when reactions is null or empty, or when no onReact callback is given; the == true
    // comparison turns a null list into false.
    val hasReactions = vo.reactions?.isNotEmpty() == true && onReact != null

    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    // Keyed on vo and onCopy, so one lambda instance survives recompositions until either changes;
    // the long-press Offset is ignored.
    val copyAction = remember(vo, onCopy) { { _: Offset -> onCopy(vo) } }
    val latestOnCopy = rememberUpdatedState(copyAction)
    val latestOnDismiss = rememberUpdatedState(onDismiss)

    val isDarkTheme = isSystemInDarkTheme()
    // Outgoing messages get 30% black; incoming ones get 20% black in dark theme, or
    // chatBackground at 40% in light theme.
    val baseColor = if (vo.isFromMe) {
        Color.Black.copy(alpha = 0.3f)
    } else {
        if (isDarkTheme) {
            Color.Black.copy(alpha = 0.2f)
        } else {
            colorResource(R.color.chatBackground).copy(alpha = 0.4f)
        }
    }

    // A non-mine bubble keeps the same color at alpha 0, so switching isMine fades the tint over
    // 300 ms instead of jumping.
    val bubbleColor = if (isMine) baseColor else baseColor.copy(alpha = 0f)

    val animatedColor by animateColorAsState(
        targetValue = bubbleColor,
        animationSpec = tween(durationMillis = 300)
    )

    // Null once fully transparent, so children get no background at all; during a fade-out it
    // stays non-null until alpha reaches exactly 0.
    val bgColor = animatedColor.takeIf { it.alpha > 0f }

    // Id of the attachment shown full screen; null while no dialog is open.
    val fullscreenAttachmentId = rememberSaveable { mutableStateOf<String?>(null) }
    // Only the first attachment is rendered inline; the dialog below can still look up any
    // attachment by id.
    val mediaAttachment = vo.attachments?.firstOrNull()

    val content: (@Composable () -> Unit)? = if (mediaAttachment == null) {
        null
    } else {
        {
            // Only a selectable message opens its attachment full screen on tap.
            ChatAttachmentCompose(
                vo,
                mediaAttachment,
                if (isSelected) { attachment -> fullscreenAttachmentId.value = attachment.id } else null,
                onLongClick = copyAction,
                gifPlaybackState = gifState,
                backgroundColor = bgColor
            )
        }
    }

    // Null when onOpenMedia is null; a swipe calls onOpenMedia, while onReply is passed on to
    // ChatMessageLambda.
    val swipeAction = onOpenMedia?.let {
        remember(onOpenMedia, vo) {
            {
                onOpenMedia(vo)
            }
        }
    }

    SwipeToReplyBox(
        onReply = swipeAction,
        modifier = Modifier.padding(bottom = maxWidth),
        content = {
            ChatMessageLambda(
                latestOnCopy,
                keyboardController,
                latestOnDismiss,
                vo,
                onClick,
                bgColor,
                hasReactions,
                vo.reactions,
                onReact,
                onReply,
                copyAction,
                content
            )()
        }
    )

    // Reading the state here makes this composable recompose when a tap sets or the dialog clears
    // the id.
    val selectedAttachmentId = fullscreenAttachmentId.value
    val attachment = if (selectedAttachmentId != null) {
        // If no attachment has the stored id, no dialog is shown, though the id stays set.
        vo.attachments?.find { it.id == selectedAttachmentId }
    } else {
        null
    }
    if (attachment != null) {
        Dialog(
            onDismissRequest = {
                fullscreenAttachmentId.value = null
            },
            properties = DialogProperties()
        ) {
            with(attachment) {
                // The attachment is the receiver, and the content gets the same id state the
                // dialog reads.
                AttachmentFullScreenContent(vo, fullscreenAttachmentId)
            }
        }
    }
}
