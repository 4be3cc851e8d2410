/*
 * Keeps a map from group id to user ids in shared preferences as one JSON string, plus a seen flag
 * per group. Readers decode the whole map on each call. Writers read the map, change a mutable
 * copy and save the whole string again.
 */
package com.daltedex.stepup.utlities

import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.AppModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Mystery-mode group helpers.
 */
object GroupUtils {

    /**
     * A missing, empty or unparseable string, or a null parse result, gives an empty map rather
     * than an error.
     */
    fun getMysteryModeUsersMap(): Map<String, List<String>> {
        val mysteryModeUsersJson = AppModule.sharedPreferencesWrapper.getString("mystery_mode_users_map")

        return if (mysteryModeUsersJson.isNullOrEmpty()) {
            emptyMap()
        } else {
            try {
                val type = object : TypeToken<Map<String, List<String>>>() {}.type
                AppModule.gsonLenient.fromJson(mysteryModeUsersJson, type) ?: emptyMap()
            } catch (_: Exception) {
                emptyMap()
            }
        }
    }

    suspend fun isUserInMysteryModeGroup(targetUserId: String): Boolean {
        // The preference read and JSON parse run on the IO dispatcher. The result is true if the
        // id appears in any group's list.
        return withContext(Dispatchers.IO) {
            val mysteryModeMap = getMysteryModeUsersMap()
            mysteryModeMap.values.any { users -> users.contains(targetUserId) }
        }
    }

    fun setMysteryModeSeen(groupId: String, isSeen: Boolean) {
        val key = "MysteryModeSeen_$groupId"
        val wrapper = AppModule.sharedPreferencesWrapper
        // Locking on the wrapper serialises these writes, and commit stores the value
        // synchronously rather than in the background.
        synchronized(wrapper) {
            val editor = wrapper.preferences.edit()
            if (key.isEmpty()) {
                return
            }
            editor.putBoolean(key, isSeen)
            editor.commit()
        }
    }

    fun saveMysteryModeUsersMap(mysteryModeUsersMap: Map<String, List<String>>) {
        val json = AppModule.gsonLenient.toJson(mysteryModeUsersMap)
        AppModule.sharedPreferencesWrapper.putString("mystery_mode_users_map", json)
    }

    fun removeMysteryModeUsers(triggeredGroupIdSet: Set<String>, removedGroupIdSet: Set<String>) {
        val mysteryModeUsersMap = getMysteryModeUsersMap().toMutableMap()
        var changed = false

        // filterKeys builds a separate map, so removing keys from the original while iterating is
        // allowed. This step drops every group that is not in the triggered set.
        mysteryModeUsersMap.filterKeys { it !in triggeredGroupIdSet }.keys.forEach { groupId ->
            mysteryModeUsersMap.remove(groupId)
            changed = true
        }

        removedGroupIdSet.forEach { groupId ->
            if (mysteryModeUsersMap.remove(groupId) != null) {
                changed = true
            }
        }

        if (changed) {
            saveMysteryModeUsersMap(mysteryModeUsersMap)
        }
    }

    fun setMysteryModeGroupUsers(groupId: String, triggeredUserIdList: ArrayList<String>, append: Boolean) {
        // An empty list without append clears the group, and the map is saved only if that group
        // existed.
        if (triggeredUserIdList.isEmpty() && !append) {
            val map = getMysteryModeUsersMap().toMutableMap()
            if (map.remove(groupId) != null) {
                saveMysteryModeUsersMap(map)
            }
            return
        }

        val mysteryModeUsersMap = getMysteryModeUsersMap().toMutableMap()
        // New ids come first, then the stored ones, with duplicates dropped. For example, new [b,
        // c] appended to stored [a, b] gives [b, c, a].
        val updatedUserIdList = if (append) {
            (triggeredUserIdList + (mysteryModeUsersMap[groupId] ?: emptyList()))
                .distinct()
                .toList()
        } else {
            triggeredUserIdList.distinct().toList()
        }

        if (updatedUserIdList.isEmpty()) {
            mysteryModeUsersMap.remove(groupId)
        } else {
            mysteryModeUsersMap[groupId] = updatedUserIdList
        }

        saveMysteryModeUsersMap(mysteryModeUsersMap)
    }
}
