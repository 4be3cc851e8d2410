/*
 * Handles the reply to a create-group request. On a 2xx response with a body, it stores the new
 * group id as GroupsState.inviteCode, replaces the current group with a user group that keeps the
 * same day type, and logs a "GroupCreated" analytics event tagged with the caller's source.
 * onComplete runs exactly once on every path, failure included, so callers can always end their
 * waiting state.
 */
package com.daltedex.stepup.repositories

import androidx.core.os.bundleOf
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.fragments.v2.GroupVo
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.network.beans.UserGroup
import com.daltedex.stepup.stepmodel.GroupCreatedInformation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateGroupCallback(
    private val onComplete: () -> Unit,
    private val source: String
) : Callback<GroupCreatedInformation> {
    /**
     * Network and conversion errors end up here. Completion is signalled first, then the throwable
     * is recorded under the GROUPS tag.
     */
    override fun onFailure(call: Call<GroupCreatedInformation>, t: Throwable) {
        onComplete.invoke()
        recordException(
            LoggingTag.GROUPS,
            t,
            "Create Group : Failed",
            true,
            null
        )
    }

    override fun onResponse(
        call: Call<GroupCreatedInformation>,
        response: Response<GroupCreatedInformation>
    ) {
        logInfo(
            LoggingTag.GROUPS,
            "Create Group : Response received ${response.raw().code}"
        )
        // A non-2xx code or a null body skips every state change and the analytics event, but
        // onComplete still fires below.
        if (response.raw().isSuccessful) {
            response.body()?.let { information ->
                GroupsState.inviteCode = information.groupId
                // If there is no current group, or it has no day type, currentGroup is left
                // unchanged and only the invite code is updated.
                GroupsState.currentGroup?.dayType?.let { dayType ->
                    GroupsState.currentGroup = GroupVo(
                        dayType,
                        GroupType.USER_GROUP,
                        UserGroup(information.groupId)
                    )
                }
                AppModule.firebaseAnalyticsHelper.logEvent(
                    "GroupCreated",
                    bundleOf("Source" to source)
                )
            }
        }
        onComplete.invoke()
    }
}
