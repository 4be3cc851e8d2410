/*
 * Wraps the backend endpoints for group membership changes, account deletion and sign-out, step
 * and history sync, group chat messages, and settings updates. leaveGroupServerCall is
 * callback-based through Retrofit enqueue and gives feedback itself with a toast or dialog. The
 * other calls are suspend functions that either return the Retrofit Response or reduce it to a
 * success flag. The two step-sync methods derive their query values the same way: a missing step
 * count becomes 0, a missing end time falls back to the caller's current time, and the date string
 * is formatted in the given zone. syncSteps hands off to updateStepCount when no group id is
 * given.
 */
package com.daltedex.stepup.repositories

import android.content.Context
import android.widget.Toast
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.chat.attachment.ChatAttachmentUploadResult
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.fragments.group.GroupAction
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.network.beans.StepSyncResponse
import com.daltedex.stepup.stepmodel.BlockInformation
import com.daltedex.stepup.stepmodel.ChatMessageRequestBody
import com.daltedex.stepup.stepmodel.CustomDateRangeSettings
import com.daltedex.stepup.stepmodel.GroupGoalSettings
import com.daltedex.stepup.stepmodel.GroupSettingsUpdate
import com.daltedex.stepup.stepmodel.NotificationSettings
import com.daltedex.stepup.stepmodel.StreakMode
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.epochMillisToZonedDateTime
import com.daltedex.stepup.utlities.showAlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.getStringRes
import java.time.ZoneId

object SURemoteDataSource {

    /**
     * One request covers leave, remove and ban, and the ban flag is true only for BAN. function
     * receives false on a transport failure or a non-2xx code, and true only on a 2xx response.
     */
    fun leaveGroupServerCall(
        context: Context,
        groupId: String,
        memberName: String,
        userId: String,
        userName: String,
        groupName: String,
        action: GroupAction,
        function: (Boolean) -> Unit
    ) {
        NetworkModule.stepUpEndPoints.removeGroupMember(
            groupId,
            action == GroupAction.BAN,
            BlockInformation(userId, userName)
        ).enqueue(object : Callback<Void?> {
            override fun onFailure(call: Call<Void?>, t: Throwable) {
                // The log message joins the group id and action, for example "g1:LEAVE:failed".
                recordException(LoggingTag.GROUPS, t, "$groupId:$action:failed", true, null)
                function.invoke(false)
            }

            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                val isSuccess = response.raw().isSuccessful
                if (isSuccess) {
                    // Only LEAVE drops the local copy of the group. The deletion is launched on a
                    // new IO scope and not awaited, so function may run before it finishes, and
                    // its errors are only logged.
                    if(action == GroupAction.LEAVE) {
                        CoroutineScope(Dispatchers.IO).launchIO(
                            block = {
                                AppModule.suLocalDataSource.deleteGroup(groupId)
                            },
                            onError = { t ->
                                logError(LoggingTag.APP, t, "Logout failed")
                            }
                        )
                    }
                    // The toast names the group for LEAVE and REMOVE, and the member for BAN.
                    val message = when(action) {
                        GroupAction.LEAVE -> {
                            AppModule.applicationContext.getString(R.string.messages_left_group, groupName)
                        }
                        GroupAction.REMOVE -> {
                            AppModule.applicationContext.getString(R.string.messages_deleted_group, groupName)
                        }
                        GroupAction.BAN -> {
                            AppModule.applicationContext.getString(R.string.messages_removed_member, memberName)
                        }
                    }
                    Toast.makeText(AppModule.applicationContext, message, Toast.LENGTH_SHORT).show()
                } else if(response.raw().code == 403 && action == GroupAction.LEAVE){
                    // A 403 while leaving is the only failure that shows the user anything, as a
                    // dialog on the given context. Every other non-2xx code just reports false.
                    context.showAlertDialog(
                        title = AppModule.context.getString(R.string.title_unable_to_leave_group),
                        message = getStringRes(R.string.message_unable_to_leave_group),
                        positiveText = getStringRes(R.string.action_ok)
                    )
                }
                // Runs after the toast or dialog for every response, so callers see the result
                // last.
                function.invoke(isSuccess)
            }
        })
    }

    /**
     * Returns true only for a 2xx code. Exceptions thrown by the suspend Retrofit call are not
     * caught here and reach the caller.
     */
    suspend fun deleteAccount(): Boolean {
        val response = NetworkModule.stepUpEndPoints
            .deleteProfile()
        logInfo(LoggingTag.LOGIN, "Deleting account ${response.raw().code}")
        return response.raw().isSuccessful
    }

    suspend fun putActivityHistory(
        history: List<DailyStepInformation>,
        type: String,
        endTimeEpoch: Long,
        zoneId: ZoneId
    ): Boolean {
        // The server date comes from the history's end time in the caller's zone, not from the
        // device's current time.
        val date = endTimeEpoch.epochMillisToZonedDateTime(zoneId).format(formatter)
        val historyJson = StepUpRepository.serializeHistory(history)
        // The whole serialized payload is logged before sending.
        logInfo(LoggingTag.APP,"putActivityHistory:mode:$type:date:$date:payload:$historyJson")
        val response = NetworkModule.stepUpEndPoints.updateActivityHistory(
            installationId = AppUtils.currentUserId(),
            dateTime = date,
            mode = type,
            requestBody = historyJson.toRequestBody("application/json".toMediaType())
        )
        // On a non-2xx code, the error body is read and logged together with the day count, and
        // false is returned. No retry is made.
        if(!response.raw().isSuccessful){
            logInfo(LoggingTag.HISTORY,"putActivityHistory:mode:$type:${history.size}:days:" +
                    ":failed:${response.raw().code}:${response.errorBody()?.string()}")
            return false
        }
        logInfo(LoggingTag.HISTORY,"putActivityHistory:mode:$type:${history.size}:days:" +
                ":${response.raw().code}")
        return true
    }

    suspend fun signOut() {
        // The result is only logged, so a non-2xx sign-out is not reported to the caller.
        val response = NetworkModule.stepUpEndPoints.signOut(AppUtils.currentUserId())
        logInfo(LoggingTag.LOGIN, "Sign Out call ${response.raw().code}")
    }

    /**
     * Plain, group-less step sync. userId is used only in log lines, and the installation id sent
     * comes from AppUtils.currentUserId().
     */
    suspend fun updateStepCount(
        userId: String,
        information: StepInformation?,
        historyJson: String?,
        historyReadError: Boolean?,
        backgroundSync: Boolean,
        currentTimeMillis: Long,
        zoneId: ZoneId
    ): Response<StepSyncResponse> {
        val possibleStepCount = information?.step
        if (possibleStepCount == null) {
            logInfo(LoggingTag.STEPS_TRACKING, "$userId:updateStepCount:No step present, setting to 0")
        }
        val step = possibleStepCount ?: 0
        // Int.MIN_VALUE from getCalories is treated as no value and sent as 0. Any other result,
        // including other negatives, is sent unchanged as calories.
        val normalSteps = AppUtils.getCalories(step, AppModule.sharedPreferencesWrapper, true).takeIf { it != Int.MIN_VALUE } ?: 0
        // The value sent as distance: 2500 steps gives 2500 / 1250.0 * 1000 = 2000, and 1 step
        // gives 0.8, which truncates to 0.
        val cappedSteps = (step / 1250.0 * 1000.0).toInt()
        val endTimeEpoch = information?.endTimeEpoch
        // Either a null StepInformation or a null end time falls back to currentTimeMillis, so the
        // sync is dated "now".
        val updateEpochMillis = if (information == null || endTimeEpoch == null) {
            logInfo(LoggingTag.STEPS_TRACKING, "$userId:updateStepCount: endTimeEpoch is null, setting to now")
            currentTimeMillis
        } else {
            endTimeEpoch
        }
        val date = updateEpochMillis.epochMillisToZonedDateTime(zoneId).format(formatter)
        // A null or empty history sends an empty body with no media type. Otherwise the string is
        // sent as JSON unchanged.
        val body = if (historyJson.isNullOrEmpty()) {
            ByteArray(0).toRequestBody()
        } else {
            historyJson.toRequestBody("application/json".toMediaType())
        }
        logInfo(LoggingTag.LEADERBOARD, "$userId:Sync:steps:$step:date:$date")
        return NetworkModule.stepUpEndPoints.syncActivity(
            installationId = AppUtils.currentUserId(),
            steps = step,
            calories = normalSteps.toString(),
            distance = cappedSteps.toString(),
            dateTime = date,
            backgroundSync = backgroundSync.toString(),
            historyReadError = historyReadError,
            requestBody = body
        )
    }

    /**
     * When a group id is given, the same values as updateStepCount are built but sent to the group
     * endpoint together with groupId and a fixed block size of 10.
     */
    suspend fun syncSteps(
        userId: String,
        groupId: String?,
        information: StepInformation?,
        historyJson: String,
        historyReadError: Boolean?,
        backgroundSync: Boolean,
        currentTimeMillis: Long,
        zoneId: ZoneId
    ): Response<StepSyncResponse> {
        // The group sync is used only with a group. Otherwise this does the plain sync and the
        // group is not fetched.
        if (groupId == null) {
            return updateStepCount(
                userId = userId,
                information = information,
                historyJson = historyJson,
                historyReadError = historyReadError,
                backgroundSync = backgroundSync,
                currentTimeMillis = currentTimeMillis,
                zoneId = zoneId,
            )
        }
        val possibleStepCount = information?.step
        if (possibleStepCount == null) {
            logInfo(LoggingTag.STEPS_TRACKING, "$userId:updateStepCountAndFetchGroup:No step present, setting to 0")
        }
        val step = possibleStepCount ?: 0
        // Unlike updateStepCount, every negative calorie result, Int.MIN_VALUE included, is
        // clamped to 0 here.
        val normalSteps = AppUtils.getCalories(step, AppModule.sharedPreferencesWrapper, true).coerceAtLeast(0)
        val cappedSteps = (step / 1250.0 * 1000.0).toInt()
        val endTimeEpoch = information?.endTimeEpoch
        val updateEpochMillis = if (information == null || endTimeEpoch == null) {
            logInfo(LoggingTag.STEPS_TRACKING, "$userId:updateStepCount: endTimeEpoch is null, setting to now")
            currentTimeMillis
        } else {
            endTimeEpoch
        }
        val date = updateEpochMillis.epochMillisToZonedDateTime(zoneId).format(formatter)
        // historyJson is non-null here, so only an empty string yields the empty body.
        val body = if (historyJson.isEmpty()) {
            ByteArray(0).toRequestBody()
        } else {
            historyJson.toRequestBody("application/json".toMediaType())
        }
        logInfo(LoggingTag.LEADERBOARD, "$userId:Sync:$groupId:step:$step:date:$date")
        // The Response is returned as is, so callers must check the code and body themselves.
        return NetworkModule.stepUpEndPoints.syncGroupActivity(
            installationId = AppUtils.currentUserId(),
            steps = step,
            calories = normalSteps.toString(),
            distance = cappedSteps.toString(),
            dateTime = date,
            backgroundSync = backgroundSync.toString(),
            groupId = groupId,
            blockSize = 10,
            historyReadError = historyReadError,
            requestBody = body
        )
    }

    /**
     * The message is trimmed before it is sent, and the group id travels in the friendId field
     * with type "group".
     */
    suspend fun sendGroupMessage(
        groupId: String,
        message: String,
        replyToId: String? = null,
        attachment: ChatAttachmentUploadResult? = null,
        klipyGif: KlipySelection? = null,
    ): Response<Unit> {
        val trimmed = message.trim()
        // Text that trims to empty becomes null only when an attachment or GIF is present. For
        // example, "  " with an upload sends a null message, while "  " with neither sends "".
        val normalizedMessage = if ((attachment != null || klipyGif != null) && trimmed.isEmpty()) null else trimmed
        val requestBody = ChatMessageRequestBody(
            friendId = groupId,
            type = "group",
            message = normalizedMessage,
            action = "message",
            replyTo = replyToId,
            uploadId = attachment?.uploadId,
            commitToken = attachment?.commitToken,
            attachments = when {
                // If both an upload and a GIF are passed, the upload's attachments win and the GIF
                // is dropped. Upload id and commit token come only from an upload.
                attachment != null -> attachment.attachments
                klipyGif != null -> listOf(klipyGif.toPayload())
                else -> null
            },
        )
        return NetworkModule.stepUpEndPoints.sendChatMessage(
            installationId = AppUtils.currentUserId(),
            message = requestBody,
        )
    }

    /**
     * Only groupId is required. Every setting not passed is sent as null in GroupSettingsUpdate,
     * and the Response is returned unchecked.
     */
    suspend fun updateGroupSettings(
        groupId: String,
        groupName: String? = null,
        tauntEnabled: Boolean? = null,
        isChatEnabled: Boolean? = null,
        mysteryModeEnabled: Boolean? = null,
        customDateRange: CustomDateRangeSettings? = null,
        goalSettings: GroupGoalSettings? = null
    ): Response<Void> {
        return NetworkModule.stepUpEndPoints.updateGroupSettings(
            groupId = groupId,
            requestBody = GroupSettingsUpdate(
                name = groupName,
                isTauntEnabled = tauntEnabled,
                isChatEnabled = isChatEnabled,
                isMysteryModeEnabled = mysteryModeEnabled,
                custom = customDateRange,
                groupGoalSettings = goalSettings
            )
        )
    }

    /**
     * Each setting defaults to null, so a caller can send just the fields it changes.
     * reactionNotificationsEnabled maps to the chatReactionsNotificationsEnabled field.
     */
    suspend fun updateNotificationSettings(
        dailyStepsGoal: Int? = null,
        notificationsEnabled: Boolean? = null,
        directMessageNotificationsEnabled: Boolean? = null,
        directMessageRequestsEnabled: Boolean? = null,
        groupMessageNotificationsEnabled: Boolean? = null,
        dailyGoalNotificationsEnabled: Boolean? = null,
        achievementNotificationsEnabled: Boolean? = null,
        passingFriendNotificationsEnabled: Boolean? = null,
        otherNotificationsEnabled: Boolean? = null,
        reactionNotificationsEnabled: Boolean? = null,
        streakMode: StreakMode? = null
    ): Response<Void> {
        // The streak mode is sent as its enum constant's name in lower case, or as null when none
        // is given.
        val stringMode = streakMode?.name?.lowercase()
        val notificationSettings = NotificationSettings(
            dailyStepsGoal = dailyStepsGoal,
            notificationsEnabled = notificationsEnabled,
            directMessageNotificationsEnabled = directMessageNotificationsEnabled,
            directMessageRequestsEnabled = directMessageRequestsEnabled,
            groupMessageNotificationsEnabled = groupMessageNotificationsEnabled,
            dailyGoalNotificationsEnabled = dailyGoalNotificationsEnabled,
            achievementNotificationsEnabled = achievementNotificationsEnabled,
            passingFriendNotificationsEnabled = passingFriendNotificationsEnabled,
            otherNotificationsEnabled = otherNotificationsEnabled,
            chatReactionsNotificationsEnabled = reactionNotificationsEnabled,
            streakMode = stringMode
        )
        // The settings are sent for the id from AppUtils.currentUserId(), and the raw Response
        // goes back to the caller.
        val response = NetworkModule.stepUpEndPoints.updateNotificationSettings(
            installationId = AppUtils.currentUserId(),
            settings = notificationSettings
        )
        return response
    }

}
