/*
 * Draws a full-screen overlay for one chat message: a black backdrop that dismisses on tap, an
 * optional reaction picker, the message drawn again through ChatMessageCompose, and a menu of
 * allowed actions below it. The picker marks each emoji the current user has already used by
 * looking them up in the message's map from emoji to user ids. The action list is built from the
 * can-flags before layout. Neither composable keeps its own state: every tap goes out through a
 * callback, so the caller applies changes and hides the overlay.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

@Composable
fun ReactionPicker(
    reactions: Map<String, List<String>>?,
    currentUserId: String?,
    onReactionClick: (String) -> Unit,
    modifier: Modifier
) {
    // Each of the fixed reactionEmojis gets a cell, whatever the message's reaction map holds, so
    // emojis outside that list are never offered here.
    Row(
        modifier = modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        reactionEmojis.forEach { emoji ->
            val isLiked = currentUserId != null && reactions?.get(emoji)?.contains(currentUserId) == true

            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(
                        color = if (isLiked) colorResource(R.color.radio_accent_primary_ember) else Color.Transparent,
                        shape = RectangleShape
                    )
                    .clickable { onReactionClick(emoji) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = emoji,
                    fontSize = 24.sp
                )
            }
        }
    }
}

@Composable
fun MessageContextOverlay(
    message: ChatMessageVo,
    currentUserId: String?,
    showReactions: Boolean,
    canCopy: Boolean,
    canReply: Boolean,
    canEdit: Boolean,
    canDelete: Boolean,
    onDismiss: () -> Unit,
    onReactionClick: (String) -> Unit,
    onAvatarClick: (String) -> Unit,
    onCopy: () -> Unit,
    onReply: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier
) {
    // Backdrop and column share one source, and both clickables use no indication, so no ripple
    // shows for either tap.
    val interactionSource = remember { MutableInteractionSource() }

    // Actions keep the order Copy, Reply, Edit, Delete. Only Delete passes true as the second
    // argument.
    val actions = buildList {
        // Copy needs text: with canCopy true but a blank message, Copy is left out.
        if (canCopy && message.message.isNotBlank()) {
            add(MessageContextAction(stringResource(R.string.message_copy), false, onCopy))
        }
        if (canReply) add(MessageContextAction(stringResource(R.string.message_reply_action), false, onReply))
        if (canEdit) add(MessageContextAction(stringResource(R.string.message_edit), false, onEdit))
        if (canDelete) add(MessageContextAction(stringResource(R.string.message_delete), true, onDelete))
    }

    // Tapping anywhere outside the centred column reaches this clickable and calls onDismiss.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds()
            .background(Color.Black)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onDismiss),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                // Consumes taps so they don't reach the dismissing background
                .clickable(interactionSource = interactionSource, indication = null) {},
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showReactions) {
                Surface(
                    shape = RoundedCornerShape(28.dp),
                    color = colorResource(R.color.radio_bg_surface).copy(alpha = 0.94f),
                    shadowElevation = 8.dp
                ) {
                    ReactionPicker(
                        reactions = message.reactions,
                        currentUserId = currentUserId,
                        onReactionClick = onReactionClick,
                        modifier = Modifier
                    )
                }
            }

            // Inside the overlay only a tap on the message does anything: it forwards the sender
            // id to onAvatarClick and is ignored when senderId is null. The reply and copy
            // handlers do nothing, reacting is turned off, and the item is drawn unselected.
            ChatMessageCompose(
                vo = message,
                onClick = { vo -> vo.senderId?.let(onAvatarClick) },
                onReply = {},
                onReact = null,
                onCopy = {},
                onDismiss = onDismiss,
                maxWidth = 0.dp,
                isSelected = false
            )

            // If every flag leaves nothing in the list, for example only canCopy on a blank
            // message, the menu surface is not drawn at all.
            if (actions.isNotEmpty()) {
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = colorResource(R.color.radio_bg_surface).copy(alpha = 0.94f),
                    shadowElevation = 12.dp,
                    modifier = Modifier.widthIn(max = 250.dp)
                ) {
                    MessageContextActionsContent(actions = actions)
                }
            }
        }
    }
}
