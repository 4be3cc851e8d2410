/*
 * Renders a chat message bubble by emitting an optional reply preview, optional custom content and
 * an optional time bubble into one Layout. Flags derived from which inputs are present decide both
 * which children are emitted and how the measure policy maps them to indexes. This keeps the two
 * in step. The bubble width is capped at 70% of the screen width.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo

@Composable
public fun ChatMessageReplyPreviewMessageTimeCompose(
  userName: String,
  sentTime: String,
  isCurrentUser: Boolean,
  chatReplyInfoVo: ChatReplyInfoVo?,
  replyCallBack: (ChatReplyInfoVo) -> Unit,
  modifier: Modifier = Modifier,
  onLongClick: ((ChatReplyInfoVo) -> Unit)?,
  latestMessageCompose: (@Composable () -> Unit)? = null,
) {
  val density: Density = LocalDensity.current
  val hasReply: Boolean = chatReplyInfoVo != null
  val hasContent: Boolean = latestMessageCompose != null
  // The text bubble is left out when custom content is shown and the text is blank
  val showTime: Boolean = !(hasContent && userName.isBlank())
  // contentOnly makes the policy size the bubble to the content alone, so a wider time label
  // cannot stretch it.
  val contentOnly: Boolean = hasContent && !hasReply
  val contentSpacing: Float = if (hasContent) 8f else 12f
  val replyPadding: Float = if (hasReply) 4f else 0f
  // For example, a 400dp-wide screen caps the bubble at 280dp.
  val maxWidth: Float = LocalConfiguration.current.screenWidthDp * 0.7f
  Layout(
    content = {
      if (hasReply) {
        // The non-null assertion holds because hasReply comes from this same value being non-null.
        val replyInfo: ChatReplyInfoVo = chatReplyInfoVo!!
        // When onLongClick is null, a long press on the reply does nothing.
        ReplyPreviewInMessage(replyInfo, isCurrentUser, { replyCallBack(replyInfo) }, { onLongClick?.invoke(replyInfo) })
      }
      latestMessageCompose?.invoke()
      if (showTime) {
        MessageTimeBubble(userName, sentTime, isCurrentUser, Modifier)
      }
    },
    modifier = modifier.widthIn(max = maxWidth.dp),
    measurePolicy = remember(density, contentSpacing, replyPadding, hasReply, hasContent, showTime, contentOnly) {
      // The remember keys cover every constructor argument, so a fresh policy is built whenever
      // any of them changes.
      ChatMessageReplyPreviewMeasurePolicy(density, hasReply, hasContent, showTime, contentOnly, contentSpacing, replyPadding)
    },
  )
}
