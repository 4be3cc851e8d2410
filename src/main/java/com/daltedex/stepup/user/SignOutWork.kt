/*
 * Signs the current user out, or deletes their account, first on the server and then on the
 * device. The remote call runs first and its failure is ignored, so local cleanup continues; only
 * coroutine cancellation stops it. Next, the login provider's own session is ended and an
 * analytics logout event is sent. Then stored preferences, in-memory group and chat state, caches
 * and local user data are cleared. A confirmed account deletion also wipes all application data at
 * the end.
 */
package com.daltedex.stepup.user

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.recap.repo.RecapRepository
import com.daltedex.stepup.repositories.ChatMessageRepository
import com.daltedex.stepup.repositories.SURemoteDataSource
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.LoginType
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.utlities.removeKeysContaining
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

suspend fun signOutWork(
    loggedOutDueToError: Boolean,
    deleteAccount: Boolean
) {
    val context = AppModule.applicationContext

    val userData = UserData(context)
    logToCrashlytics(LoggingTag.LOGIN, "signOut:loggedOutDueToError:$loggedOutDueToError:deleteAccount:$deleteAccount:userLoginType:${userData.loginType}")
    // Read before the preferences are reset further down; some provider branches replace it for
    // the analytics event.
    var userId = userData.userId

    // Ends up true only when deleteAccount is set and the server reports success; a plain sign-out
    // always leaves it false.
    var success = false
    try {
        success = if (deleteAccount) SURemoteDataSource.deleteAccount() else {
            SURemoteDataSource.signOut()
            false
        }
    } catch (cce: CancellationException) {
        // Rethrown so the coroutine stops instead of running the local cleanup; any other error is
        // swallowed and leaves success false.
        throw cce
    } catch (e: Throwable) {
        // A failed remote call does not stop the local sign-out
    }

    // Ends the session with the provider matching the stored login type; login types not listed
    // need no provider call.
    when (LoginType.fromString(userData.loginType)) {
        LoginType.GOOGLE -> {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(context.resources.getString(R.string.default_web_client_id))
                .build()
            // A non-null id from the last signed-in account replaces the stored userId for the
            // analytics event.
            GoogleSignIn.getLastSignedInAccount(context.applicationContext)?.id?.let { userId = it }
            GoogleSignIn.getClient(context.applicationContext, gso).signOut()
        }

        LoginType.FACEBOOK -> {
            AccessToken.getCurrentAccessToken()?.userId?.let { userId = it }
            LoginManager.getInstance().logOut()
        }

        LoginType.GUEST, LoginType.APPLE, LoginType.APPLE_GUEST, LoginType.EMAIL -> {
            userId = userData.userId
        }
        else -> {}
    }

    AppModule.firebaseAnalyticsHelper.logEvent("LogOut_A", Bundle().apply {
        // Both values come from the same whole-day count, and weeks uses integer division, so 20
        // days gives 2 weeks.
        putInt("DaysSinceInstall", AppUtils.getTimeSince(AppUtils.getInstallTime(context), TimeUnit.DAYS).toInt())
        putInt("WeeksSinceInstall", AppUtils.getTimeSince(AppUtils.getInstallTime(context), TimeUnit.DAYS).toInt()/7)
        putString("UserId", userId)
        putInt("NumFriends", AppModule.sharedPreferencesWrapper.getIntOrDefault("NumFriends", 0))
        putInt("AppActivates", AppModule.sharedPreferencesWrapper.getIntOrDefault("AppActivates", 0))
        putString("NotificationStatus", UserRepository.getNotificationStatus().name)
    })
    FirebaseAnalytics.getInstance(context).setUserProperty("LoggedIn", "0")

    // User fields are overwritten with the placeholder nullOrEmpty rather than removed, and
    // apply() writes asynchronously.
    with(AppModule.stepCounterSharedPreferences.edit()) {
        putBoolean("userIsLoggedIn", false)
        putString("userlogintype", "nullOrEmpty")
        putString("userId", "nullOrEmpty")
        putString("userToken", "nullOrEmpty")
        putString("userName", "nullOrEmpty")
        putString("userEmail", "nullOrEmpty")
        putString("userProfilePicUrl", "nullOrEmpty")
        putInt("HuaweiHonorPhoneStepTimeoutFailureCount", 0)
        remove("HuaweiHonorLastTimeoutTimestamp")
        apply()
    }

    val prefs = AppModule.sharedPreferencesWrapper.preferences
    with(prefs.edit()) {
        putBoolean(MainActivity.FACEBOOK_LOGIN_KEY, false)
        putString("InviteShortLink", "")
        putString("InviteShortLinkUserName", "")
        // commit() writes synchronously, unlike the apply() calls elsewhere in this method.
        commit()
    }

    AppModule.sharedPreferencesWrapper.removeKeysContaining("GroupInviteShortLink_:")
    AppModule.sharedPreferencesWrapper.remove("isGallerySharingBorderVisible")
    AppModule.sharedPreferencesWrapper.removeKeysContaining("MysteryModeSeen_")

    // Reset in-memory group state so no data carries over to the next user session.
    GroupsState.resetUiSession()
    GroupsState.inviteCode = null
    GroupsState.groupName = null
    GroupsState.groupCode = null
    AppPref.lastOpenedGroupId = null

    // Clear local data
    AppModule.suLocalDataSource.clearUserData()

    AppModule.sharedPreferencesWrapper.remove("alerts:firstpage")

    // Clear per-DM chat-gate entries.
    val chatGatePrefs = AppModule.sharedPreferencesWrapper.preferences
    // Matching keys are gathered first so they are all removed in one edit, and no edit is opened
    // when none match.
    val chatGateKeys = chatGatePrefs.all.keys.filterTo(mutableListOf()) {
        it.startsWith("cachedDmChatGate_")
    }
    if (chatGateKeys.isNotEmpty()) {
        with(chatGatePrefs.edit()) {
            chatGateKeys.forEach { remove(it) }
            apply()
        }
    }

    ChatMessageRepository.attachmentCache.clear()
    ChatMessageRepository.thumbUrlCache.clear()
    // Uses elapsedRealtime, a clock counted from boot that wall-clock changes do not affect.
    ChatMessageRepository.lastCacheResetTime = android.os.SystemClock.elapsedRealtime()
    AppModule.leaderboardRepository.clearCache()
    RecapRepository.clear()

    // Runs only after a confirmed deletion and erases all of the app's data; a failure is
    // recorded, not thrown.
    if (success) {
        try {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
        } catch (e: Exception) {
            recordException(LoggingTag.LOGIN, e, "clearAppData", true, null)
        }
    }
}
