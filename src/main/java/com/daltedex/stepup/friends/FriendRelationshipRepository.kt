/*
 * Wraps the friend-relationship endpoints (block, hide, unfriend, add friend, hidden-user
 * migration) as suspend calls that return Result. Each request sends AppUtils.getCurrentUserId()
 * first, then the ids it was given, through callForUnit, callForList or executeNetworkCall. The
 * hide, unhide and hidden-list calls check HiddenFriendsMigration.isMigrationDone() on every call;
 * while it is false they use the older block, unblock and blocked-list endpoints instead.
 * postAddFriend and postHideMigration then turn certain HTTP failures into their own ErrorCode
 * values.
 */
package com.daltedex.stepup.friends

import com.daltedex.stepup.core.callForList
import com.daltedex.stepup.core.callForUnit
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.logNetworkFailure
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.stepmodel.AddFriendInfo
import com.daltedex.stepup.stepmodel.BlockInformation
import com.daltedex.stepup.stepmodel.friends.HiddenUserInfo
import com.daltedex.stepup.stepmodel.friends.HideFriendMigrateUserToTargetStates
import com.daltedex.stepup.stepmodel.friends.HideMigrationResponse
import com.daltedex.stepup.utlities.AppUtils
import java.net.HttpURLConnection
import org.json.JSONObject
import unnamed.ResultMapper

/**
 * Has no fields, so every call reads the current user and the migration flag afresh.
 */
object FriendRelationshipRepository {

    /**
     * Always uses the V1 block endpoint, unlike the pre-migration hide path, which calls the
     * non-V1 blockUser.
     */
    suspend fun blockUser(userId: String, targetId: String): Result<Unit> =
        callForUnit("blockUser", 2) {
            NetworkModule.stepUpEndPoints.blockUserV1(
                AppUtils.getCurrentUserId(),
                BlockInformation(userId, targetId)
            )
        }

    suspend fun deleteFriend(userId: String, friendId: String): Result<Unit> =
        callForUnit("unfriend", 2) {
            NetworkModule.stepUpEndPoints.removeFriends(
                AppUtils.getCurrentUserId(),
                userId,
                friendId
            )
        }

    /**
     * Blocked users always come from the V1 endpoint, whatever the migration state.
     */
    suspend fun getBlockedUsers(): Result<List<HiddenUserInfo>> =
        callForList("getBlockedUsers") {
            NetworkModule.stepUpEndPoints.getBlockedUsersV1(AppUtils.getCurrentUserId())
        }

    /**
     * Before migration, hidden users are whatever the older getBlockedUsers endpoint returns,
     * which is where hideUser stores them in that state.
     */
    suspend fun getHiddenUsers(): Result<List<HiddenUserInfo>> =
        if (HiddenFriendsMigration.isMigrationDone()) {
            callForList("getFriendBoardHiddenUsers") {
                NetworkModule.stepUpEndPoints.getHiddenUsers(AppUtils.getCurrentUserId())
            }
        } else {
            callForList("oldHideFriendsList") {
                NetworkModule.stepUpEndPoints.getBlockedUsers(AppUtils.getCurrentUserId())
            }
        }

    /**
     * While the migration flag is false, a hide goes through the older blockUser endpoint, so
     * getHiddenUsers in the same state lists it.
     */
    suspend fun hideUser(userId: String, targetId: String): Result<Unit> =
        if (HiddenFriendsMigration.isMigrationDone()) {
            callForUnit("friendBoardHide", 2) {
                NetworkModule.stepUpEndPoints.hideUserV1(
                    AppUtils.getCurrentUserId(),
                    BlockInformation(userId, targetId)
                )
            }
        } else {
            callForUnit("oldHideFriend", 0) {
                NetworkModule.stepUpEndPoints.blockUser(
                    AppUtils.getCurrentUserId(),
                    BlockInformation(userId, targetId)
                )
            }
        }

    suspend fun unblockUser(userId: String, targetId: String): Result<Unit> =
        callForUnit("unblockUser", 2) {
            NetworkModule.stepUpEndPoints.unblockUserV1(
                AppUtils.getCurrentUserId(),
                BlockInformation(userId, targetId)
            )
        }

    /**
     * Mirrors hideUser: before migration the older unblockUser endpoint undoes a hide.
     */
    suspend fun unhideUser(userId: String, targetId: String): Result<Unit> =
        if (HiddenFriendsMigration.isMigrationDone()) {
            callForUnit("friendBoardUnhide", 2) {
                NetworkModule.stepUpEndPoints.unhideUser(
                    AppUtils.getCurrentUserId(),
                    BlockInformation(userId, targetId)
                )
            }
        } else {
            callForUnit("oldUnhideFriend", 0) {
                NetworkModule.stepUpEndPoints.unblockUser(
                    AppUtils.getCurrentUserId(),
                    BlockInformation(userId, targetId)
                )
            }
        }

    suspend fun postAddFriend(userId: String, friendId: String): Result<Unit> {
        val result = callForUnit("confirmFriend", 2) {
            NetworkModule.stepUpEndPoints.sendAddFriendInfo(
                AppUtils.getCurrentUserId(),
                AddFriendInfo(
                    userId,
                    friendId
                )
            )
        }
        val errorResponse = result.errorOrNull
        // Only a Failed code of 403 is inspected further; any other failure or success falls
        // through and is returned unchanged.
        if (errorResponse != null &&
            (errorResponse.errorCode as? ErrorCode.Failed)
                ?.code == HttpURLConnection.HTTP_FORBIDDEN
        ) {
            // A refused invite carries its reason in the JSON error message
            val reason =
                (errorResponse.errorCode as? ErrorCode.Failed)
                    ?.errMessage
                    ?.let { message ->
                        runCatching { JSONObject(message).optString("reason") }.getOrNull()
                    }
            // For example, errMessage {"reason":"blocked"} gives FriendInviteBlocked. A message
            // that is not JSON makes runCatching return null, and a missing key makes optString
            // return "". Both reach else and keep the original 403 result.
            return when (reason) {
                "blocked" -> Result.failure(
                    ErrorResponse(
                        errorCode = ErrorCode.FriendInviteBlocked,
                        exception = errorResponse.exception,
                    )
                )
                "unfriended" -> Result.failure(
                    ErrorResponse(
                        errorCode = ErrorCode.FriendInviteUnfriended,
                        exception = errorResponse.exception,
                    )
                )
                else -> result
            }
        }
        return result
    }

    suspend fun postHideMigration(states: HideFriendMigrateUserToTargetStates): Result<HideMigrationResponse> {
        // Declared var because a 400 failure is replaced below with HideMigrationRejected.
        var result = executeNetworkCall(
            block = {
                NetworkModule.stepUpEndPoints.migrateHiddenUsers(
                    AppUtils.getCurrentUserId(),
                    states
                )
            },
            onSuccess = ResultMapper(4) as (HideMigrationResponse) -> Result<HideMigrationResponse>,
            onError = { exception, errorBody, httpCode ->
                // Only 409 maps to HideMigrationInProgress. Any other code, null included, becomes
                // Failed, e.g. "migrateHiddenUsers:500:x".
                if (httpCode == 409) {
                    // Keeps the exception but drops the code and body, so the check below can tell
                    // this case apart by type alone.
                    Result.failure(ErrorResponse(ErrorCode.HideMigrationInProgress, exception))
                } else {
                    Result.failure(ErrorResponse(ErrorCode.Failed("migrateHiddenUsers:$httpCode:$errorBody", httpCode), exception))
                }
            },
            refreshOnUnauthorized = true,
        )
        val errorResponse = result.errorOrNull
        // A migration already in progress is neither reported nor remapped
        if (errorResponse != null && errorResponse.errorCode !is ErrorCode.HideMigrationInProgress) {
            // Logging runs before any remapping, so a 400 is logged as its Failed form while the
            // caller receives HideMigrationRejected.
            logNetworkFailure("migrateHiddenUsers", result)
            val code = (errorResponse.errorCode as? ErrorCode.Failed)?.code
            // For example, a 400 with body x first becomes Failed("migrateHiddenUsers:400:x",
            // 400). Here it becomes HideMigrationRejected with the same exception. Codes such as
            // 500 stay Failed.
            if (code == HttpURLConnection.HTTP_BAD_REQUEST) {
                result = Result.failure(
                    ErrorResponse(
                        errorCode = ErrorCode.HideMigrationRejected,
                        exception = errorResponse.exception,
                    )
                )
            }
        }
        // Holds either the mapped success, HideMigrationInProgress, HideMigrationRejected or a
        // Failed error.
        return result
    }
}
