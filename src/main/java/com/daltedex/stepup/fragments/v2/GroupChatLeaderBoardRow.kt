package com.daltedex.stepup.fragments.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ui.chat.ChatMediaGlyph

@Composable
internal fun GroupChatLeaderBoardRow(
    vo: GroupChatVo,
    onClick: () -> Unit
) {
    // Only a non-null unread count above zero lights the dot; null is treated as -1, so it stays
    // hidden. Recomputed only when the count changes.
    val highlight = remember(vo.unreadCount) { (vo.unreadCount ?: -1) > 0 }

    // No start padding here, because the 52dp dot box supplies the leading space. The whole row,
    // padding included, is clickable.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(top = 10.dp, end = 10.dp, bottom = 10.dp)
    ) {
        val (avatarBox, avatarIcon, contentColumn, trailing) = createRefs()

        // HIGHLIGHT DOT
        Box(
            modifier = Modifier
                .size(52.dp)
                .constrainAs(avatarBox, constrainBlock = {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }),
            contentAlignment = Alignment.Center
        ) {
            // The dot is hidden with alpha 0 rather than left out, so the 52dp box keeps its width
            // and the avatar stays in the same place whether or not the row is highlighted.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .alpha(if (highlight) 1f else 0f)
                    .background(colorResource(id = R.color.chat_highlight_dot), CircleShape)
            )
        }

        // AVATAR
        Icon(
            painter = painterResource(id = R.drawable.global_ic_person_placeholder_v2),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .constrainAs(avatarIcon, constrainBlock = {
                    start.linkTo(avatarBox.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }),
            tint = colorResource(id = R.color.chat_avatar_tint)
        )

        // CONTENT COLUMN
        Column(
            modifier = Modifier.constrainAs(contentColumn, constrainBlock = {
                start.linkTo(avatarIcon.end, margin = 10.dp)
                end.linkTo(parent.end, margin = 8.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.chats_leader_board_title),
                color = colorResource(id = R.color.auth_subtitle_text),
                fontSize = 17.sp,
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily.Monospace,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A null or blank message leaves only the title line, which the column then centers
            // vertically.
            vo.message?.let { name ->
                if (name.isNotBlank()) {
                    // This color goes to both the name text and the glyph's inline content, so the
                    // two match.
                    val textColor = colorResource(id = R.color.crimson)
                    // A null prefix is passed on as an empty string.
                    val chatId = vo.senderPrefix ?: ""
                    // Keyed on the whole vo, so the annotated text is rebuilt whenever vo is not
                    // equal to the previous value.
                    val withGlyph = remember(vo) {
                        ChatMediaGlyph.buildAnnotatedText(text = name, isGif = vo.isGif, prefix = chatId)
                    }
                    Text(
                        text = withGlyph,
                        color = textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        inlineContent = ChatMediaGlyph.glyphInlineContent(vo.isGif, textColor)
                    )
                }
            }
        }
    }
}
