/*
 * Renders one chat message row as a callable object. invoke() lays out an optional avatar or
 * placeholder, then a column with the sender name and a custom Layout that stacks the bubble over
 * an optional reaction summary. Row gestures go through the two State-held callbacks. Taps inside
 * the bubble and on the reaction summary call onReplyClick, onMessageLongPress and
 * onReactionsClick directly. The custom Layout reports the bubble's bottom as the BubbleBottom
 * alignment line, and the avatar aligns to it, so the avatar stays level with the bubble whatever
 * the reactions add below.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R
import com.daltedex.stepup.base.compose.ProfileAvatar
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

/**
 * Used both as the avatar size passed to ProfileAvatar and, as dp, as the placeholder Spacer's
 * size, so the avatar and its placeholder take the same space.
 */
private const val AvatarSize = 30f
private val AvatarEndPadding = 4.dp

// Content of one chat message row: avatar, optional sender name, bubble and reactions
class ChatMessageLambda(
    private val onLongPressState: State<(Offset) -> Unit>,
    private val keyboardController: SoftwareKeyboardController?,
    private val onTapState: State<() -> Unit>,
    private val message: ChatMessageVo,
    private val onAvatarClick: ((ChatMessageVo) -> Unit)?,
    private val highlightColor: Color?,
    private val showReactions: Boolean,
    private val reactions: Map<String, List<String>>?,
    private val onReactionsClick: ((ChatMessageVo) -> Unit)?,
    private val onReplyClick: (ChatMessageVo) -> Unit,
    private val onMessageLongPress: (Offset) -> Unit,
    private val content: (@Composable () -> Unit)?
) {
    @Composable
    operator fun invoke() {
        // The gesture detector is keyed on Unit, so it is never restarted. Reading the callbacks
        // through State values when the event fires is what lets it call the latest callbacks
        // after recomposition.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, end = 4.dp)
                .pointerInput(Unit) {
                    // A tap anywhere on the row closes the keyboard; a long press selects the message.
                    detectTapGestures(
                        onLongPress = { onLongPressState.value(it) },
                        onTap = {
                            keyboardController?.hide()
                            onTapState.value()
                        }
                    )
                },
            horizontalArrangement = if (message.isFromMe) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Own messages get neither avatar nor placeholder, and the End arrangement pushes them
            // to the far side.
            if (!message.isFromMe) {
                if (message.showProfilePic) {
                    // Aligning by its full height puts the avatar's bottom on
                    // BubbleBottom, the bubble's bottom, so the reactions below don't lift
                    // it.
                    ProfileAvatar(
                        message.profilePictureUrl,
                        message.senderName,
                        AvatarSize,
                        modifier = Modifier
                            .padding(end = AvatarEndPadding)
                            .alignBy { it.measuredHeight }
                            .then(
                                if (onAvatarClick != null && message.senderId != null) {
                                    // The avatar is clickable only when a callback exists and the
                                    // sender has an id. Otherwise it ignores taps.
                                    Modifier.clickable { onAvatarClick.invoke(message) }
                                } else {
                                    Modifier
                                }
                            )
                    )
                } else if (message.isGroupChat) {
                    // In group chats a message shown without its picture still reserves the
                    // avatar's width, so consecutive messages from one sender keep the same
                    // indent.
                    Spacer(
                        Modifier
                            .padding(end = AvatarEndPadding)
                            .size(AvatarSize.dp)
                    )
                }
            }
            // The bubble column is capped at 70% of the screen width, for example 280dp on a
            // 400dp-wide screen. The 8dp start padding applies only to other people's messages in
            // group chats.
            Column(
                modifier = Modifier
                    .alignBy(BubbleBottom)
                    .widthIn(max = (LocalConfiguration.current.screenWidthDp * 0.7f).dp)
                    .padding(start = if (message.isGroupChat && !message.isFromMe) 8.dp else 0.dp)
            ) {
                if (message.showSenderName) {
                    // A null sender name shows as empty text, which still takes up its padding.
                    Text(
                        message.senderName ?: "",
                        Modifier.padding(start = 4.dp, bottom = 4.dp),
                        color = colorResource(R.color.app_text_secondary),
                        fontSize = 12.sp
                    )
                }
                val isOwnMessage = message.isFromMe
                val bubbleColor = if (isOwnMessage) {
                    colorResource(R.color.app_accent_semi_transparent)
                } else {
                    colorResource(R.color.chat_bubble_incoming)
                }
                // The top corner on the sender's side is square and the other three corners are
                // rounded by 40dp. Own messages therefore get a square top-end corner and incoming
                // ones a square top-start corner.
                val shape = RoundedCornerShape(
                    topStart = if (isOwnMessage) 40.dp else 0.dp,
                    topEnd = if (isOwnMessage) 0.dp else 40.dp,
                    bottomEnd = 40.dp,
                    bottomStart = 40.dp
                )
                Layout(
                    content = {
                        Box(
                            modifier = Modifier
                                .background(bubbleColor, shape)
                                .then(
                                    if (highlightColor != null) {
                                        // The highlight is painted over the bubble colour with the
                                        // same shape, so a translucent highlight tints the bubble
                                        // instead of replacing it.
                                        Modifier.background(highlightColor, shape)
                                    } else {
                                        Modifier
                                    }
                                )
                        ) {
                            // Long presses inside the bubble content reach onMessageLongPress with
                            // Offset.Zero rather than the touch position. Row long presses, by
                            // contrast, pass the real offset through onLongPressState.
                            ChatMessageReplyPreviewMessageTimeCompose(
                                message.message,
                                message.time,
                                isOwnMessage,
                                message.replyToInfoVo,
                                { onReplyClick(message) },
                                Modifier,
                                { onMessageLongPress(Offset.Zero) },
                                content
                            )
                        }
                        if (showReactions) {
                            // showReactions may be true only when reactions is non-null, because
                            // the !! throws otherwise.
                            val emojis = reactions!!.keys.toList()
                            val myReaction = message.myReactionEmoji
                            var reactionCount = 0
                            // The count is the total number of users across all emojis. For
                            // example, {"a": [u1, u2], "b": [u3]} gives two emojis and a count of
                            // 3.
                            for (users in reactions.values) {
                                reactionCount += users.size
                            }
                            ReactionSummary(emojis, myReaction, reactionCount) { onReactionsClick?.invoke(message) }
                        }
                    }
                ) { measurables, constraints ->
                    // Bubble on top, reactions below, both pushed to the sender's side
                    val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0)) }
                    // The width is that of the wider child and the height is the sum of both. For
                    // example, a 200x60 bubble over an 80x20 summary gives a 200x80 layout.
                    val width = placeables.maxOf { it.width }
                    val height = placeables.sumOf { it.height }
                    // The bubble is always the first child, so BubbleBottom equals its height, 60
                    // in that example, which is the line the avatar aligns to.
                    layout(width, height, mapOf(BubbleBottom to placeables.first().height)) {
                        var y = 0
                        placeables.forEach { placeable ->
                            placeable.placeRelative(if (isOwnMessage) width - placeable.width else 0, y)
                            y += placeable.height
                        }
                    }
                }
            }
        }
    }
}
