/*
 * Turns one chat-screen callback into a ChatViewModel action, chosen by the integer type fixed
 * when the instance is built. Each call reads the fragment's chatViewModel and casts the argument
 * to the type its branch expects, so a wrong argument type throws ClassCastException. Most
 * branches write updated copies into the view model's state flows. Type 8 returns a Boolean; every
 * other branch returns Unit.
 */
package unnamed

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.chat.attachment.prepare.PickedImage
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.fragments.ChatFragment
import com.daltedex.stepup.fragments.ChatViewModel
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.network.beans.ChatAttachment
import com.daltedex.stepup.stepmodel.FriendInteraction
import kotlinx.coroutines.flow.update
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

// Chat screen callback; [type] selects the action.
class ChatScreenActions(val fragment: ChatFragment, val type: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        // The view model is read on each call, not at construction, so it is whatever the fragment
        // holds at that moment.
        val vm = fragment.chatViewModel
        when (type) {
            0 -> {
                val text = arg as String
                // The note draft is capped at 150 characters, so a 200-character paste keeps only
                // its first 150. update applies the copy against the current input state.
                vm.mutableInputState.update { it.copy(dmRequestNoteDraft = text.take(150)) }
            }
            1 -> {
                val interaction = arg as FriendInteraction
                vm.onFriendInteraction(interaction)
            }
            2 -> {
                val image = arg as PickedImage
                // The pick is dropped, not queued, while the view model reports busy.
                if (!vm.mutableIsBusy.value) {
                    vm.attachmentHandler.attachImage(image, vm.getAttachmentTarget())
                }
            }
            3 -> {
                val selection = arg as KlipySelection
                // A GIF selection also needs a non-empty rendition url; one with an empty url is
                // ignored without notice.
                if (!vm.mutableIsBusy.value && selection.rendition.url.isNotEmpty()) {
                    vm.attachmentHandler.attachKlipySelection(selection)
                }
            }
            4 -> {
                val messageVo = arg as ChatMessageVo
                val isFromMe = messageVo.isFromMe
                // Sender id and name come from the current user for my own messages and from the
                // friend otherwise.
                val senderId = if (isFromMe) vm.currentUserId else vm.friendId
                val senderName = if (isFromMe) ChatViewModel.selfDisplayName() else vm.friendName
                // Only the first attachment feeds the reply preview; with no attachments, both the
                // thumbnail url and the cache key are null.
                val attachment = messageVo.attachments?.firstOrNull()

                // A GIF sets hasGif rather than hasImage. A moderation-flagged message keeps its
                // cache key but loses its thumbUrl and is marked isMediaRemoved.
                val replyingTo = ChatReplyInfoVo(
                    id = messageVo.id,
                    senderName = senderName,
                    message = messageVo.message,
                    senderId = senderId,
                    isDeleted = false,
                    isFromMe = messageVo.isFromMe,
                    hasImage = messageVo.hasAttachments && !messageVo.hasKlipyGifAttachment,
                    hasGif = messageVo.hasKlipyGifAttachment,
                    thumbUrl = if (messageVo.isModerationFlagged || attachment == null) null else attachment.thumbUrl,
                    thumbCacheKey = if (attachment != null) ChatAttachment.cacheKey(messageVo.id, attachment.id) else null,
                    isMediaRemoved = messageVo.isModerationFlagged
                )
                // Only replyingTo changes here; any edit state stays as it was, while type 6
                // clears replyingTo when editing starts.
                val copied = vm.mutableScreenState.value.copy(replyingTo = replyingTo)
                vm.mutableScreenState.value = copied
            }
            5 -> {
                val messageId = arg as String
                val cur = vm.mutableScreenState.value
                // Only records which message the delete dialog concerns; nothing is deleted in
                // this branch.
                vm.mutableScreenState.value = cur.copy(deleteDialogMessageId = messageId)
            }
            6 -> {
                val target = arg as ChatMessageVo
                // A pending attachment is cleared before edit mode starts. The edit text begins as
                // the message's current text, and editRemovesAttachment is reset.
                vm.attachmentHandler.clearAttachment()
                val cur = vm.mutableScreenState.value
                vm.mutableScreenState.value = cur.copy(
                    replyingTo = null,
                    editingMessage = target,
                    editMessageTypingText = target.message,
                    editRemovesAttachment = false
                )
            }
            7 -> {
                val draftText = arg as String
                val cur = vm.mutableScreenState.value
                // Stores the edit text as typed; unlike the note draft in type 0, it is not
                // length-capped.
                vm.mutableScreenState.value = cur.copy(editMessageTypingText = draftText)
            }
            8 -> {
                val messageVo = arg as ChatMessageVo
                // The default of false makes a message with a missing or unparseable createdAt not
                // editable.
                var canEdit = false
                val createdAt = messageVo.createdAt
                if (createdAt != null) {
                    // Example: a message created at 10:00 checked at 10:10 gives 10:10 minus 15 =
                    // 9:55, and 10:00 is after that, so true; checked at 10:16 the bound is 10:01,
                    // so false.
                    try {
                        // Messages stay editable for 15 minutes after they were sent.
                        canEdit = ZonedDateTime.parse(createdAt, DateTimeFormatter.ISO_DATE_TIME)
                            .isAfter(ZonedDateTime.now(ZoneId.systemDefault()).minusMinutes(15L))
                    } catch (e: Exception) {
                        // A parse failure is recorded with the message id and raw timestamp
                        // instead of being thrown, and canEdit stays false.
                        recordException(
                            LoggingTag.CHAT,
                            e,
                            "canEditMessage:${messageVo.id}:$createdAt:${e.message}",
                            true,
                            null
                        )
                    }
                }
                return canEdit
            }
            else -> {
                // Any type not listed above treats the argument as the url of a day's older page.
                val moreUrl = arg as String
                vm.fetchMoreMessages(moreUrl)
            }
        }
        // Every branch except type 8 reaches this line.
        return Unit
    }
}
