/*
 * Draws a modal overlay for editing a chat message. A half-transparent black scrim fills the
 * screen, and a panel at its bottom holds a header row with a title and a close button above a
 * ChatBox with a check icon. Tapping the scrim or the close button calls onBackClick, while the
 * panel swallows its own taps. The caller owns the text: the box shows it, reports edits through
 * onTextChange and hands sends to onSendClick.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ui.chat.AttachmentTile
import com.daltedex.stepup.activities.ui.chat.ChatBox
import com.daltedex.stepup.base.adapters.ui.insetsPadding
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.stepmodel.FriendInteraction

/**
 * Stateless; a null selectedMessage just means no attachment preview is built, and showBadge is
 * passed straight to ChatBox.
 */
@Composable
fun EditMessageOverlay(text: String, onTextChange: (String) -> Unit, onSendClick: (String) -> Unit, onBackClick: () -> Unit, modifier: Modifier, selectedMessage: ChatMessageVo?, isEditing: Boolean, onOpenAttachment: () -> Unit, showBadge: Boolean = false) {
    // Because this full-size box is clickable, any tap outside the panel dismisses the overlay
    // through onBackClick.
    Box(modifier = modifier.fillMaxSize().zIndex(0f).background(Color.Black.copy(alpha = 0.5f)).clickable(onClick = onBackClick), contentAlignment = Alignment.TopStart) {
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth(1f)
            .align(Alignment.BottomCenter)
            .background(colorResource(id = R.color.neural_overlay_top))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})) {
            // headerRef pins the title row to the panel's top, and panelRef places the chat box
            // beneath it.
            val (headerRef, panelRef) = createRefs()
            Row(modifier = Modifier
                .constrainAs(headerRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                .fillMaxWidth(1f)
                .padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the width left after the 36dp close button and
                // the trailing spacer.
                Text(stringResource(id = R.string.edit_message), modifier = Modifier.weight(1f).padding(start = 16.dp), color = colorResource(id = R.color.neural_text_primary), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // A second close control: a 36dp circle that calls the same onBackClick as the
                // scrim.
                Box(modifier = Modifier
                    .size(36.dp)
                    .clickable(onClick = onBackClick)
                    .background(colorResource(id = R.color.neural_text_primary), CircleShape)
                    .align(Alignment.CenterVertically)) {
                    Icon(Icons.Filled.Clear, contentDescription = null, modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp), tint = colorResource(id = R.color.neural_text))
                }
                // Only end padding is set, leaving an 8dp gap after the close button at the row's
                // end.
                Spacer(Modifier.padding(end = 8.dp))
            }
            // ChatBox takes a friend-interaction callback; this one does nothing.
            val onFriendInteraction: (FriendInteraction) -> Unit = {}
            // The attachment preview is only shown while the message is not being edited
            val previewMessage = if (isEditing) null else selectedMessage
            // Yields a composable only when a message remains and its attachments list is non-null
            // and non-empty, and then shows just the first attachment; for example, with isEditing
            // true the result is null even if attachments exist.
            val attachmentPreview: (@Composable () -> Unit)? = previewMessage?.let { message ->
                message.attachments?.firstOrNull()?.let { attachment ->
                    { AttachmentTile(attachment, message.id, message.isModerationFlagged, null, onOpenAttachment) }
                }
            }
            // Arguments are positional, so their meaning follows ChatBox's parameter order; only
            // text, the callbacks, showBadge and attachmentPreview come from this overlay, and the
            // rest are fixed values.
            ChatBox(
                text,
                null,
                onSendClick,
                onFriendInteraction,
                onTextChange,
                Modifier
                    .fillMaxWidth(1f)
                    .insetsPadding()
                    .constrainAs(panelRef) {
                        // Linked to the header's bottom and the parent's bottom, the box sits
                        // under the header and rests on the panel's bottom edge.
                        top.linkTo(headerRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                false,
                false,
                Icons.Filled.Check,
                null,
                null,
                null,
                false,
                null,
                false,
                null,
                null,
                false,
                showBadge,
                0.0,
                null,
                null,
                null,
                attachmentPreview
            )
        }
    }
}
