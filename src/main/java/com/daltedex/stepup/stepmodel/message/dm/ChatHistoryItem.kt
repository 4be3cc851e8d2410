/*
 * Turns one day of chat history, as it arrives, into a MessageOnDateVo for display. toMessage
 * reverses the day's messages and maps each one to a ChatMessageVo. Each mapped message gets a
 * formatted time, an optional reply preview, the current user's reaction and calls to
 * ChatModeration for removed or flagged media. The day's text is blanked for today's items while
 * the friend is in a mystery-mode group.
 */
package com.daltedex.stepup.stepmodel.message.dm

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.fragments.chatuimodel.MessageOnDateVo
import com.daltedex.stepup.network.beans.ChatModeration
import com.daltedex.stepup.stepmodel.toReactionsMap
import com.daltedex.stepup.utlities.GroupUtils
import com.daltedex.stepup.utlities.StepUpUtils
import java.time.LocalDate

data class ChatHistoryItem(
    val date: String,
    val dateText: String,
    val text: String?,
    val summary: String?,
    val messages: List<ChatMessage>?,
    val more: String?
) {
    suspend fun toMessage(
        friendId: String,
        currentUserId: String,
        youLabel: String,
        friendDisplayName: String,
        isTimeIn24HourFormat: Boolean
    ): MessageOnDateVo {
        // If date does not parse with the app's date formatter, the exception is caught and the
        // item counts as not today, so its text stays visible.
        val isTodayGroupMessage = try {
            val messageDate = LocalDate.parse(date, StepUpUtils.getDateFormatter())
            messageDate == LocalDate.now()
        } catch (e: Exception) {
            false
        }
        // Today's text is hidden while the friend is in a mystery-mode group
        val inMysteryMode = isTodayGroupMessage && GroupUtils.isUserInMysteryModeGroup(friendId)

        // Messages are reversed before mapping, so the output order is the opposite of the
        // received order; a null messages list yields an empty list.
        val messageItems = messages?.reversed()?.map { dmMessage ->
            val time = StepUpUtils.formatTime(dmMessage.dateTime, isTimeIn24HourFormat)
            val isFromMe = dmMessage.sender == currentUserId
              // A reply preview is built only when both replyTo and replyToMessage are non-null;
              // otherwise replyToInfoVo is null.
              val replyInfo = dmMessage.replyTo?.let { replyId ->
                  dmMessage.replyToMessage?.let { dto ->
                      val isReplyFromMe = dto.senderId == currentUserId
                      val replyMediaRemoved = dto.isMediaRemoved
                      // For a reply whose media was removed, evictFlaggedImages gets the reply id
                      // with no attachment list, and thumbUrl below is set to null.
                      if (replyMediaRemoved) ChatModeration.evictFlaggedImages(replyId, null)
                      ChatReplyInfoVo(
                          id = replyId,
                          senderName = if (isReplyFromMe) youLabel else friendDisplayName,
                          message = dto.text,
                          senderId = dto.senderId,
                          isDeleted = dto.deleted == true,
                          isFromMe = isReplyFromMe,
                          hasImage = dto.hasImage == true,
                          hasGif = dto.hasGif == true,
                          isMediaRemoved = replyMediaRemoved,
                          thumbUrl = if (replyMediaRemoved) null else dto.thumbUrl,
                          thumbCacheKey = dto.thumbCacheKey(replyId)
                      )
                  }
              }
              val attachments = dmMessage.attachments
              // A null moderation counts as not flagged, so evictFlaggedImages is called only for
              // an explicit flag; attachments are still passed on to the view object unchanged.
              if (dmMessage.moderation?.isFlagged == true) {
                  ChatModeration.evictFlaggedImages(dmMessage.id, attachments)
              }
              val reactions = dmMessage.reactions?.toReactionsMap()
              // The key of the first entry whose value contains currentUserId becomes
              // myReactionEmoji; if the user appears under several keys, only the first in
              // iteration order counts, and no reactions gives null.
              val currentUserEmoji = reactions?.entries
                  ?.firstOrNull { currentUserId in it.value }
                  ?.key
              ChatMessageVo(
                  message = dmMessage.message,
                  time = time,
                  isFromMe = isFromMe,
                  id = dmMessage.id,
                  senderId = dmMessage.sender,
                  createdAt = dmMessage.dateTime,
                  replyToInfoVo = replyInfo,
                  reactions = reactions,
                  myReactionEmoji = currentUserEmoji,
                  attachments = attachments,
                  moderation = dmMessage.moderation
              )
        } ?: emptyList()

        return MessageOnDateVo(
            date = date,
            text = if (inMysteryMode) "" else text ?: "",
            dateText = dateText,
            chatMessageVos = messageItems,
            more = more
        )
    }
}
