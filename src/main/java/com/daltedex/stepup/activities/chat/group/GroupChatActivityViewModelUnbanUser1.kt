package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.stepmodel.BlockInformation

import java.util.Objects

/**
 * Lifts a ban in the current group and reports the outcome as a toast.
 * @param userName name shown in the success message
 * @param groupId group role passed in the [BlockInformation]
 * @param userId id of the user whose ban is lifted
 */
private suspend fun GroupChatActivityViewModel.unbanUserRequest(
    userName: String,
    groupId: String,
    userId: String
) {
    // No-internet errors are kept in the result so the failure branch can choose a dedicated
    // message. The failure callback is empty, so the only user feedback is the toast below.
    val networkBannedRequestResult: Result<Unit> =
        executeNetworkCall<Void, Unit>(
            block = {
                NetworkModule.stepUpEndPoints.unblockGroupMember(
                    groupId = mutableInputState.value.groupId,
                    blockInformation = BlockInformation(
                        type = groupId,
                        id = userId
                    )
                )
            },
            onSuccess = { Result.success(Unit) },
            onError = { e, body, code -> Result.failure(ErrorCode.Failed(body.orEmpty(), code), e) },
            refreshOnUnauthorized = true
        )
    // A successful response with a null body also counts as a lifted ban.
    if (networkBannedRequestResult.isSuccessOrNullResponseBody()) {
        // The banned list is fetched again before the success toast is sent.
        fetchBannedPeople()
        sendUICommand(
            command = GroupChatActivityUICommand.ShowToast(
                message = Objects.requireNonNull(
                    AppModule.appContext().getString(
                        R.string.revoked_ban_on_user_from_your_group,
                        userName
                    )
                )
            )
        )
    } else {
        // Only a no-internet error gets its own message. Any other failure, including a missing
        // error, falls back to the generic one.
        val errorMessageId =
            if (networkBannedRequestResult.errorOrNull?.errorCode is ErrorCode.NoInternet)
                R.string.error_network_no_internet
            else R.string.common_google_play_services_unknown_issue

        GroupChatActivityUICommand.ShowToast(
            message = AppModule.appContext().getString(errorMessageId)
        ).also { cmd -> sendUICommand(cmd) }
    }

}

/** The block the unban confirm launches; the user's type goes into the [BlockInformation]. */
internal fun unbanUserBlock(viewModel: GroupChatActivityViewModel, userName: String, userId: String, userType: String): suspend CoroutineScope.() -> Unit =
    { viewModel.unbanUserRequest(userName, userType, userId) }
