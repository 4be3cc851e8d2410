/*
 * Keeps the state of one direct chat and starts the work on it. setup records the friend and
 * launches separate coroutines: mute and draft, message observation, the first load, notification
 * refreshes, the latest-message subscription and an optional jump to a message. Later actions
 * likewise launch on viewModelScope, each with its own failure handler. Results reach the screen
 * through mutableScreenState and mutableInputState, and one-off events through the shared flows.
 * Server pages become day groups in mapDmPageToVos, which first stores the gate, mute and block
 * state that mergeEphemeralDmRequestNote then reads.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.core.generateUuid
import com.daltedex.stepup.stepmodel.FriendInteraction
import com.daltedex.stepup.stepmodel.randomMessage
import android.text.format.DateFormat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.chat.group.GroupChatListUICommand
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.chat.attachment.ChatAttachmentErrors
import com.daltedex.stepup.chat.attachment.ChatAttachmentTarget
import com.daltedex.stepup.chat.attachment.handler.ChatAttachmentHandler
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.launchIOWithGlobalExceptionHandler
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.fragments.chatuimodel.ChatInputState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenEvent
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState
import com.daltedex.stepup.fragments.chatuimodel.MessageOnDateVo
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.repositories.ChatMessageRepository
import com.daltedex.stepup.stepmodel.message.dm.DMBlockRelationship
import com.daltedex.stepup.stepmodel.message.dm.DMBlockState
import com.daltedex.stepup.stepmodel.message.dm.DirectMessageResponse
import com.daltedex.stepup.stepmodel.message.dm.DmChatGate
import com.daltedex.stepup.stepmodel.message.dm.DmChatReason
import com.daltedex.stepup.stepmodel.message.dm.DmRequestAction
import com.daltedex.stepup.stepmodel.message.dm.DmRequestDirection
import com.daltedex.stepup.stepmodel.message.dm.DmRequestError
import com.daltedex.stepup.stepmodel.message.dm.DmRequestErrorBody
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.StepUpUtils
import com.daltedex.stepup.utlities.UserData
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.Response
import unnamed.getStringRes

/** Feed pages are asked for in steps of this many messages. */
internal const val PAGINATION_LIMIT = 30

/**
 * State and actions of the direct chat with one friend. The work itself lives in the
 * ChatViewModel* extension files of this package; this class holds the state they share.
 */
class ChatViewModel : ViewModel() {

    /**
     * Set by setup. Reading it earlier throws UninitializedPropertyAccessException, so
     * getAttachmentTarget and the attachment handler check isInitialized first.
     */
    lateinit var friendId: String
    lateinit var friendType: String
    /**
     * Joined in setup from the non-blank name parts; stays empty when both parts are null or
     * blank.
     */
    var friendName: String = ""
    var friendPhotoUrl: String? = null

    /**
     * Read from UserRepository on every access rather than stored.
     */
    val currentUserId: String
        get() = UserRepository.getUserId()

    /**
     * Public and mutable: the chat screen and the methods here update it directly, and every
     * change replaces the whole ChatScreenState through copy.
     */
    val mutableScreenState = MutableStateFlow(
        ChatScreenState(
            messageOnDateList = emptyList(),
            friendInteraction = null,
            isMuted = false,
            previousMoreItemPosition = 0,
            draftMessage = "",
            replyingTo = null,
            editingMessage = null,
            editMessageTypingText = "",
            editRemovesAttachment = false,
            currentUserId = null,
            deleteDialogMessageId = null,
            isFetchingReplyMessage = false,
            reactionDetailVo = null,
            dmChatGate = DmChatGate.Unknown,
            blockState = DMBlockState.NONE,
            assumeChatEnabled = false,
        )
    )
    val screenState = mutableScreenState.asStateFlow()

    /**
     * Holds the flags that keep onSendDmRequest and onRespondToDmRequest to one call at a time.
     */
    val mutableInputState = MutableStateFlow(ChatInputState("", isSendingDmRequest = false, isRespondingToDmRequest = false))
    val inputState = mutableInputState.asStateFlow()

    /** True while a message is being sent. */
    val mutableIsBusy = MutableStateFlow(false)

    /**
     * A shared flow with no replay, so an event emitted while nothing collects is dropped, not
     * kept for a later collector.
     */
    val screenEvents = MutableSharedFlow<ChatScreenEvent>()
    val screenEventFlow = screenEvents.asSharedFlow()

    /** Scroll commands for the message list. */
    val uiEvents = MutableSharedFlow<GroupChatListUICommand>()

    /** Text typed into the composer, saved as the draft. */
    val sideEffects = MutableSharedFlow<String>()

    /**
     * The first lambda is checked whenever the handler calls it, not once at construction, so it
     * tells whether setup has run by then. Error codes become alert text through
     * ChatAttachmentErrors and showAlert.
     */
    val attachmentHandler = ChatAttachmentHandler(
        viewModelScope,
        { ::friendId.isInitialized },
        { errorCode -> showAlert(ChatAttachmentErrors.getErrorMessage(errorCode)) }
    )

    /**
     * Together with friendId, lets a repeated setup for the same friend return early, while a
     * different friend goes through the whole setup.
     */
    private var isSetUp = false

    /** Starts loading and observing the conversation; later calls for the same friend do nothing. */
    fun setup(
        friendId: String,
        friendType: String,
        firstName: String?,
        lastName: String?,
        goToMessageId: String?,
        assumeChatEnabled: Boolean,
    ) {
        // A call with another friend id passes this guard, replaces the friend fields and starts
        // all the loading again.
        if (isSetUp && this.friendId == friendId) return
        isSetUp = true
        this.friendId = friendId
        this.friendType = friendType
        // Blank parts are dropped before joining with a space. Example: "Ann" and null give "Ann",
        // and so do "Ann" and " ".
        friendName = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
        // Set synchronously before any coroutine starts, so state built later already carries the
        // user id and the assumeChatEnabled flag.
        mutableScreenState.value = mutableScreenState.value.copy(
            assumeChatEnabled = assumeChatEnabled,
            currentUserId = currentUserId,
        )
        // Each launch is independent: a failure in one is logged by its own handler while the
        // others go on, and their order of completion is not fixed.
        viewModelScope.launchIO({
            mutableScreenState.value = mutableScreenState.value.copy(isMuted = cachedMute(friendId))
            loadDraftMessage(friendId)
        }, { logError(LoggingTag.CHAT, it, "chat:setup") })
        viewModelScope.launchIO({ observeMessages(friendId) }, { logError(LoggingTag.CHAT, it, "observeMessages") })
        viewModelScope.launchIO({
            loadMessages()
            // Opening a chat with a request from the friend marks that request as read.
            val gate = mutableScreenState.value.dmChatGate
            // The gate is read only after loadMessages returns within this coroutine, so it
            // reflects whatever that load stored.
            if (gate is DmChatGate.Disabled && gate.reason == DmChatReason.REQUEST_RECEIVED) maybeMarkIncomingRequestRead()
        }, { logError(LoggingTag.CHAT, it, "loadMessages") })
        viewModelScope.launchIO({ refreshChatEventsOnNotificationReceived() }, { onRefreshChatEventsFailed(it) })
        viewModelScope.launchIO({ subscribeToLatestMessage() }, { subscribeToLatestMessageError(it) })
        // A null goToMessageId is passed through as is; the error handler receives an empty string
        // for it.
        viewModelScope.launchIO({ handleGoToMessageId(goToMessageId) }, { handleScrollToMessageError(it, goToMessageId.orEmpty()) })
    }

    /** Reloads the conversation, e.g. after the friend was unblocked. */
    fun rebindUid() {
        viewModelScope.launchIO({ loadMessages() }, { logError(LoggingTag.CHAT, it, "rebindUid") })
    }

    /**
     * Uses the friendId stored by setup, so it must not run before setup.
     */
    suspend fun loadMessages() = loadMessages(friendId)

    fun onMessageChanged(message: String) {
        // The draft is updated in state at once, before the coroutine forwards the text through
        // emitMessageChanged.
        mutableScreenState.value = mutableScreenState.value.copy(draftMessage = message)
        viewModelScope.launchIO({ emitMessageChanged(message) }, { logMessageChangedError(message, it) })
    }

    fun showAlert(message: String) {
        viewModelScope.launchIO({ showAlertWithOkAction(message) }, { logError(LoggingTag.CHAT, it, "showAlert") })
    }

    fun scrollToMessageId(messageId: String) {
        viewModelScope.launchIO({ runScrollToMessage(messageId) }, { handleScrollToMessageError(it, messageId) })
    }

    /** Blocked in either direction. */
    fun isBlocked(): Boolean = mutableScreenState.value.blockState.isBlocked()

    fun onReactionPicked(message: ChatMessageVo, emoji: String) {
        viewModelScope.launchIOWithGlobalExceptionHandler({ reactToMessage(message, emoji) }, LoggingTag.CHAT, "chat:reactToMessage")
    }

    fun deleteMessage(messageId: String) {
        // isSending is set and the dialog id cleared before the delete runs, so the dialog
        // disappears at once while the delete is in progress.
        mutableScreenState.value = mutableScreenState.value.copy(isSending = true, deleteDialogMessageId = null)
        viewModelScope.launchIO({ ChatViewModelDeleteMessage(this@ChatViewModel, messageId)() }, { logError(LoggingTag.CHAT, it, "deleteMessage") })
    }

    fun editMessage(message: ChatMessageVo, text: String?, isImageOnly: Boolean, tag: String) {
        // Edit mode ends immediately. The job gets message, text and tag as arguments, so it does
        // not need the cleared state.
        mutableScreenState.value = mutableScreenState.value.copy(
            editingMessage = null, editMessageTypingText = "", editRemovesAttachment = false,
        )
        viewModelScope.launchIO({ ChatViewModelEditMessage(this@ChatViewModel, message, text, isImageOnly, tag)() }, { logError(LoggingTag.CHAT, it, "editMessage") })
    }

    fun fetchMoreMessages(url: String) {
        viewModelScope.launchIO({ ChatViewModelFetchMoreMessages(this@ChatViewModel, url)() }, { logError(LoggingTag.CHAT, it, "fetchMoreMessages") })
    }

    fun blockFromDmRequest() {
        viewModelScope.launchIO({ ChatViewModelBlockFromDmRequest(this@ChatViewModel)() }, { logError(LoggingTag.CHAT, it, "blockFromDmRequest") })
    }

    fun onOpenGroup(groupId: String) {
        viewModelScope.launchIO({ emitOpenGroup(groupId) }, { logError(LoggingTag.CHAT, it, "onOpenGroup") })
    }

    /** A blank note is refused with a snackbar; otherwise the request is sent once at a time. */
    fun onSendDmRequest() {
        val input = mutableInputState.value
        // Example: while a request is still sending, a second tap returns here; a note of two
        // spaces trims to empty and only triggers the snackbar.
        if (input.isSendingDmRequest) return
        val note = input.dmRequestNoteDraft.trim()
        if (note.isEmpty()) {
            viewModelScope.launchIO({ emitDmRequestSnackbar() }, { logError(LoggingTag.CHAT, it, "sendDmRequest") })
            return
        }
        // The flag is raised before the launch, so a tap that arrives before the coroutine starts
        // is already rejected.
        mutableInputState.value = input.copy(isSendingDmRequest = true)
        viewModelScope.launchIO({ sendDmRequest(note) }, { handleSendDmRequestError(it) })
    }

    /** Sends text, with the id it is logged under; mutableIsBusy is cleared when the send ends. */
    fun sendMessage(requestId: String, text: String, replyToId: String?) {
        // In this method mutableIsBusy is reset only in the failure handler, together with logging
        // under the request id.
        viewModelScope.launchIO({ sendMessageAndRefresh(requestId, text, replyToId) }, {
            mutableIsBusy.value = false
            logError(LoggingTag.CHAT, it, "$requestId sendMessage")
        })
    }

    fun sendWithKlipyGif(requestId: String, caption: String, replyToId: String?, selection: KlipySelection) {
        viewModelScope.launchIO({ SendWithKlipyGif(requestId, this@ChatViewModel, caption, replyToId, selection).send() },
            { logError(LoggingTag.CHAT, it, "$requestId sendWithKlipyGif") })
    }

    fun sendWithAttachment(requestId: String, target: ChatAttachmentTarget.Direct, caption: String, source: String?, replyToId: String?) {
        viewModelScope.launchIO({ SendWithAttachment(this@ChatViewModel, requestId, target, caption, source, replyToId).send() },
            { logError(LoggingTag.CHAT, it, "$requestId sendWithAttachment") })
    }

    /** Sends the interaction as one of its one-to-one messages. */
    fun onFriendInteraction(interaction: FriendInteraction) {
        // A fresh uuid serves as the request id, and no message is replied to.
        sendMessage(generateUuid(), interaction.randomMessage(), null)
    }

    /** A send that could not start puts the text back and says why. */
    fun onSendFailed(text: String, message: String) {
        viewModelScope.launchIO({ restoreComposerAfterFailedSend(text, message) }, { logError(LoggingTag.CHAT, it, "onSendFailed") })
    }

    /** Accepts or denies the friend's request, one answer at a time. */
    fun onRespondToDmRequest(action: DmRequestAction) {
        if (mutableInputState.value.isRespondingToDmRequest) return
        // The flag is raised before launching, so a second answer is rejected even before the
        // first coroutine runs.
        mutableInputState.value = mutableInputState.value.copy(isRespondingToDmRequest = true)
        viewModelScope.launchIO({ respondToDmRequest(action) }, { onRespondToDmRequestFailed(action, it) })
    }

    fun onShowReactionDetails(message: ChatMessageVo) {
        viewModelScope.launchIO({ showReactionDetails(message) }, { logError(LoggingTag.CHAT, it, "showReactionDetails") })
    }

    fun onRemoveReactionFromDetails(reactionDetail: ReactionDetailVo) {
        viewModelScope.launchIO({ removeReactionFromDetails(reactionDetail) }, { logError(LoggingTag.CHAT, it, "removeReactionFromDetails") })
    }

    fun dismissReactionDetails() {
        // Hiding the details is only a state change; nothing is launched.
        mutableScreenState.value = mutableScreenState.value.copy(reactionDetailVo = null)
    }

    /** The attachment goes to this friend's direct chat. */
    fun getAttachmentTarget(): ChatAttachmentTarget.Direct? =
        if (::friendId.isInitialized) ChatAttachmentTarget.Direct(friendId, friendType) else null

    /** Index of the message in the list as the screen shows it (newest first), or null. */
    fun findMessagePosition(messageId: String): Int? {
        // Example: days D1 with messages a, b and D2 with message c, where D1 has a more link and
        // D2 does not. After reversing, c gets 0 and D2's header 1, then b gets 2 and a 3, and
        // D1's header and more row take 4 and 5. So a maps to 3. Each day's header and more row
        // are counted after its messages.
        var index = 0
        for (day in mutableScreenState.value.messageOnDateList.reversed()) {
            for (message in day.chatMessageVos.reversed()) {
                if (message.id == messageId) return index
                index++
            }
            // The date header, then the "more messages" row when the day has one.
            index++
            if (!day.more.isNullOrEmpty()) index++
        }
        // Null when no day holds the id, including when the list is empty.
        return null
    }

    /** Fetches the feed, stores it for observeMessages and returns the server's answer. */
    suspend fun loadDirectMessages(friendId: String): DirectMessageResponse =
        ChatMessageRepository.getAndStoreChatHistory(currentUserId, friendId, null)

    /** Applies the gate, mute and block state of the response and maps its feed. */
    suspend fun mapDmPageToVos(friendId: String, response: DirectMessageResponse): List<MessageOnDateVo> {
        // A mutual block counts as blocked by me; a missing relationship or block value, or any
        // other value, means no block.
        val blockState = when (response.relationship?.block) {
            DMBlockRelationship.BLOCKED_BY_ME, DMBlockRelationship.BLOCKED_MUTUAL -> DMBlockState.BLOCKED_BY_ME
            DMBlockRelationship.BLOCKED_BY_THEM -> DMBlockState.BLOCKED_BY_THEM
            else -> DMBlockState.NONE
        }
        // Written before mapping, because mergeEphemeralDmRequestNote reads dmChatGate from this
        // state to find the pending request's note.
        mutableScreenState.value = mutableScreenState.value.copy(
            dmChatGate = DmChatGate.fromResponse(response.allowChat, response.reason, response.dmRequestState),
            isMuted = response.mute,
            blockState = blockState,
        )
        // Read once per page and used for every message's time text.
        val is24Hour = DateFormat.is24HourFormat(AppModule.getApplicationContext())
        return mergeEphemeralDmRequestNote(response.feed.map { it.toMessage(friendId, currentUserId, getFallbackText(), friendName, is24Hour) })
    }

    suspend fun onAttachmentUploadFailed(messageKey: String, errorCode: ErrorCode, caption: String) {
        // The key and code are wrapped in an exception only so that logError gets a throwable;
        // nothing is thrown.
        logError(LoggingTag.CHAT, IllegalStateException("$messageKey upload failed: $errorCode"), "sendWithAttachment")
        restoreComposerAfterFailedSend(caption, ChatAttachmentErrors.getErrorMessage(errorCode))
    }

    /** Puts the unsent text back into the composer, keeps it as the draft and tells why. */
    suspend fun restoreComposerAfterFailedSend(text: String, message: String) {
        // The draft goes into state first, then the text-only overload runs, and the snackbar is
        // emitted last, after the draft is back in state.
        mutableScreenState.value = mutableScreenState.value.copy(draftMessage = text)
        restoreComposerAfterFailedSend(text)
        screenEvents.emit(ChatScreenEvent.ShowSnackbar(message))
    }

    fun myProfilePictureUrl(): String? = currentUserPhotoUrl()

    /**
     * Days in date order, each day's messages by time and then id. The note of a pending DM request
     * joins the day it was sent on, as a message of its sender, until the request is answered.
     */
    fun mergeEphemeralDmRequestNote(messages: List<MessageOnDateVo>): List<MessageOnDateVo> {
        // Only a Disabled gate can carry the request. Any other gate, a blank note or a missing
        // createdAt leaves the days as given, apart from the sorting at the end.
        val request = (mutableScreenState.value.dmChatGate as? DmChatGate.Disabled)?.dMRequestState
        val note = request?.note?.takeIf { it.isNotBlank() }
        val createdAt = request?.createdAt
        val days = if (note == null || createdAt == null) messages else {
            // createdAt must be an ISO date-time; anything else makes parse throw, and the whole
            // mapping fails.
            val sentAt = ZonedDateTime.parse(createdAt, DateTimeFormatter.ISO_DATE_TIME)
            val isFromMe = request.directionEnum == DmRequestDirection.OUTGOING
            // The note is shown as the current user's message for an outgoing request and as the
            // friend's otherwise, with its time taken from createdAt.
            val noteVo = ChatMessageVo(
                note, StepUpUtils.formatTime(createdAt, DateFormat.is24HourFormat(AppModule.getApplicationContext())),
                isFromMe, "dm_request_note_id", senderId = if (isFromMe) currentUserId else friendId, createdAt = createdAt,
            )
            // The request instant is moved to the device's zone before its date is taken. Example:
            // 23:30 UTC falls on the next day in a zone two hours ahead.
            val date = sentAt.withZoneSameInstant(ZoneId.systemDefault()).toLocalDate().format(StepUpUtils.getDateFormatter())
            // If no day has that date, a new group holding only the note is appended, with no more
            // link; otherwise the note is added to the matching day.
            if (messages.none { it.date == date }) messages + MessageOnDateVo("", date, date, listOf(noteVo), null)
            else messages.map { if (it.date == date) it.copy(chatMessageVos = it.chatMessageVos + noteVo) else it }
        }
        // Appending can break the order, so every day's messages are re-sorted with
        // chatMessageOrder and the days with sortedByDate.
        return days.map { it.copy(chatMessageVos = it.chatMessageVos.sortedWith(chatMessageOrder)) }.sortedByDate()
    }

    /**
     * create returns a new ChatViewModel cast to the requested type, so it must be asked only for
     * ChatViewModel.
     */
    class Factory(private val fragment: Fragment) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatViewModel() as T
    }

    companion object {
        /**
         * Resolved on every read, so it follows the current string resources.
         */
        val genericErrorMessage: String
            get() = getStringRes(R.string.something_went_wrong)

        val offlineMessage: String
            get() = getStringRes(R.string.no_internet_error)

        fun networkErrorMessage(): String = offlineMessage

        /** How the current user is named in replies. */
        fun getFallbackText(): String = getStringRes(R.string.you)

        fun selfDisplayName(): String = getFallbackText()

        /**
         * The stored value "nullOrEmpty" is treated as no picture and yields null.
         */
        fun currentUserPhotoUrl(): String? =
            UserData(AppModule.getApplicationContext()).profilePicUrl.takeUnless { it == "nullOrEmpty" }

        /** Reads the typed error of a failed DM request call; null for a 2xx. */
        fun parseErrorResponse(response: Response<*>): DmRequestError? {
            // A successful response has no error body, and a body that fails to read or parse
            // yields null. In both cases only the status code reaches DmRequestError.from.
            val body = try {
                response.errorBody()?.string()?.let { AppModule.gsonLenient.fromJson(it, DmRequestErrorBody::class.java) }
            } catch (e: Exception) {
                null
            }
            return DmRequestError.from(response.code(), body)
        }

        /**
         * Each known error maps to its own string; null and any other error get the generic
         * message.
         */
        fun errorMessageFor(error: DmRequestError?): String = when (error) {
            DmRequestError.Blocked -> getStringRes(R.string.dm_blockedby_message)
            DmRequestError.RequestsDisabled -> getStringRes(R.string.the_action_you_requested_is_not_allowed)
            DmRequestError.RateLimited -> getStringRes(R.string.gif_rate_limited)
            DmRequestError.InvalidNote -> getStringRes(R.string.dm_request_need_message)
            DmRequestError.Unauthorized -> getStringRes(R.string.action_not_allowed_error_message)
            else -> genericErrorMessage
        }
    }
}
