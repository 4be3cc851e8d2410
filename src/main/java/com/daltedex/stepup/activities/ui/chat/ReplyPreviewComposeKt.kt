/*
 * Draws the quoted-message preview shown inside a chat bubble as a rounded box with the sender's
 * name above a short media or text summary. If a thumbnail request is available, the thumbnail is
 * pinned to the top-end corner and the text column keeps room for it. Background and text colours
 * depend on whether the quoted message is the user's own, whether the system is in dark mode and
 * whether the bubble is selected. Tap and long-press gestures anywhere on the box go to the
 * caller's callbacks.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo

@Composable
fun ReplyPreviewInMessage(
    reply: ChatReplyInfoVo,
    isSelected: Boolean,
    onTap: () -> Unit,
    onLongPress: (Offset) -> Unit,
) {
    val isDarkMode = isSystemInDarkTheme()

    // The isFromMe branch is checked first, so the user's own replies ignore dark mode. For
    // example, a selected own reply gets black at 20% alpha, and an unselected one gets cyan_d.
    val backgroundColor = when {
        reply.isFromMe -> {
            if (isSelected) Color.Black.copy(alpha = 0.2f) else colorResource(R.color.cyan_d)
        }

        isDarkMode -> {
            if (isSelected) colorResource(R.color.elevation_bg_60) else colorResource(R.color.elevation_bg_40)
        }

        else -> {
            if (isSelected) colorResource(R.color.elevation_bg_4) else colorResource(R.color.elevation_bg_10)
        }
    }

    // Color.Unspecified lets Text fall back to its style or ambient content colour. Only other
    // people's replies in light mode get an explicit colour.
    val textColor = if (reply.isFromMe || isDarkMode) {
        Color.Unspecified
    } else {
        colorResource(R.color.elevation_bg_90)
    }

    // The result may be null, and that null decides the extra padding and whether the thumbnail
    // row is drawn at all.
    val thumbnailRequest = rememberReplyThumbnail(reply)

    // pointerInput(Unit) starts its gesture coroutine once and never restarts it. Reading the
    // callbacks through updated state means a recomposition with new lambdas still invokes the
    // latest ones.
    val currentOnTap by rememberUpdatedState(onTap)
    val currentOnLongPress by rememberUpdatedState(onLongPress)

    Box(
        modifier = Modifier
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = { currentOnTap() },
                    onLongPress = { offset -> currentOnLongPress(offset) }
                )
            }
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor, RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // Leave room at the end for the thumbnail when there is one
        val innerModifier = Modifier
            .then(
                if (thumbnailRequest == null) Modifier else Modifier.defaultMinSize(minWidth = 50.dp)
            )
            .padding(end = if (thumbnailRequest == null) 0.dp else 50.dp)
            .padding(horizontal = 8.dp, vertical = 8.dp)

        // With a thumbnail, the end inset is 50dp plus 8dp, so 58dp in total, which keeps text
        // clear of the 50dp-wide image.
        Column(
            modifier = innerModifier,
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // The sender line is forced onto one line and ellipsized so a long name never pushes
            // the summary down.
            Text(
                text = if (reply.isFromMe) {
                    stringResource(R.string.you)
                } else {
                    reply.senderName
                },
                color = textColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )

            // The summary is capped at two lines, so the box is at most one name line plus two
            // summary lines tall, with 2dp gaps between them.
            ReplyMediaText(
                info = reply,
                fontSize = 13.sp,
                color = textColor,
                maxLines = 2
            )
        }

        if (thumbnailRequest != null) {
            // matchParentSize sizes this Row to the Box after the Column has been measured. The
            // thumbnail therefore never enlarges the preview, and End arrangement places it in the
            // space reserved by the padding.
            Row(
                modifier = Modifier.matchParentSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                ChatThumbnailImage(
                    request = thumbnailRequest,
                    modifier = Modifier
                        .size(50.dp)
                        .fillMaxHeight()
                )
            }
        }
    }
}
