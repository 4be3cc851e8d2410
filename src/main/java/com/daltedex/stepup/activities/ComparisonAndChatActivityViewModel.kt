/*
 * Backs a chat screen with one friend. It reads the friend's id and type from saved state,
 * restores the mute flag from the inbox cache, and works out which of the hide, unfriend, block
 * and unblock options to show. The option handlers send confirmation commands through a buffered
 * channel, and the action methods run repository calls on an IO coroutine. Results go back as
 * alert, toast and finish commands. Two flags in uiState stop overlapping calls:
 * isActionInProgress guards hide, unfriend and block, and blockedProfile.isUnblocking guards
 * unblock. The mute and unmute calls update isMuted and write the result to the inbox cache.
 */
package com.daltedex.stepup.activities

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.base.adapters.ui.CommonAlerts
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.friends.FriendActions
import com.daltedex.stepup.friends.FriendRelationshipRepository
import com.daltedex.stepup.friends.HiddenFriendsMigration
import com.daltedex.stepup.friends.ui.BlockedProfileUiState
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.repositories.InboxRepository
import com.daltedex.stepup.stepmodel.message.MuteDirectMessageRequestBody
import com.daltedex.stepup.stepmodel.message.dm.DMBlockState
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import unnamed.MuteResultMapper
import unnamed.ResultMapper
import unnamed.getStringRes

class ComparisonAndChatActivityViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Missing saved-state keys become empty strings. A blank friendId makes init skip both the
     * mute restore and loadFriendActions, so every option flag keeps its default.
     */
    val inputState = MutableStateFlow(
        ComparisonAndChatActivityInputState(
            friendId = savedStateHandle["friendId"] ?: "",
            friendLastType = savedStateHandle["friendLastType"] ?: "",
        )
    )

    /**
     * The screen starts as not blocked and not unblocking. Only onUnblockConfirmed moves
     * blockState back to NONE.
     */
    val uiState = MutableStateFlow(
        ComparisonAndChatActivityUiState(
            blockedProfile = BlockedProfileUiState(DMBlockState.NONE, isUnblocking = false),
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    /**
     * With a buffered channel, trySend from non-suspending methods succeeds until the buffer
     * fills. receiveAsFlow hands each command to exactly one collector, so no command is delivered
     * twice.
     */
    val commands = Channel<ComparisonAndChatActivityUICommand>(Channel.BUFFERED)
    val commandFlow = commands.receiveAsFlow()

    /**
     * The flow has no replay, so an unblock event emitted while nothing collects is lost. The
     * one-slot extra buffer lets emit go on without waiting for a single slow collector.
     */
    private val unblockEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val unblockEventFlow = unblockEvents.asSharedFlow()

    init {
        // Restore mute state from the inbox cache
        inputState.value.let { input ->
            if (input.friendId.isNotBlank()) {
                viewModelScope.launchIO({
                    // A null from the cache means no stored value, so isMuted keeps its default of
                    // the state class.
                    val muted = InboxRepository.getCachedMute(input.friendId)
                    if (muted != null) setMuted(muted)
                }, { e ->
                    logError(LoggingTag.CHAT, e, "DM:restoreMuteFromInboxCache")
                })
            }
        }
        // This starts its own coroutine right after the mute restore is launched. The two
        // coroutines run independently, and either may update uiState first.
        loadFriendActions()
    }

    private fun loadFriendActions() {
        val input = inputState.value
        if (input.friendId.isBlank()) return
        viewModelScope.launchIO({
            val friendId = input.friendId
            val friendType = input.friendLastType
            val isFriend = friendId in AppModule.suLocalDataSource.getFriendIds()
            val migrationDone = HiddenFriendsMigration.isMigrationDone()
            // Unfriend needs the migration to be done, a non-blank id, a user that is not a bot or
            // system user, and an id different from the signed-in user.
            val canUnfriend = migrationDone && friendId.isNotBlank() &&
                !FriendActions.isBotOrSystemUser(friendId, friendType) &&
                friendId != UserRepository.getUserId()
            // Two worked cases. First, with the migration done, a human friend in the local friend
            // list gives hide, unfriend and block all true. Second, if the migration is not done,
            // hide is true while unfriend and block are false, and useNewHideFlow is false. With
            // the migration done, a human who is not a friend gets only block.
            uiState.update {
                it.copy(
                    useNewHideFlow = migrationDone,
                    isFriend = isFriend,
                    showHideOption = !migrationDone || FriendActions.isBotOrSystemUser(friendId, friendType) || isFriend,
                    showUnfriendOption = canUnfriend && isFriend,
                    showBlockOption = migrationDone && friendId.isNotBlank() &&
                        !FriendActions.isBotOrSystemUser(friendId, friendType) &&
                        friendId != UserRepository.getUserId()
                )
            }
        }, { e ->
            if (e.shouldReport())
                // Failures leave uiState unchanged, and only errors accepted by shouldReport are
                // recorded.
                recordException(LoggingTag.CHAT, e, "DM:loadFriendActions ${e.message}", true)
        })
    }

    fun confirmBlock(personId: String) {
        // The friendship flag is captured now, when the confirmation is requested, and is not
        // re-read later.
        commands.trySend(ComparisonAndChatActivityUICommand.ConfirmBlock(personId, uiState.value.isFriend))
    }

    // Show the hide confirmation of the new or the old hide flow
    fun confirmHide(personId: String) {
        if (uiState.value.useNewHideFlow) {
            commands.trySend(ComparisonAndChatActivityUICommand.ConfirmHide(personId))
        }
        else {
            commands.trySend(ComparisonAndChatActivityUICommand.ConfirmOldHide(personId))
        }
    }

    fun confirmUnblock(personId: String) {
        val current = uiState.value.blockedProfile
        // Confirmation is only offered while the profile is blocked by me and no unblock is
        // running, so repeated taps send nothing.
        if (!current.isBlockedByMe || current.isUnblocking) return
        commands.trySend(ComparisonAndChatActivityUICommand.ConfirmUnblock(personId))
    }

    /**
     * Runs one friend action at a time. It refuses while another is in progress and shows an alert
     * when offline without touching the flag. On success it calls onSuccess, then sends a success
     * toast and Finish. On a failed result it sends Finish if reloadOnFailure is set, and an alert
     * otherwise. personId only labels the exception log.
     */
    fun runFriendAction(
        personId: String,
        onSuccess: () -> Unit,
        action: suspend () -> Result<Unit>,
        reloadOnFailure: Boolean
    ) {
        if (uiState.value.isActionInProgress) return

        if (!NetworkModule.isNetworkAvailable()) {
            val alert = CommonAlerts.createAlert(AppModule.applicationContext)
            commands.trySend(ComparisonAndChatActivityUICommand.ShowAlert(alert))
            return
        }
        // The flag is set before launching, so a second call made before the coroutine starts is
        // already rejected.
        uiState.update { it.copy(isActionInProgress = true) }

        viewModelScope.launchIO({
            val result = action()
            // The flag is cleared before any command is sent, so the user can retry once the
            // failure alert appears.
            uiState.update { it.copy(isActionInProgress = false) }
            if (!result.isSuccess) {
                if (reloadOnFailure) {
                    // Inside the coroutine, send suspends when the buffer is full instead of
                    // failing like trySend.
                    commands.send(ComparisonAndChatActivityUICommand.Finish)
                } else {
                    val alert = CommonAlerts.createAlertWithoutTitle(AppModule.applicationContext)
                    commands.send(ComparisonAndChatActivityUICommand.ShowAlert(alert))
                }
            } else {
                onSuccess()
                val toastText = getStringRes(R.string.success)
                commands.send(ComparisonAndChatActivityUICommand.ShowToast(toastText))
                commands.send(ComparisonAndChatActivityUICommand.Finish)
            }
        }, { e ->
            uiState.update { it.copy(isActionInProgress = false) }
            if (e.shouldReport())
                recordException(LoggingTag.CHAT, e, "DM:friendAction:$personId ${e.message}", true)
            val alert = CommonAlerts.createAlertWithoutTitle(AppModule.applicationContext)
            commands.trySend(ComparisonAndChatActivityUICommand.ShowAlert(alert))
        })
    }

    fun handleFriendOption(option: FriendOption, selectedTab: String) {
        when (option) {
            // selectedTab is passed as the person id of the confirmation commands.
            FriendOption.UNBLOCK -> confirmUnblock(selectedTab)
            FriendOption.HIDE -> confirmHide(selectedTab)
            FriendOption.UNFRIEND -> commands.trySend(ComparisonAndChatActivityUICommand.ConfirmUnfriend(selectedTab))
            FriendOption.BLOCK -> confirmBlock(selectedTab)
        }
    }

    fun hide(selectedTab: String) {
        val input = inputState.value
        // Only hide passes true, so a failed hide finishes the screen instead of showing an alert.
        runFriendAction("hide", {
            // The label is computed inside onSuccess, so it is evaluated only after the hide
            // succeeds.
            val type = if (FriendActions.isBotOrSystemUser(input.friendId, input.friendLastType)) "HideBot" else "HideFriend"
            FirebaseAnalyticsHelperKotlin.logBlockedFriend(input.friendId, type, selectedTab)
        }, { hidePerson(input) }, true)
    }

    fun unfriend(selectedTab: String) {
        val input = inputState.value
        runFriendAction("unfriend", {
            FirebaseAnalyticsHelperKotlin.logBlockedFriend(input.friendId, "Unfriend", selectedTab)
        }, { unfriendPerson(input) }, false)
    }

    fun block(selectedTab: String) {
        val input = inputState.value
        // The label depends on friendship when the block is confirmed.
        val type = if (uiState.value.isFriend) "BlockFriend" else "BlockNonFriend"
        runFriendAction("block", {
            FirebaseAnalyticsHelperKotlin.logBlockedFriend(input.friendId, type, selectedTab)
        }, { blockPerson(input) }, false)
    }

    /** Unblocks once: ignored unless blocked by me with no unblock running, or while offline. */
    fun unblock(selectedTab: String) {
        val input = inputState.value
        val current = uiState.value.blockedProfile
        // This repeats the guard from confirmUnblock because unblock can be called without that
        // confirmation.
        if (!current.isBlockedByMe || current.isUnblocking) return
        if (!NetworkModule.isNetworkAvailable()) {
            commands.trySend(ComparisonAndChatActivityUICommand.ShowAlert(CommonAlerts.createAlert(AppModule.getApplicationContext())))
            return
        }
        // isUnblocking is set before launching. It is cleared again only by onUnblockConfirmed or
        // onUnblockConfirmedFailed.
        uiState.update { it.copy(blockedProfile = it.blockedProfile.copy(isUnblocking = true)) }
        viewModelScope.launchIO({ onUnblockConfirmed(input, selectedTab) }, { onUnblockConfirmedFailed(it) })
    }

    fun setMuted(muted: Boolean) {
        uiState.update { it.copy(isMuted = muted) }
    }

    suspend fun blockPerson(input: ComparisonAndChatActivityInputState): Result<Unit> {
        // Each of these three wrappers passes the friend id and type unchanged to the repository
        // call.
        return FriendRelationshipRepository.blockUser(input.friendId, input.friendLastType)
    }

    suspend fun hidePerson(input: ComparisonAndChatActivityInputState): Result<Unit> {
        return FriendRelationshipRepository.hideUser(input.friendId, input.friendLastType)
    }

    suspend fun unfriendPerson(input: ComparisonAndChatActivityInputState): Result<Unit> {
        return FriendRelationshipRepository.deleteFriend(input.friendId, input.friendLastType)
    }

    /**
     * If the call fails with any error other than NullResponseBody, isMuted is set to the muted
     * argument and the cache is left alone. A success or a NullResponseBody failure writes true to
     * the cache. This path never changes isMuted.
     */
    suspend fun mute(muted: Boolean, input: ComparisonAndChatActivityInputState) {
        executeNetworkCall(
            {
                NetworkModule.stepUpEndPoints.muteDirectMessages(
                    AppUtils.getAuthToken(),
                    MuteDirectMessageRequestBody(input.friendId, input.friendLastType)
                )
            },
            ResultMapper(7) as (Void) -> Result<Unit>,
            MuteResultMapper(input, 0) as (Exception, String?, Int?) -> Result<Unit>,
            refreshOnUnauthorized = true
        ).also { result ->
            if (result.isFailed) {
                val err = result.errorOrNull
                if (err?.errorCode is ErrorCode.NullResponseBody) {
                    // A null response body counts as success, so the state is persisted locally
                } else {
                    setMuted(muted)
                    return
                }
            }
            // Persist mute state locally
            InboxRepository.updateMuteStatus(input.friendId, true)
        }
    }

    /**
     * It handles exceptions thrown by mute. The exception is recorded without the shouldReport
     * filter, and isMuted is set to the given value.
     */
    fun muteFailed(muted: Boolean, e: Throwable) {
        recordException(LoggingTag.CHAT, e, "DM:mute:${e.message}", true)
        setMuted(muted)
    }

    /**
     * It mirrors mute. Failures other than NullResponseBody set isMuted to the muted argument and
     * return. Otherwise the cache records false.
     */
    suspend fun unmute(muted: Boolean, input: ComparisonAndChatActivityInputState) {
        executeNetworkCall(
            {
                NetworkModule.stepUpEndPoints.unmuteDirectMessages(
                    AppUtils.getAuthToken(),
                    MuteDirectMessageRequestBody(input.friendId, input.friendLastType)
                )
            },
            ResultMapper(8) as (Void) -> Result<Unit>,
            MuteResultMapper(input, 1) as (Exception, String?, Int?) -> Result<Unit>,
            refreshOnUnauthorized = true
        ).also { result ->
            if (result.isFailed) {
                val err = result.errorOrNull
                if (err?.errorCode is ErrorCode.NullResponseBody) {
                    // A null response body counts as success, so the state is persisted locally
                } else {
                    setMuted(muted)
                    return
                }
            }
            // Persist unmute state locally
            InboxRepository.updateMuteStatus(input.friendId,  false)
        }
    }

    fun unmuteFailed(muted: Boolean, e: Throwable) {
        recordException(LoggingTag.CHAT, e, "DM:unmute:${e.message}", true)
        setMuted(muted)
    }

    suspend fun onUnblockConfirmed(input: ComparisonAndChatActivityInputState, personId: String) {
        val result = FriendRelationshipRepository.unblockUser(
            input.friendId, input.friendLastType
        )
        if (result.isSuccess) {
            FirebaseAnalyticsHelperKotlin.logUnblockedFriend(input.friendId, "Unblock", personId)
            // The event is emitted before uiState changes. A collector that reacts at once may
            // still see blockState as blocked in uiState.
            unblockEvents.emit(Unit)
            // The blocked profile is replaced as a whole, which resets blockState to NONE and
            // isUnblocking to false.
            uiState.update {
                it.copy(blockedProfile = BlockedProfileUiState(
                    blockState = DMBlockState.NONE,
                    isUnblocking = false
                ))
            }
        } else {
            // On a failed result only isUnblocking is cleared. The block state stays, so the user
            // can try to unblock again.
            uiState.update {
                it.copy(blockedProfile = it.blockedProfile.copy(isUnblocking = false))
            }
            val alert = CommonAlerts.createAlertWithoutTitle(AppModule.applicationContext)
            commands.send(ComparisonAndChatActivityUICommand.ShowAlert(alert))
        }
    }

    /**
     * This handles exceptions thrown while the unblock runs. It clears isUnblocking, records the
     * error when shouldReport allows, and shows the generic alert.
     */
    fun onUnblockConfirmedFailed(e: Throwable) {
        uiState.update {
            it.copy(blockedProfile = it.blockedProfile.copy(isUnblocking = false))
        }
        if (e.shouldReport())
            recordException(LoggingTag.CHAT, e, "DM:unblock ${e.message}", true)
        val alert = CommonAlerts.createAlertWithoutTitle(AppModule.applicationContext)
        commands.trySend(ComparisonAndChatActivityUICommand.ShowAlert(alert))
    }

}
