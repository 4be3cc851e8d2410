/*
 * Process-wide singleton holding the current group session: the selected group, pending
 * navigation, invite and name fields, and the day type. Navigation requests go into a shared flow
 * that screens read through navigationEventFlow. Group chat first pages and preview info are
 * cached as Gson JSON in the key-value database under per-group keys. Each getter returns null
 * when the key is missing or the stored JSON fails to parse.
 */
package com.daltedex.stepup.fragments.v2

import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.database.entity.KeyValueEntity
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.inbox.GroupChatResponse
import com.daltedex.stepup.utlities.AdsManager
import com.daltedex.stepup.utlities.createSharedFlow
import com.daltedex.stepup.core.logInfo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

import unnamed.logWithTag

object GroupsState {
    var currentGroup: GroupVo? = null
    var isNavigationPending: Boolean = false
    var inviteCode: String? = null
    var groupName: String? = null
    var groupCode: String? = null
    /**
     * Observers see null until a group is selected; resetUiSession sets it back to null.
     */
    val selectedGroupFlow = MutableStateFlow<SelectedGroupVo?>(null)
    var currentDayType: DayType = DayType.today
    // Group id to name of the user's groups, as last loaded.
    var groupNames: Map<String, String> = emptyMap()
    var groupParams: Map<String, Any> = emptyMap()

    private val navigationEvents = createSharedFlow<String?>()
    val navigationEventFlow = navigationEvents.asSharedFlow()

    fun navigateToGroup(origin: String, targetGroupToken: String?) {
        if (AppModule.isDebugLoggingEnabled()) {
            logWithTag("D:", "requestNavigateToGroup:$origin:$targetGroupToken", LoggingTag.GROUPS)
        }
        // origin is only logged; a null target means the friends group. tryEmit never suspends,
        // and its result is ignored, so an event that cannot be buffered is dropped.
        navigationEvents.tryEmit(targetGroupToken)
    }

    fun setDayType(dayType: DayType) {
        currentDayType = dayType
    }

    /**
     * Clears the selection, the pending-navigation flag and the ad initialisation flag.
     * inviteCode, groupName, groupCode, groupNames, groupParams and currentDayType are left
     * unchanged.
     */
    fun resetUiSession() {
        if (AppModule.isDebugLoggingEnabled()) {
            logInfo(LoggingTag.GROUPS, "D:resetUiSession")
        }
        currentGroup = null
        selectedGroupFlow.value = null
        isNavigationPending = false
        // Replaces any pending navigation target with a marker value
        navigationEvents.tryEmit("consumed")
        AdsManager.initialized = false
    }

    /**
     * Reads the key written by storeGroupChatFirstPage. A missing row and malformed JSON both
     * return null, so callers cannot tell the two apart.
     */
    suspend fun getGroupChatFirstPage(groupId: String): GroupChatResponse? {
        val json = DBModule.getKeyValueDao().getValue("gc:firstpage:$groupId") ?: return null
        return try {
            AppModule.gson.fromJson<GroupChatResponse>(
                json,
                object : TypeToken<GroupChatResponse>() {}
            )
        } catch (_: Exception) {
            null
        }
    }

    suspend fun getGroupChatPreviewInfo(groupId: String): GroupChatVo? {
        val json = DBModule.getKeyValueDao().getValue("gchatPrev:$groupId") ?: return null
        return try {
            AppModule.gson.fromJson<GroupChatVo>(
                json,
                object : TypeToken<GroupChatVo>() {}
            )
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Serialises the whole response under the key getGroupChatFirstPage reads; for example, group
     * "42" is stored at gc:firstpage:42.
     */
    suspend fun storeGroupChatFirstPage(groupId: String, response: GroupChatResponse) {
        DBModule.getKeyValueDao().insertEntities(listOf(
            KeyValueEntity(
                "gc:firstpage:$groupId",
                AppModule.gson.toJson(response)
            )
        ))
    }

    /**
     * Uses the gchatPrev: prefix, so preview info and first pages for the same group live in
     * separate rows.
     */
    suspend fun storeGroupChatPreviewInfo(groupId: String, vo: GroupChatVo) {
        DBModule.getKeyValueDao().insertEntities(listOf(
            KeyValueEntity(
                "gchatPrev:$groupId",
                AppModule.gson.toJson(vo)
            )
        ))
    }
}
