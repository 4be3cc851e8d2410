/*
 * Lays out the chat composer as a column of optional parts: the reply preview, at most one
 * attachment preview, and a progress bar while media is encrypted or uploaded. Below them is a row
 * with the interaction, attach and GIF buttons, the text field and send. The caller holds the
 * text: the field shows message and reports each edit through onMessageChanged. The tapped send
 * button passes the current text to onSendMessage and then to onSendComplete. The GIF picker's
 * open flag is local state; the sheet is composed after the column.
 */
package com.daltedex.stepup.activities.ui.chat

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.stepmodel.FriendInteraction

/**
 * The chat input: the message being replied to, the staged attachment (image or KLIPY GIF, with
 * the upload progress), the friend interaction button, the attach and GIF buttons, the text field
 * and the send button. Sending needs text or a staged attachment, and no upload in progress.
 */
@Composable
fun ChatBox(
    message: String,
    friendInteraction: FriendInteraction?,
    onSendMessage: (String) -> Unit,
    onFriendInteraction: (FriendInteraction) -> Unit,
    onMessageChanged: (String) -> Unit,
    modifier: Modifier,
    isPrimaryMediaEnabled: Boolean,
    isEditing: Boolean = false,
    sendIcon: ImageVector? = null,
    replyTo: ChatReplyInfoVo?,
    onClearReply: (() -> Unit)?,
    onSendComplete: ((String) -> Unit)?,
    isEncryptingMedia: Boolean,
    attachedImage: Bitmap?,
    isAttachEnabled: Boolean,
    attachedMediaBytes: ByteArray?,
    selectedKlipy: KlipySelection?,
    klipyChatEnabled: Boolean,
    isUploading: Boolean,
    uploadProgress: Double,
    onKlipyClick: ((KlipySelection) -> Unit)?,
    onRemoveKlipy: ((KlipySelection) -> Unit)?,
    onAttachClick: (() -> Unit)?,
    attachmentPreview: (@Composable () -> Unit)? = null,
    onClearAttachment: () -> Unit = {},
) {
    // Remembered across recompositions. The GIF button sets it and only the sheet's onDismiss
    // clears it, because onSelect is handed straight to onKlipyClick.
    val showKlipyPicker = remember { mutableStateOf(false) }
    // A bitmap, raw media bytes or a GIF selection each count as staged. Any of them disables the
    // attach and GIF buttons, so only one attachment can be staged at a time.
    val hasAttachment = attachedImage != null || attachedMediaBytes != null || selectedKlipy != null
    // Editing allows sending with blank text and nothing staged, while an upload or encryption in
    // progress blocks sending in every case. For example, message "  " with nothing staged and no
    // edit gives false.
    val canSend = (message.isNotBlank() || hasAttachment || isEditing) && !isUploading && !isEncryptingMedia
    Column(modifier.background(colorResource(R.color.background))) {
        if (replyTo != null) {
            ChatBoxReplyPreview(replyTo, onClearReply ?: {}, Modifier.fillMaxWidth(), {})
        }
        // Previews are tried in order: a preview supplied by the caller wins, then a GIF
        // selection, then a bitmap. So attachedMediaBytes on its own shows no preview unless
        // attachmentPreview is given.
        if (attachmentPreview != null) {
            attachmentPreview()
        } else if (selectedKlipy != null) {
            // Closing is disabled while uploading, so the staged GIF cannot be removed in the
            // middle of an upload. With no onRemoveKlipy, a tap on close does nothing.
            KlipyAttachmentPreview(selectedKlipy, { onRemoveKlipy?.invoke(selectedKlipy) }, closeEnabled = !isUploading, onSend = {})
        } else if (attachedImage != null) {
            // aspectRatio 0.0 makes the frame fall back to the bitmap's own width over height.
            AttachmentPreviewFrame(
                attachedImage.width.toDouble(), attachedImage.height.toDouble(), isImage = true, isVideo = false,
                aspectRatio = 0.0, onClose = onClearAttachment, closeEnabled = !isUploading, modifier = Modifier, onSend = {},
            ) {
                Image(attachedImage.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }
        }
        // One bar covers both encryption and upload, and in both phases it shows uploadProgress,
        // which the indicator reads as a fraction from 0 to 1.
        if (isUploading || isEncryptingMedia) {
            LinearProgressIndicator(progress = { uploadProgress.toFloat() }, modifier = Modifier.fillMaxWidth())
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (friendInteraction != null) {
                TextButton(onClick = { onFriendInteraction(friendInteraction) }) { Text(friendInteraction.emoticon, fontSize = 20.sp) }
            }
            // The button appears only when media is enabled and a handler is given, and it is
            // disabled once anything is staged.
            if (isPrimaryMediaEnabled && onAttachClick != null) {
                IconButton(onClick = onAttachClick, enabled = isAttachEnabled && !hasAttachment) {
                    Icon(Icons.Filled.Add, null, tint = colorResource(R.color.text_primary))
                }
            }
            if (isPrimaryMediaEnabled && klipyChatEnabled && onKlipyClick != null) {
                TextButton(onClick = { showKlipyPicker.value = true }, enabled = !hasAttachment) { Text("GIF") }
            }
            // The hint shows only for an empty string. Whitespace-only text hides the hint, yet it
            // still cannot be sent without an attachment or an edit.
            BasicTextField(
                value = message,
                onValueChange = onMessageChanged,
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp, vertical = 12.dp),
                textStyle = TextStyle(color = colorResource(R.color.text_primary), fontSize = 16.sp),
                cursorBrush = SolidColor(colorResource(R.color.text_primary)),
                decorationBox = { field ->
                    if (message.isEmpty()) Text(stringResource(R.string.chat_input_hint), color = colorResource(R.color.app_text_secondary), fontSize = 16.sp)
                    field()
                },
            )
            // Both callbacks receive the same text, read when the button is tapped, with
            // onSendMessage running first.
            IconButton(
                onClick = {
                    onSendMessage(message)
                    onSendComplete?.invoke(message)
                },
                enabled = canSend,
            ) {
                Icon(sendIcon ?: Icons.Filled.Send, null, tint = colorResource(R.color.light_interactive_accent))
            }
        }
    }
    // The sheet needs both the open flag and a handler. Without onKlipyClick the GIF button is
    // hidden too, so the flag cannot be set in the first place.
    if (showKlipyPicker.value && onKlipyClick != null) {
        KlipyPickerSheet(onDismiss = { showKlipyPicker.value = false }, onSelect = onKlipyClick)
    }
}
