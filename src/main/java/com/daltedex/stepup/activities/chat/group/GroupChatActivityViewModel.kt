/*
 * Runs a group chat screen: it seeds input state from saved-state arguments, starts background
 * collectors in init, and loads messages through one fetch queue. fetchMessages only checks
 * connectivity and pushes a FetchRequest onto fetchRequests. A collector started in init runs
 * performFetchMessages for each request in turn; that method first shows the cached first page
 * when nothing is loaded, then merges the network page into the list by message id and rebuilds
 * date headers and sender runs with newListByInsertingDateHeaders. Screen state lives in
 * mutableUiState and mutableInputState, always replaced whole through copy, while one-off commands
 * go out through events via sendUICommand. A null continuationToken marks that no page has loaded
 * yet, and both paging and first-page caching depend on it.
 */
package com.daltedex.stepup.activities.chat.group

import android.text.format.DateFormat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.emptyMessagingState
import com.daltedex.stepup.base.messagingStateWithText
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.compose.model.ScrollEvent
import com.daltedex.stepup.chat.attachment.ChatAttachmentErrors
import com.daltedex.stepup.chat.attachment.ChatAttachmentTarget
import com.daltedex.stepup.chat.attachment.handler.ChatAttachmentHandler
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.launchMainWithGlobalExceptionHandler
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.fragments.chatuimodel.DateHeaderVo
import com.daltedex.stepup.fragments.v2.GroupChatVo
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ChatModeration
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.repositories.InboxRepository
import com.daltedex.stepup.stepeventmanager.EventManager
import com.daltedex.stepup.stepmodel.toReactionsMap
import com.daltedex.stepup.stepmodel.inbox.GroupChatResponse
import com.daltedex.stepup.stepmodel.inbox.GroupMessage
import com.daltedex.stepup.stepmodel.inbox.GroupUser
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.StepUpUtils
import com.daltedex.stepup.utlities.getAppLocale
import com.daltedex.stepup.utlities.localDateToEpochMillisSystem
import com.daltedex.stepup.utlities.parseIso8601
import com.daltedex.stepup.utlities.createSharedFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.TextStyle
import unnamed.getStringRes
// The members below start these collectors; the aliases keep the calls off the members' own names.
import com.daltedex.stepup.activities.chat.group.refreshInboxEventsOnNotificationReceived as collectNotifications
import com.daltedex.stepup.activities.chat.group.subscribeToLatestMessage as collectTypedMessages
import com.daltedex.stepup.activities.chat.group.subscribeToScroll as collectScrollEvents
import unnamed.logWithTag

class GroupChatActivityViewModel(
    savedStateHandle : SavedStateHandle
) : ViewModel() {
    /**
     * Read from AppUtils on first access and then reused; getCurrentUserId is the only reader
     * here.
     */
    private val userId: String by lazy {
        AppUtils.getUserId(AppModule.getApplicationContext())
    }

    /**
     * Resolved once at construction and used as a fallback reply sender name in toChatMessageVo.
     */
    @JvmField internal val unknownUserLabel = getStringRes(R.string.text_unknown_user)

    /**
     * The handler receives the scope, an availability check that is true only while
     * getChatAttachmentTarget finds a non-blank group id, and an error callback that turns error
     * codes into toast commands.
     */
    @JvmField internal val attachmentHandler = ChatAttachmentHandler(
        viewModelScope,
        { getChatAttachmentTarget() != null },
        { errorCode -> sendUICommand(GroupChatActivityUICommand.ShowToast(ChatAttachmentErrors.getErrorMessage(errorCode))) }
    )
    val attachmentState = attachmentHandler.uiState

    /**
     * Set by fetchSettingsData around the banned-people request; the error path also resets it so
     * it cannot stay true after a failure.
     */
    @JvmField internal val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    /**
     * Missing string arguments become empty strings, missing chat and taunt flags default to
     * enabled, mystery mode defaults to off, and goToMessageId stays null. A blank groupId skips
     * mute restore and leaves no attachment target.
     */
    @JvmField internal val mutableInputState = MutableStateFlow(
        GroupChatInputState(
            groupId = savedStateHandle.get<String>("groupId").orEmpty(),
            groupName = savedStateHandle.get<String>("groupName").orEmpty(),
            isChatEnabled = savedStateHandle.get<Boolean>("isChatEnabled") ?: true,
            isTauntEnabled = savedStateHandle.get<Boolean>("isTauntEnabled") ?: true,
            isMysteryModeEnabled = savedStateHandle.get<Boolean>("isMysteryModeEnabled") ?: false,
            goToMessageId = savedStateHandle.get<String>("goToMessageId")
        )
    )

    val inputState = mutableInputState.asStateFlow()

    /**
     * Starts on the chat route with empty user maps; performFetchMessages or loadCachedFirstPage
     * fills the maps later.
     */
    @JvmField internal val mutableUiState = MutableStateFlow(GroupChatActivityUIState(
        hasReactedMessageId = null,
        showOnlySettingsScreen = savedStateHandle.get<Boolean>("showOnlySettings") ?: false,
        currentScreen = GroupChatScreenRoute.ChatRoute,
        userIdToDisplayName = emptyMap(),
        userIdToProfilePictureUrl = emptyMap()
    )
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * No replay and no buffer, so a command emitted while nothing collects is dropped, and emit
     * suspends until collectors take it. That is why sendUICommand emits from a launched
     * coroutine.
     */
    internal val events = MutableSharedFlow<GroupChatActivityUICommand>()
    val eventsFlow: SharedFlow<GroupChatActivityUICommand> = events

    internal val commands = MutableSharedFlow<GroupChatListUICommand>()
    /**
     * Overwritten in init from the system clock setting and read by formatTimeWithEditedLabel.
     */
    private var is24HourFormat: Boolean = true

    internal val attachmentSignals = createSharedFlow<ScrollEvent>()
    internal val refreshSignals = createSharedFlow<String>()
    /**
     * Holds replay 1 plus 1 extra slot, so at most two requests wait while the collector is busy;
     * a third pushes out the oldest, and tryEmit never fails. The replay slot also hands the
     * initial request from loadGroupData to the collector if it subscribes later.
     */
    internal val fetchRequests = MutableSharedFlow<FetchRequest>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    internal val persistLock = Mutex()

    /**
     * Holds the latest scroll-to-message launch so a new click can cancel the previous one.
     */
    private var scrollJob: Job? = null

    /**
     * Null until a page arrives. performFetchMessages uses null to decide whether to load the
     * cached page, whether to store the response as the first page and whether to take the
     * server's token.
     */
    internal var continuationToken: String? = null

    /**
     * Each step after the format read launches its own coroutine and returns at once. This means
     * the fetch from loadGroupData may be emitted before subscribeToFetchMessages starts
     * collecting, which the replay slot of fetchRequests covers.
     */
    init {
        is24HourFormat = DateFormat.is24HourFormat(AppModule.applicationContext())
        mutableUiState.value = mutableUiState.value.copy(currentUserId = getCurrentUserId())
        val groupId = mutableInputState.value.groupId
        if (groupId.isNotBlank()) {
            restoreMuteFromCache(groupId)
        }
        loadGroupData()
        refreshInboxEventsOnNotificationReceived()
        startPolling()
        subscribeToScroll()
        subscribeToLatestMessage()
        subscribeToFetchMessages()
        clearAttachmentWhenChatLocked()
        fetchSettingsData()
        loadDraftMessage()
    }

    /**
     * Reads the cached preview for the group; with no cached entry the default isMuted in the UI
     * state is kept.
     */
    private fun restoreMuteFromCache(groupId: String) {
        viewModelScope.launchIO(block = {
            val muted = GroupsState.getGroupChatPreviewInfo(groupId)?.isMuted ?: return@launchIO
            mutableUiState.value = mutableUiState.value.copy(isMuted = muted)
        }, onError = {
            recordException(LoggingTag.CHAT, it, "restoreMuteFromCache: ${it.message}", true, null)
        })
    }

    /**
     * Requests the latest page without forced scrolling. goToMessageId fills the callerForLogging
     * parameter, so here it only shows up in the fetch log.
     */
    private fun loadGroupData() {
        viewModelScope.launchIO(block = {
            fetchMessages(FetchDirection.LATEST(false), mutableInputState.value.goToMessageId)
        }, onError = {
            recordException(LoggingTag.CHAT, it, "loadGroupData: ${it.message}", true, null)
        })
    }

    /**
     * Like the collectors below, it runs on the IO dispatcher and records failures under the CHAT
     * tag.
     */
    private fun refreshInboxEventsOnNotificationReceived() {
        viewModelScope.launchIO(block = {
            collectNotifications()
        }, onError = {
            recordException(LoggingTag.CHAT, it, "refreshInboxEventsOnNotificationReceived: ${it.message}", true, null)
        })
    }

    private fun startPolling() {
        // The one-argument call inside the block resolves to a function that takes the coroutine
        // scope, not to this no-argument member.
        viewModelScope.launchIO(block = {
            startPolling(this)
        }, onError = {
            recordException(LoggingTag.CHAT, it, "startPolling: ${it.message}", true, null)
        })
    }

    private fun subscribeToScroll() {
        viewModelScope.launchIO(block = {
            collectScrollEvents()
        }, onError = {
            recordException(LoggingTag.CHAT, it, "subscribeToScroll: ${it.message}", true, null)
        })
    }

    private fun subscribeToLatestMessage() {
        viewModelScope.launchIO(block = {
            collectTypedMessages()
        }, onError = {
            recordException(LoggingTag.CHAT, it, "subscribeToLatestMessage: ${it.message}", true, null)
        })
    }

    private fun subscribeToFetchMessages() {
        // collect suspends while performFetchMessages runs, so fetches never overlap; later
        // requests wait in the fetchRequests buffer.
        viewModelScope.launchIO(block = {
            fetchRequests.collect { request ->
                performFetchMessages(request.direction, request.callerForLogging)
            }
        }, onError = {
            recordException(LoggingTag.CHAT, it, "subscribeToFetchMessages: ${it.message}", true, null)
        })
    }

    private fun clearAttachmentWhenChatLocked() {
        viewModelScope.launchMainWithGlobalExceptionHandler({
            // Runs on the main dispatcher. The initial state value counts too, so a chat opened
            // with isChatEnabled false clears the attachment straight away.
            inputState.collect { state ->
                if (!state.isChatEnabled) {
                    attachmentHandler.clearAttachment()
                }
            }
        }, LoggingTag.CHAT, "clearAttachmentWhenChatLocked")
    }

    private fun fetchSettingsData() {
        // The loading flag is cleared on both the success and the error path.
        viewModelScope.launchIO(block = {
            mutableLoading.value = true
            fetchBannedPeople()
            mutableLoading.value = false
        }, onError = {
            mutableLoading.value = false
        })
    }

    private fun loadDraftMessage() {
        viewModelScope.launchIO(block = {
        }, onError = {
            recordException(LoggingTag.CHAT, it, "loadDraftMessage: ${it.message}", true, null)
        })
    }

    /**
     * Builds the display model for one message. Flagged messages have their images evicted from
     * the image cache first, as a side effect on every mapping. The sender name falls back to the
     * default chat user title when the sender is unknown or blank. Reply info is built only when
     * both replyTo and replyToMessage are present.
     */
    fun toChatMessageVo(
        message: GroupMessage,
        sender: GroupUser?,
        senderLookup: LinkedHashMap<String, GroupUser>,
        isFromMe: Boolean
    ): ChatMessageVo {
        val reactionsMap = message.reactions?.toReactionsMap()
        if (message.moderation?.isFlagged == true) {
            ChatModeration.evictFlaggedImages(message.messageId, message.attachments)
        }
        return ChatMessageVo(
            id = message.messageId,
            message = message.text,
            time = formatTimeWithEditedLabel(
                createdTime = message.createdAt,
                editedTime = message.editedAt,
                isFromMe = isFromMe
            ),
            isFromMe = isFromMe,
            senderId = message.senderId,
            senderType = sender?.type,
            senderFirstName = sender?.firstName,
            senderLastName = sender?.lastName,
            senderName = sender?.fullName?.takeIf { it.isNotBlank() }
                ?: AppModule.applicationContext().getString(R.string.title_chat_default_user),
            profilePictureUrl = sender?.profilePictureUrl,
            createdAt = message.createdAt,
            isGroupChat = true,
            replyToInfoVo = if (message.replyTo != null && message.replyToMessage != null) {
                val replyToSenderId = message.replyToMessage.senderId
                // When the replied-to message lost its media, its cached image is evicted and
                // thumbUrl is set to null so no stale thumbnail is shown.
                val mediaRemoved = message.replyToMessage.isMediaRemoved()
                if (mediaRemoved) {
                    ChatModeration.evictFlaggedImages(message.replyTo, null)
                }
                ChatReplyInfoVo(
                    id = message.replyTo,
                    senderName = if (replyToSenderId == getCurrentUserId()) senderLookup[replyToSenderId]?.fullName ?: unknownUserLabel else {
                        senderLookup[replyToSenderId]?.fullName ?: getStringRes(R.string.title_chat_default_user)
                    },
                    message = message.replyToMessage.text,
                    senderId = replyToSenderId,
                    isDeleted = message.replyToMessage.deleted == true,
                    isFromMe = replyToSenderId == getCurrentUserId(),
                    hasImage = message.replyToMessage.hasImage == true,
                    hasGif = message.replyToMessage.hasGif == true,
                    thumbUrl = if (mediaRemoved) null else message.replyToMessage.thumbUrl,
                    thumbCacheKey = message.replyToMessage.thumbCacheKey(message.replyTo),
                    isMediaRemoved = mediaRemoved
                )
            } else null,
            reactions = reactionsMap,
            myReactionEmoji = reactionsMap?.entries?.firstOrNull { it.value.contains(getCurrentUserId()) }?.key,
            attachments = message.attachments,
            moderation = message.moderation
        )
    }

    /**
     * Offline, it sets an error message state with no-internet text and returns without a request.
     * Online, it delegates to the overload that takes this view model, and failures go to
     * fetchBannedPeopleFailure.
     */
    fun fetchBannedPeople() {
        if (!NetworkModule.isNetworkAvailable()) {
            mutableUiState.value = mutableUiState.value.copy(
                bannedPeopleLoading = false,
                bannedPeopleMessageState = messagingStateWithText {
                    AppModule.applicationContext().getString(
                        R.string.error_no_internet_short
                    )
                }
            )
            return
        }
        viewModelScope.launchIO(block = {
            fetchBannedPeople(this@GroupChatActivityViewModel)
        }, onError = {
            fetchBannedPeopleFailure(this@GroupChatActivityViewModel, it)
        })
    }

    fun fetchMessages(direction: FetchDirection, callerForLogging: String? = null) {
        // No internet: tell the user instead of queueing a fetch
        if (!NetworkModule.isNetworkAvailable()) {
            viewModelScope.launchIO(block = {
                sendUICommand(GroupChatActivityUICommand.ShowToast(AppModule.applicationContext().getString(R.string.label_no_internet_try_again)))
            }, onError = {
                recordException(LoggingTag.CHAT, it, "fetchMessages: $direction ${it.message}", true, null)
            })
            return
        }
        // The result of tryEmit is ignored because the DROP_OLDEST buffer always accepts the
        // value.
        val fetchRequest = FetchRequest(direction,callerForLogging)
        fetchRequests.tryEmit(fetchRequest)
    }


    /**
     * Cancels the pending scroll launch and drops any attachment; the other coroutines end with
     * viewModelScope.
     */
    override fun onCleared() {
        scrollJob?.cancel()
        attachmentHandler.clearAttachment()
    }

    internal fun getCurrentUserId(): String {
        return userId
    }

    /**
     * The edited time wins over the created time, and with neither it returns an empty string. A
     * parse failure is recorded and gives an empty time part. For example, a message created at
     * 10:00 and edited at 10:05 shows "<edited label> · 10:05" for the sender and "10:05 · <edited
     * label>" for others.
     */
    fun formatTimeWithEditedLabel(createdTime: String?, editedTime: String?, isFromMe: Boolean) : String {
        val isTimeIn24HourFormat = is24HourFormat
        val timestamp = editedTime ?: createdTime ?: return ""

        val formattedTime = try {
            StepUpUtils.formatTime(timestamp,isTimeIn24HourFormat)
        } catch (e: Exception) {
            recordException(
                LoggingTag.CHAT,
                e,
                "formatTimeWithEditedLabel: Failed to parse time: $timestamp isTimeIn24HourFormat:$isTimeIn24HourFormat",
                true,
                null
            )
            ""
        }

        if (editedTime != null) {
            val editedLabel = getStringRes(R.string.label_edited)
            // Own messages show the label before the time, others after it
            return if (isFromMe) {
                "$editedLabel · $formattedTime"
            } else {
                "$formattedTime · $editedLabel"
            }
        }
        return formattedTime
    }

    /**
     * Null for a blank group id; the attachment handler's availability check relies on this.
     */
    fun getChatAttachmentTarget(): ChatAttachmentTarget? {
        val gid = mutableInputState.value.groupId
        return if (gid.isNotBlank()) ChatAttachmentTarget.Group(gid) else null
    }

    fun clearAlert() {
        mutableUiState.value = mutableUiState.value.copy(alert = null)
    }

    /**
     * Applies the cached chat and taunt flags, with missing values treated as enabled, even when
     * the cache has no messages. Items and user maps change only for a non-empty cached page. The
     * user maps are then replaced rather than merged, and shouldScrollToBottom is set.
     */
    suspend fun loadCachedFirstPage() {
        val cached = GroupsState.getGroupChatFirstPage(mutableInputState.value.groupId)
        cached?.let { response ->
            val chatEnabled = response.isChatEnabled ?: true
            val tauntEnabled = response.isTauntEnabled ?: true
            mutableInputState.value = mutableInputState.value.copy(
                isChatEnabled = chatEnabled,
                isTauntEnabled = tauntEnabled
            )
            val userLookup = response.users.associateByTo(LinkedHashMap()) { it.id }
            val chatMessages = response.messages.map { message ->
                toChatMessageVo(
                    message = message,
                    sender = userLookup[message.senderId],
                    senderLookup = userLookup,
                    isFromMe = message.senderId == getCurrentUserId()
                )
            }
            if (chatMessages.isNotEmpty()) {
                val mutated = newListByInsertingDateHeaders(ArrayList(chatMessages))
                val state = mutableUiState.value
                val displayNames = response.users.associate { it.id to it.fullName }
                val profilePictures = response.users.mapNotNull { user ->
                    user.profilePictureUrl?.let { user.id to it }
                }.toMap()
                mutableUiState.value = state.copy(
                    isEmpty = false,
                    messageState = null,
                    items = mutated,
                    shouldScrollToBottom = true,
                    userIdToDisplayName = displayNames,
                    userIdToProfilePictureUrl = profilePictures
                )
            }
        }
    }

    /**
     * Blank ids are ignored. Cancelling the previous job means only the latest click still waiting
     * to emit sends its command.
     */
    fun onClickScrollToMessageId(messageId: String) {
        if(messageId.isBlank()){
            return
        }
        if (AppModule.isLoggingEnabled()) {
            logWithTag(
                "D:",
                "reply-nav:click:messageId=$messageId items=${mutableUiState.value.items.size} continuationToken=$continuationToken",
                LoggingTag.CHAT
            )
        }
        scrollJob?.cancel()
        scrollJob = viewModelScope.launchIO(block = {
            sendUICommand(GroupChatActivityUICommand.ScrollToMessage(messageId = messageId))
        }, onError = {
            recordException(LoggingTag.CHAT, it, "reply-nav:error:messageId=$messageId", true, null)
        })
    }

    suspend fun performFetchMessages(direction: FetchDirection, callerForLogging: String? = null) {
        // Fetch cached first page for instant messages on first load
        if (mutableUiState.value.items.isEmpty() && continuationToken == null) {
            loadCachedFirstPage()
        }
        val state = mutableUiState.value
        // The refresh indicator shows only when paging older messages under a full list. For
        // example, OLD with 20 items and no message state gives true, while 10 items gives false.
        val showRefreshing = direction == FetchDirection.OLD
            && !state.isEmpty
            && state.messageState == null
            && state.items.size >= 15

        // isEmpty becomes true only while there are no items and no error message state.
        mutableUiState.value = state.copy(
            isEmpty = state.items.isEmpty() && state.messageState == null,
            isRefreshing = showRefreshing
        )

        if (AppModule.isLoggingEnabled()) {
            val directionLabel = if (direction is FetchDirection.OLD) "old" else "latest"
            logWithTag(
                "D:",
                "Fetch:dir:$callerForLogging:$directionLabel:continuationToken:$continuationToken",
                LoggingTag.CHAT
            )
        }

        // Successful bodies are wrapped as success; failures become an ErrorResponse whose Failed
        // code carries the error body and HTTP status.
        val response: Result<GroupChatResponse> =
            executeNetworkCall(
                GroupChatActivityViewModelPerformFetchMessagesResult1(this, direction),
                { Result.success(it) },
                { throwable, errorBody, statusCode ->
                    if (AppModule.isFeatureEnabled()) {
                        logWithTag("D:", "FetchMessage:$direction:error", LoggingTag.CHAT)
                    }
                    Result.failure(ErrorResponse(ErrorCode.Failed(errorBody.orEmpty(), statusCode), throwable as? Exception))
                },
                true
            )

        if (AppModule.isLoggingEnabled()) {
            logWithTag("D:", "Response : ${response.isSuccess}", LoggingTag.CHAT)
        }

        // Failures fall into three cases. An OLD fetch over shown content gets a toast and keeps
        // the list. An empty list gets a message state whose retry action queues the same
        // direction again. Otherwise only the progress flags are cleared.
        if (!response.isSuccess) {
            val e = response.errorOrNull
            if (direction == FetchDirection.OLD) {
                val current = mutableUiState.value
                if (!current.isEmpty && current.messageState == null) {
                    val message = if (e?.errorCode is ErrorCode.NoInternet) {
                        AppModule.applicationContext().getString(R.string.label_no_internet_try_again)
                    } else {
                        AppModule.applicationContext().getString(R.string.error_fetch_messages)
                    }
                    sendUICommand(GroupChatActivityUICommand.ShowToast(message))
                    mutableUiState.value = mutableUiState.value.copy(
                        isEmpty = false,
                        isRefreshing = false
                    )
                    return
                }
            }

            if (mutableUiState.value.items.isEmpty()) {
                mutableUiState.value = mutableUiState.value.copy(
                    isEmpty = false,
                    isRefreshing = false,
                    messageState = emptyMessagingState {
                        fetchMessages(direction)
                    }
                )
                return
            }

            mutableUiState.value = mutableUiState.value.copy(
                isEmpty = false,
                isRefreshing = false
            )
            return
        }

        val body = response.data as GroupChatResponse
        // Cache first-page response for instant load on next visit
        // Only cache if this is the first page (continuationToken not yet set)
        val isFirstPage = continuationToken == null
        if (isFirstPage) {
            GroupsState.storeGroupChatFirstPage(mutableInputState.value.groupId, body)
        }

        // Sync locked state from server response
        val chatEnabled = body.isChatEnabled ?: true
        val tauntEnabled = body.isTauntEnabled ?: true
        mutableInputState.value = mutableInputState.value.copy(
            isChatEnabled = chatEnabled,
            isTauntEnabled = tauntEnabled
        )

        // Captured before merging so a first LATEST load can force a scroll to the bottom later.
        val fetchWasEmpty = mutableUiState.value.items.isEmpty()
        val existingItems = mutableUiState.value.items

        // continuationToken moves on for OLD (pagination) or on the first page
        if (direction == FetchDirection.OLD || continuationToken == null) {
            // A LATEST refresh after paging leaves the token alone, so the next OLD fetch
            // continues from where paging stopped.
            continuationToken = body.continuationToken
            if (AppModule.isLoggingEnabled()) {
                logWithTag("D:", "update:continuationToken:$continuationToken", LoggingTag.CHAT)
            }
        }

        val userLookup = body.users.associateByTo(LinkedHashMap()) { it.id }
        val newChatMessages = body.messages.map { message ->
            toChatMessageVo(
                message = message,
                sender = userLookup[message.senderId],
                senderLookup = userLookup,
                isFromMe = message.senderId == getCurrentUserId()
            )
        }
        if (AppModule.isLoggingEnabled()) {
            logWithTag("D:", "Response has new message:${newChatMessages.size}", LoggingTag.CHAT)
        }
        // An empty page keeps the current items; the token has already been updated above.
        if (newChatMessages.isEmpty()) {
            mutableUiState.value = mutableUiState.value.copy(
                isEmpty = false,
                isRefreshing = false,
                messageState = null
            )
            return
        }

        val isBottomPage = direction is FetchDirection.LATEST
        // Replace already shown messages with their new versions, keep the rest as new
        val newMessagesById = newChatMessages.associateByTo(LinkedHashMap()) { it.id }
        // For example, existing [m3, m2] and a page [m2', m4] replace m2 with m2' in place and
        // leave m4 to add. LATEST appends the leftovers and OLD prepends them, but the header
        // rebuild re-sorts by time, so this placement matters only for equal or missing
        // timestamps.
        val existingCopy = ArrayList(existingItems)
        for (i in existingCopy.indices) {
            val item = existingCopy[i]
            if (item is ChatMessageVo) {
                val newVersion = newMessagesById.remove(item.id)
                if (newVersion != null) {
                    existingCopy[i] = newVersion
                }
            }
        }
        val remainingNewMessages = newMessagesById.values.toList()
        val mergedList = newListByInsertingDateHeaders(
            if (isBottomPage) {
                ArrayList(existingCopy + remainingNewMessages)
            } else {
                ArrayList(remainingNewMessages + existingCopy)
            }
        )
        val current = mutableUiState.value
        // User maps are merged, so entries from this page overwrite same-id entries while users
        // seen on earlier pages stay.
        mutableUiState.value = current.copy(
            isEmpty = false,
            isRefreshing = false,
            messageState = null,
            items = mergedList,
            userIdToDisplayName = mutableUiState.value.userIdToDisplayName +
                userLookup.mapValues { it.value.fullName },
            userIdToProfilePictureUrl = mutableUiState.value.userIdToProfilePictureUrl +
                userLookup.values.mapNotNull { user ->
                    user.profilePictureUrl?.let { user.id to it }
                }.toMap()
        )
        val latest = direction as? FetchDirection.LATEST
        // Scrolls when the LATEST request asked for it, or when a LATEST fetch filled an empty
        // list. If the cache already filled the list, loadCachedFirstPage has already set the
        // scroll flag.
        if ((latest != null && latest.scrollToBottom) || (isBottomPage && fetchWasEmpty)) {
            mutableUiState.value = mutableUiState.value.copy(shouldScrollToBottom = true)
        }
    }

    /**
     * If the repository call throws, the preview cache is not updated.
     */
    suspend fun persistMute(muted: Boolean) {
        val gid = mutableInputState.value.groupId
        InboxRepository.updateMuteStatus(gid, muted)
        // Update cached group chat VO so it's still correct next time we open it
        updateGroupChatPreviewCache(muted)
    }

    /**
     * Puts the unsent text back into the input before showing an untitled alert.
     */
    fun restoreInputAndShowAlert(text: String, message: String?) {
        mutableInputState.value = mutableInputState.value.copy(message = text)
        showAlert(this, message = message)
    }

    fun sendUICommand(command: GroupChatActivityUICommand) {
        viewModelScope.launchIO(block = {
            events.emit(command)
        }, onError = {
            recordException(LoggingTag.CHAT, it, "sendUICommand error:${it.message}", true, null)
        })
    }

    /**
     * The positive button text comes from a resource id given as a raw number.
     */
    fun showConfirmDialog() {
        val message = AppModule.applicationContext().getString(R.string.title_report_message)
        val positiveText = AppModule.applicationContext().getString(2131886114)
        showAlert(this, message = message, positiveText = positiveText)
    }

    /**
     * Sets isLoading in the UI state, which is separate from the loading flow driven by
     * mutableLoading.
     */
    fun setLoading(value: Boolean) {
        mutableUiState.value = mutableUiState.value.copy(isLoading = value)
    }

    suspend fun updateGroupChatPreviewCache(muted: Boolean) {
        val groupId = mutableInputState.value.groupId
        val cached = GroupsState.getGroupChatPreviewInfo(groupId)
        // With no cached preview, it stores a minimal preview holding only the group id and mute
        // flag.
        val updated = cached?.copy(isMuted = muted) ?: GroupChatVo(groupId, isMuted = muted)
        GroupsState.storeGroupChatPreviewInfo(groupId, updated)
    }

    companion object {
        /**
         * Lower bound used by getWeekBounds.
         */
        val earliestDate =
            LocalDate.of(2026, 1, 1)

        /**
         * Today is clamped up to earliestDate, and the end is seven days after the start; both are
         * converted to epoch millis in the system zone.
         */
        fun getWeekBounds(): Pair<Long, Long> {
            var today = LocalDate.now()

            if (today.isBefore(earliestDate)) {
                today = earliestDate
            }
            val startDate = today

            val endDate = startDate.plusDays(7)

            val startEpochMillis = startDate.localDateToEpochMillisSystem()
            val endEpochMillis = endDate.localDateToEpochMillisSystem()
            return startEpochMillis to endEpochMillis
        }

        fun requestStepSync() {
            // Broadcasts a step-sync event with the value true through the shared EventManager.
            EventManager.getInstance().dispatchEvent("sync_steps", true)
        }

        /**
         * JvmOverloads produces Java overloads for the defaulted title and positive text; the
         * alert is delivered as a UI command.
         */
        @JvmStatic @JvmOverloads fun showAlert(
            model: GroupChatActivityViewModel,
            title: String? = null,
            message: String?,
            positiveText: String = getStringRes(R.string.title_ok)
        ) = model.sendUICommand(GroupChatActivityUICommand.ShowAlert(
            ComposeAlertDialogVo(title, message, positiveText)
        ))

        fun newListByInsertingDateHeaders(list: ArrayList<ChatItemContract>): ArrayList<ChatItemContract> {
            // An empty list is returned as the same instance, and the sender-run pass below then
            // produces an empty result.
            val newList: ArrayList<ChatItemContract> = if (list.isEmpty()) {
                list
            } else {
                data class IndexedItem(
                    val originalIndex: Int,
                    val item: ChatItemContract,
                    val createdAtEpochMillis: Long
                )

                // 1. Drop old headers and sort newest first (createdAt parsed as ISO 8601),
                // items without a date get Long.MIN_VALUE; equal times keep their original order
                val sorted = list
                    .filter { it !is DateHeaderVo }
                    .mapIndexed { index, item ->
                        val epochMillis =
                            parseIso8601((item as? ChatMessageVo)?.createdAt)?.toInstant()?.toEpochMilli()
                                ?: Long.MIN_VALUE
                        IndexedItem(index, item, epochMillis)
                    }
                    .sortedWith(
                        compareByDescending<IndexedItem> { it.createdAtEpochMillis }
                            .thenBy { it.originalIndex }
                    )
                    .map { it.item }

                // 2. Calculate the new list capacity: original items + potential headers.
                // Calculating capacity reduces memory copying as the list grows.
                val estimatedDateChanges = sorted.size / 2
                val result = ArrayList<ChatItemContract>(sorted.size + estimatedDateChanges)
                var lastHeaderText: String? = null

                // 3. Walk from oldest to newest, inserting at the front, and add a header
                // whenever the day label changes
                for (index in sorted.indices.reversed()) {
                    val item = sorted[index]
                    if (item is ChatMessageVo) {
                        val time = parseIso8601(item.createdAt)
                        val headerText: String? = if (time != null) {
                            val context = AppModule.applicationContext()
                            try {
                                val today = ZonedDateTime.now(ZoneId.systemDefault()).toLocalDate()
                                val yesterday = today.minusDays(1)
                                val date = time.toLocalDate()
                                if (date == today) {
                                    context.getString(2131887074)
                                } else if (date == yesterday) {
                                    context.getString(2131887075)
                                } else {
                                    val style = TextStyle.SHORT
                                    time.dayOfWeek.getDisplayName(style, getAppLocale()) + ", " +
                                        time.month.getDisplayName(style, getAppLocale()) + " " +
                                        time.dayOfMonth
                                }
                            } catch (e: Exception) {
                                recordException(
                                    LoggingTag.APP,
                                    e,
                                    "toRelativeStringInEEEMMMDD:" + time.toInstant().toEpochMilli() + " " + e.message,
                                    true,
                                    null
                                )
                                ""
                            }
                        } else {
                            null
                        }

                        if (headerText != null && headerText != lastHeaderText) {
                            result.add(0, DateHeaderVo(headerText, "", ""))
                            lastHeaderText = headerText
                        }
                        // Add the message
                        result.add(0, item)
                    } else {
                        // Always add non-ChatMessageVo items
                        result.add(0, item)
                    }
                }
                result
            }
            // Mark where a sender's run of messages starts and ends
            val transformed = ArrayList<ChatItemContract>(newList.size)
            // Headers and other non-message neighbours count as a change of sender because the
            // cast yields null. For example, in [a2, a1, b1] from senders a and b, a2 gets the
            // profile picture, a1 gets the sender name, and b1 gets both. Own messages and
            // non-group messages never show either.
            for ((index, original) in newList.withIndex()) {
                if (original is ChatMessageVo) {
                    val nextMsg = newList.getOrNull(index + 1) as? ChatMessageVo
                    val priorMsg = newList.getOrNull(index - 1) as? ChatMessageVo
                    val senderId = original.senderId
                    val isFromMe = original.isFromMe
                    val isGroupChat = original.isGroupChat
                    val differentFromNext = nextMsg == null || nextMsg.senderId != senderId
                    val differentFromPrior = priorMsg == null || priorMsg.senderId != senderId
                    transformed.add(original.copy(
                        showSenderName = isGroupChat && !isFromMe && differentFromNext,
                        showProfilePic = isGroupChat && !isFromMe && differentFromPrior
                    ))
                } else {
                    transformed.add(original)
                }
            }
            return transformed
        }

    }
}
