/*
 * Backs the settings screen: each method starts a coroutine, does repository, local-database or
 * network work there, then switches to Dispatchers.Main to hand the result to a caller-supplied
 * callback. A streak-mode change is sent to the server first, and only then written to the cached
 * notification settings. In updateStreakMode and getUserGroups, errors are logged and the callback
 * still receives a fallback value instead of the error being rethrown.
 */
package com.daltedex.stepup.activities

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.SingleEvent
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.launchIOWithGlobalExceptionHandler
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.database.entity.GroupRole
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.repositories.SURemoteDataSource
import com.daltedex.stepup.stepmodel.NotificationSettings
import com.daltedex.stepup.stepmodel.StreakMode
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsActivityViewModel : ViewModel() {
    @JvmField val streakModeLiveData = MutableLiveData<SingleEvent<String>>()
    val infoTextLiveData = MutableLiveData<SingleEvent<RecapCommand>>()

    fun getStreakMode(callback: (StreakMode) -> Any?) {
        viewModelScope.launchIOWithGlobalExceptionHandler({
            val mode = UserRepository.streakMode()
            // The callback runs on the main dispatcher so it can update views, while the
            // streak-mode lookup stays in the launched coroutine.
            withContext(Dispatchers.Main) { callback(mode) }
        }, LoggingTag.APP, "Settings:getStreakMode")
    }

    fun updateInfoText(callback: (String) -> Any?) {
        viewModelScope.launchIOWithGlobalExceptionHandler({
            // Builds two newline-terminated lines: the app version followed by the build number in
            // parentheses, then the OS level taken from Build.VERSION.SDK_INT, for example "OS API
            // level: 34".
            val text = "App version: ${AppUtils.getAppVersion(AppModule.context)} " +
                "(${AppUtils.getBuildNumber(AppModule.context)})\n" +
                "OS API level: ${Build.VERSION.SDK_INT}\n"
            withContext(Dispatchers.Main) { callback(text) }
        }, LoggingTag.APP, "Settings:updateAppVersion")
    }

    // Sends the new streak mode and caches it; on failure the callback receives
    // whether there was no internet connection (true when an exception was thrown)
    fun updateStreakMode(mode: StreakMode, callback: (Boolean) -> Any?) {
        viewModelScope.launchIO({
            val result = executeNetworkCall(
                {SURemoteDataSource.updateNotificationSettings(streakMode = mode)},
                { Result.success(Unit) },
                { e, _, _ -> Result.failure(ErrorCode.Failed(e.message ?: "updateStreakMode"), e) },
                true
            )
            // A NullResponseBody error counts as success, so an empty response body still updates
            // the cache below. Any other failure reports through the callback and returns here,
            // leaving the cached settings unchanged.
            if (!result.isSuccess
                && !(result.errorOrNull?.errorCode is ErrorCode.NullResponseBody)
            ) {
                val noInternet = result.errorOrNull?.errorCode is ErrorCode.NoInternet
                withContext(Dispatchers.Main) { callback(noInternet) }
                return@launchIO
            }
            // Update the cached notification settings
            val cached = UserRepository.getCachedNotificationSettings()
            // Copying the cached object keeps its other settings. With no cache, a new
            // NotificationSettings holding only the streak mode is stored. The mode name is
            // lowercased, so REST is stored as "rest".
            val newSettings = cached?.copy(streakMode = mode.name.lowercase())
                ?: NotificationSettings(streakMode = mode.name.lowercase())
            UserRepository.storeNotificationSettings(newSettings)
            if (mode == StreakMode.REST) {
                AppModule.firebaseAnalyticsHelper.logEvent("StreaksRestDayEnabled")
            }
        }) { exception ->
            logError(LoggingTag.APP, exception, "updateStreakMode failed")
            withContext(Dispatchers.Main) { callback(true) }
        }
    }

    fun getUserGroups(permission: String, callback: (List<*>, Int) -> Unit) {
        viewModelScope.launchIO({
            // Only these two permission strings map to the ADMIN role; any other string passes
            // null as the role.
            val role = if (permission == "manage_group_settings" ||
                permission == "export_group_data")
                    GroupRole.ADMIN
            else
                null

            val groupsWithDayRank = AppModule.suLocalDataSource.getGroupsWithUserCount(role)
            // The total comes from userGroupDao's count and is taken without the role used above.
            val total = AppModule.suLocalDataSource.userGroupDao.getCount()
            withContext(Dispatchers.Main) { callback(groupsWithDayRank, total) }
        }) { e ->
            logError(LoggingTag.GROUPS, e, "getUserGroups")
            // On any error the caller gets an empty list and a count of 0.
            withContext(Dispatchers.Main) { callback(emptyList<Any>(), 0) }
        }
    }

    companion object {
        fun appLogout(deleteAccount: Boolean) {
            logToCrashlytics(LoggingTag.LOGIN, "Manual logout deleteAccount:$deleteAccount")
            // Uses AppModule.coroutineScope instead of viewModelScope, so sign-out is not
            // cancelled when this view model is cleared, for example when the settings screen
            // closes.
            AppModule.coroutineScope.launchIO({
                UserRepository.signOut(false, deleteAccount)
            }) { e ->
                logError(LoggingTag.PROFILE, e, "Profile : error while logging out")
            }
        }
    }
}
