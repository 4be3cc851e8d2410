/*
 * Draws the reply-preview bar shown above the chat input: a rounded row with the sender label and
 * a one-line snippet, an optional thumbnail and a dismiss button. Colours depend on whether the
 * replied message is the user's own and, for the snippet, on the system dark theme. Tapping the
 * row passes replyInfo back through onReply, while the button calls onDismiss. The composable
 * keeps no state of its own.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.daltedex.stepup.R
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo

/**
 * The caller's modifier comes first in the row's chain, so it applies before the click, background
 * and padding added here.
 */
@Composable
internal fun ChatBoxReplyPreview(
    replyInfo: ChatReplyInfoVo,
    onDismiss: () -> Unit, modifier: Modifier, onReply: (ChatReplyInfoVo) -> Unit
) {
    // In inspection mode, such as layout previews, the light palette is forced so rendering does
    // not depend on the system theme.
    val isDarkMode = if (LocalInspectionMode.current) {
        false
    } else {
        isSystemInDarkTheme()
    }
    val isReplyFromMe = replyInfo.isFromMe
    val containerColor = if (isReplyFromMe) {
        colorResource(id = R.color.chat_from_me_container)
    } else {
        colorResource(id = R.color.chat_reply_preview_container_color)
    }
    val nameColor = if (isReplyFromMe) {
        Color.White
    } else {
        colorResource(id = R.color.text_primary_color)
    }
    // Only a reply to someone else in light mode gets the quote colour resource; for example,
    // another user's message with dark mode on still yields white.
    val quoteColor =
        if (isReplyFromMe) Color.White else {
            if (isDarkMode) {
                Color.White
            } else {
                colorResource(id = R.color.chat_reply_preview_quote_color)
            }
        }
    // A null result leaves out the thumbnail block below.
    val repliedImage = rememberReplyThumbnail(info = replyInfo)
    // Own replies show the "you" label instead of replyInfo.senderName.
    val senderName = if (isReplyFromMe) {
        stringResource(id = R.string.you)
    } else {
        replyInfo.senderName
    }
    // Clickable comes before padding, so taps on the padded edges also trigger onReply; the
    // IconButton handles its own clicks, so tapping it calls onDismiss instead.
    Row(
        modifier = modifier
            .clickable { onReply(replyInfo) }
            .fillMaxWidth()
            .background(
                containerColor,
                RoundedCornerShape(8.dp)
            )
            .padding(start = 12.dp, top = 10.dp, end = 6.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Vertically stacked name + snippet so long captions don't shove
        // the thumbnail off the row.
        Column(
            modifier = Modifier.weight(1f, fill = true),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // One line with ellipsis truncates a long sender name instead of wrapping it.
            Text(
                text = senderName,
                color = nameColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            ReplyMediaText(info = replyInfo, fontSize = 14.sp, color = quoteColor, maxLines = 1)
        }
        // The spacer sits inside the let, so no extra gap appears when there is no thumbnail.
        repliedImage?.let {
            Spacer(modifier = Modifier.width(8.dp))
            ChatThumbnailImage(
                request = it, modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(6.dp))
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Own replies tint the clear icon white, matching the white name on that container.
        IconButton(onClick = onDismiss, modifier = Modifier.size(32.dp)) {
            ClearIconContent(isReplyFromMe)
        }
    }
}

/** The clear icon of the reply bar: white on the own-message container, else the dark text colour. */
@Composable
private fun ClearIconContent(tinted: Boolean) {
    Icon(
        Icons.Filled.Clear,
        stringResource(R.string.dialog_cancel_button),
        tint = if (tinted) Color.White else colorResource(R.color.text_dark_primary)
    )
}
