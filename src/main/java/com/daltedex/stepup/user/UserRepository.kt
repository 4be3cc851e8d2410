/*
 * Holds the signed-in user's state as a singleton. It works out a login identifier from the
 * Facebook, Google or email login type, refreshes social login tokens, and signs the user out when
 * a refresh cannot succeed. It also reads and writes goal, streak, notification, premium and ad
 * settings. On the refresh path, refreshLoginTokenOrLogout picks a provider method; each provider
 * result becomes a Result whose ErrorCode.TokenRefreshFailed.canRetryRefreshToken decides the
 * outcome: null records the error, true waits for a later call, and false signs out. The Job
 * fields and yesterdayBotState are public mutable state on the object, and nothing here assigns
 * the Job fields.
 */
package com.daltedex.stepup.user

import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.daltedex.stepup.ActivityRecycleLifeHandler
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.SignInActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.recordExceptionWithDefaults
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.foregroundService.NotificationsHelper
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.NotificationStatus
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.repositories.GenericTrackerHelper
import com.daltedex.stepup.repositories.yesterdaybot.YesterdayBotState
import com.daltedex.stepup.stepmodel.DistanceUnit
import com.daltedex.stepup.stepmodel.NotificationSettings
import com.daltedex.stepup.stepmodel.StreakInfo
import com.daltedex.stepup.stepmodel.StreakMode
import com.daltedex.stepup.stepmodel.StreakType
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.LogoutNotification
import com.daltedex.stepup.utlities.StepUpUtils
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.utlities.getAppLocale
import com.daltedex.stepup.utlities.listenKey
import java.text.DecimalFormat
import kotlinx.coroutines.flow.Flow
import java.text.DecimalFormatSymbols
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

object UserRepository {
    var defaultLoginType: String = "unknown"
    /**
     * Starts from the stored hidden flag, with the other two constructor values null until
     * something replaces the state.
     */
    val yesterdayBotState = MutableStateFlow(
        YesterdayBotState(
            AppPref.isYesterdayBotHidden(),
            null,
            null
        )
    )
    var syncJob: Job? = null
    /** The pending logged-out welcome on the main screen; a new login state cancels it first. */
    @JvmField
    var loggedOutWelcomeJob: Job? = null
    var refreshJob: Job? = null
    /**
     * Calls getLoginIdentifier twice, once through isLoggedIn and once for the value, and falls
     * back to the installation id when the identifier is "logged_out".
     */
    fun getLoginToken(): String {
        return if (isLoggedIn()) {
            getLoginIdentifier()
        } else {
            AppUtils.getInstallationId()
        }
    }

    fun getUserId(): String = UserData.userId

    // The login identifier and token, and this object itself, under the names their callers use.
    @get:JvmName("loginIdentifierValue") val loginIdentifier: String get() = getLoginIdentifier()
    @get:JvmName("loginTokenValue") val loginToken: String get() = getLoginToken()
    @JvmField val shared = this

    /**
     * "logged_out" is the sentinel for no login, and isLoggedIn compares against it. For example,
     * type "google" with no last signed-in account gives "logged_out", and so does an unknown
     * type. For email, a userId equal to "nullOrEmpty" also counts as logged out.
     */
    fun getLoginIdentifier(): String {
        val loginType = UserData.userLoginType
        return when (loginType) {
            "fb" -> {
                AccessToken.getCurrentAccessToken()?.userId ?: "logged_out"
            }
            "google" -> {
                GoogleSignIn.getLastSignedInAccount(AppModule.getApplicationContext().applicationContext)?.id
                    ?: "logged_out"
            }
            "email" -> {
                val userId = UserData.userId
                if (userId != "nullOrEmpty") userId else "logged_out"
            }
            else -> "logged_out"
        }
    }

    @JvmStatic fun isLoggedIn() = "logged_out" != getLoginIdentifier()
    /**
     * Defaults to false when the key was never written; listenToIsUserPremium and
     * markUserNotPremiumAndEnableAds use the same key.
     */
    @JvmStatic fun isUserPremium(): Boolean = AppModule.sharedPreferencesWrapper.getBooleanOrDefault("IsUserPremium", false)
    /** The premium flag now and at each change. */
    fun listenToIsUserPremium(): Flow<Boolean> = AppModule.sharedPreferencesWrapper.preferences.listenKey("IsUserPremium")
    fun hasCompletedGroupsFre(): Boolean = AppModule.sharedPreferencesWrapper.getBooleanOrDefault("hasCompletedGroupsFre", false)

    suspend fun storeNotificationSettings(notificationSettings: NotificationSettings) {
        withContext(Dispatchers.IO) {
            storeNotificationSettingsEntries(notificationSettings)
        }
    }

    /**
     * Matches the stored mode name against the enum names, ignoring case. With no cached settings
     * the name is "", nothing matches, and the result is REST; an unknown stored name also gives
     * REST.
     */
    suspend fun streakMode(): StreakMode {
        val streakMode = getCachedNotificationSettings()?.streakMode ?: ""
        return StreakMode.values().firstOrNull { it.name.equals(streakMode, ignoreCase = true) }
            ?: StreakMode.REST
    }

    suspend fun getCachedNotificationSettings() = withContext(Dispatchers.IO) {
        CachedNotificationSettingsReader().read()
    }

    /**
     * Clears the stored and social login (telling the server, which deletes the account when
     * asked) and, when the app is visible, opens the login screen.
     */
    suspend fun signOut(
        loggedOutDueToError: Boolean,
        deleteAccount: Boolean
    ) = withContext(Dispatchers.IO) {
        // Captured before signOutWork runs, so the provider sign-out below uses the type the user
        // was signed in with.
        val userLogInType = UserData.userLoginType
        try {
            signOutWork(loggedOutDueToError, deleteAccount)
            if (userLogInType == "fb") {
                LoginManager.getInstance().logOut()
            } else if (userLogInType == "google") {
                GoogleSignIn.getClient(AppModule.getApplicationContext(), GoogleSignInOptions.DEFAULT_SIGN_IN).signOut().await()
            }
            // Any exception in this block, including one from the provider sign-out, is recorded
            // and returns before the sign-in screen is opened.
            delay(3000)
        } catch (exception: Exception) {
            recordException(LoggingTag.SIGN_OUT, exception)
            return@withContext
        }
        try {
            // The sign-in screen opens only while the app is visible; otherwise the user just ends
            // up signed out.
            if (ActivityRecycleLifeHandler.appVisible) {
                // Every login type, from the goal screen or not, returns to the one sign-in screen.
                startActivity(SignInActivity.getIntent(AppModule.getApplicationContext()))
            }
        } catch (exception: Exception) {
            recordException(LoggingTag.SIGN_OUT_ACTIVITY, exception)
        }
    }

    /** Started from the application context, so the screen opens in a new task. */
    private fun startActivity(intent: Intent) {
        AppModule.getApplicationContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Thrown by the refresh methods after a forced sign-out when no logout notification can be
     * shown, so their callers must expect it.
     */
    class LoggedOutException(message: String) : Exception(message)

    /**
     * When offline this returns without refreshing or signing out, so a refresh failure caused by
     * having no network never logs the user out. Email logins have no token to refresh, so when
     * online they are always signed out as an error. Any other login type does nothing.
     */
    suspend fun refreshLoginTokenOrLogout() {
        val userLogInType = UserData.userLoginType
        val isNetworkOnline = NetworkModule.isNetworkAvailable()
        if (!isNetworkOnline) {
            logInfo(
                LoggingTag.LOGIN,
                "refreshLoginTokenOrLogout:loginType:$userLogInType:No internet connection"
            )
            return
        }
        when (userLogInType) {
            "fb" -> refreshFacebookTokenOrLogout()
            "google" -> refreshGoogleSignInTokenOrLogout()
            "email" -> signOut(
                loggedOutDueToError = true,
                deleteAccount = false
            )
        }
    }

    suspend fun refreshFacebookTokenOrLogout() {
        // Turns the Facebook refresh callback into a suspension. A refreshed token resumes with
        // success, and a failure resumes with TokenRefreshFailed carrying canRetryRefreshToken =
        // null and the Facebook exception.
        val result = suspendCancellableCoroutine<Result<AccessToken?>> { continuation ->
            val refreshCallback = object : AccessToken.AccessTokenRefreshCallback {
                override fun OnTokenRefreshed(accessToken: AccessToken?) {
                    continuation.resume(Result.success(accessToken))
                }

                override fun OnTokenRefreshFailed(exception: FacebookException?) {
                    continuation.resume(
                        Result.failure(
                            ErrorCode.TokenRefreshFailed(canRetryRefreshToken = null, tokenFailedReason = "FB:Generic"),
                            ex = exception
                        )
                    )
                }
            }
            AccessTokenManager.getInstance()
                .refreshCurrentAccessToken(refreshCallback)
        }
        if (result.isSuccess) {
            val refreshedToken = result.dataOrNull
            logInfo(LoggingTag.LOGIN, "Refreshed Facebook token: ${refreshedToken?.token}")
            return
        }
        // A failure with no error, or with an error code of another kind, is only logged and
        // leaves the login untouched.
        val errorResponse = result.errorOrNull ?: run {
            logInfo(LoggingTag.LOGIN, "refreshFacebookTokenOrLogout:errorResponse:null")
            return
        }
        val tokenFailed = errorResponse.errorCode as? ErrorCode.TokenRefreshFailed ?: run {
            logInfo(LoggingTag.LOGIN, "refreshFacebookTokenOrLogout:tokenRefreshFailed:unknown")
            return
        }
        // canRetryRefreshToken is three-valued: null means unknown and is recorded, true means try
        // again later, and false means sign out.
        val canRetry = tokenFailed.canRetryRefreshToken
        val appVisible = ActivityRecycleLifeHandler.appVisible
        val fbEType = tokenFailed.fbEType ?: "null"
        val reason = tokenFailed.tokenFailedReason
        val messageInfo = "isAppVisible:$appVisible,fbEType:$fbEType,tokenFailedReason:$reason," +
                "canRetryRefreshToken:$canRetry,message:${errorResponse.exception?.message}"
        if (canRetry == null) {
            // If we can't refresh it, log it
            recordExceptionWithDefaults(
                LoggingTag.LOGIN,
                errorResponse.exception ?: IllegalStateException("refreshFacebookTokenOrLogout"),
                "FB:Token:Refresh:Failed:$messageInfo",
                mapOf(
                    "isAppVisible" to appVisible,
                    "fbEType" to fbEType,
                    "reason" to tokenFailed.tokenFailedReason
                )
            )
            return
        }
        // Nothing is scheduled here; the retry depends on refreshLoginTokenOrLogout being called
        // again.
        if (canRetry) {
            logInfo(LoggingTag.LOGIN, "FB:Will retry in next call:$messageInfo")
            return
        }
        logInfo(LoggingTag.LOGIN, "FB:signOut:$messageInfo")
        // After signing out, a hidden app with notifications allowed gets a logout notification
        // (false here, true on the Google path). Otherwise the exception is thrown, including when
        // the app is visible and signOut has already opened the sign-in screen.
        signOut(true, false)
        if (!appVisible && NotificationsHelper.areNotificationsAllowedInApp()) {
            // Send notification to login
            LogoutNotification.showLogoutNotification(false)
        } else {
            throw LoggedOutException("LoggedOut of Facebook")
        }
    }

    suspend fun refreshGoogleSignInTokenOrLogout() {
        val result = tryRefreshingGoogleToken()
        if (result.isSuccess) {
            logInfo(LoggingTag.LOGIN, "Refreshed Google sign-in token successfully")
            return
        }
        val errorResponse = result.errorOrNull ?: run {
            logInfo(LoggingTag.LOGIN, "refreshGoogleSignInTokenOrLogout:errorResponse:null")
            return
        }
        val tokenFailed = errorResponse.errorCode as? ErrorCode.TokenRefreshFailed ?: run {
            logInfo(LoggingTag.LOGIN, "refreshGoogleSignInTokenOrLogout:tokenRefreshFailed:unknown")
            return
        }
        val canRetry = tokenFailed.canRetryRefreshToken
        val appVisible = ActivityRecycleLifeHandler.appVisible
        // -999 fills the recorded map when the failure has no Google status code, while the
        // message string below keeps the raw nullable value.
        val googleStatusCode = tokenFailed.googleStatusCode ?: -999
        // Turns the numeric status code into its CommonStatusCodes name for the log, or "null"
        // when there is none.
        val readableStatusCode = tokenFailed.googleStatusCode?.toInt()?.let {
            CommonStatusCodes.getStatusCodeString(it)
        } ?: "null"
        val reason = tokenFailed.googleStatusCode
        val messageInfo = "isAppVisible:$appVisible,googleStatusCode:$reason," +
                "readableStatusCode:$readableStatusCode," +
                "tokenFailedReason:${tokenFailed.tokenFailedReason}," +
                "canRetryRefreshToken:$canRetry,message:${errorResponse.exception?.message}"

        if (canRetry == null) {
            recordExceptionWithDefaults(
                LoggingTag.LOGIN,
                errorResponse.exception ?: IllegalStateException(
                    "refreshGoogleSignInTokenOrLogout:Unknown"
                ),
                "Google:Token:Refresh:Failed:$messageInfo",
                mapOf(
                    "isAppVisible" to appVisible,
                    "googleStatusCode" to googleStatusCode,
                    "readableStatusCode" to readableStatusCode,
                    "tokenFailedReason" to tokenFailed.tokenFailedReason
                )
            )
            // If we can't refresh it, log it
            return
        }
        if (canRetry) {
            logInfo(LoggingTag.LOGIN, "Google:Will retry in next call:$messageInfo")
            return
        }
        logInfo(LoggingTag.LOGIN, "Google:signOut:$messageInfo")
        signOut(true, false)
        if (!appVisible && NotificationsHelper.areNotificationsAllowedInApp()) {
            // Send notification to login
            LogoutNotification.showLogoutNotification(true)
        } else {
            throw LoggedOutException("LoggedOut of Google")
        }
    }

    /**
     * Will generally be from suspend so ensures we don't block the main thread
     */
    suspend fun tryRefreshingGoogleToken(): Result<Boolean> {
        // Requests email and an ID token for the web client id, then awaits silentSignIn. A
        // completed task counts as a successful refresh, and its account is not read.
        return try {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(
                    AppModule.getApplicationContext().resources.getString(
                        R.string.default_web_client_id
                    )
                ).build()

            val client = GoogleSignIn.getClient(
                AppModule.getApplicationContext(), gso
            )
            val task = client.silentSignIn()
            task.await()
            Result.success(true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            val statusCode = e.statusCode
            Result.failure(
                ErrorCode.TokenRefreshFailed(
                    // Account problems can't be fixed by retrying; network errors and timeouts can
                    canRetryRefreshToken = when (statusCode) {
                        CommonStatusCodes.SIGN_IN_REQUIRED,
                        CommonStatusCodes.INVALID_ACCOUNT -> false
                        // Any other status code gives null, which the caller records without
                        // retrying or signing out.
                        CommonStatusCodes.NETWORK_ERROR,
                        CommonStatusCodes.TIMEOUT -> true
                        else -> null
                    },
                    googleStatusCode = statusCode,
                    tokenFailedReason = "Google:ApiException"
                ),
                ex = e
            )
        } catch (e: Exception) {
            // Any other exception is a failure with unknown retryability, so
            // refreshGoogleSignInTokenOrLogout records it and keeps the login.
            Result.failure(
                ErrorCode.TokenRefreshFailed(
                    canRetryRefreshToken = null,
                    tokenFailedReason = "Google:Generic"
                ),
                ex = e
            )
        }
    }

    /**
     * Runs the upload on the app scope through launchIO and returns at once; the outcome reaches
     * the caller only through the callbacks.
     */
    fun uploadGoal(
        type: String,
        newGoal: Int,
        successCallback: (Unit) -> Unit,
        errorCallback: (Boolean) -> Unit
    ) {
        // The goal before the change, read now so that both the upload and the error handler get
        // it; 0 when no goal is stored.
        val currentGoal = AppModule.sharedPreferencesWrapper.getIntOrDefault("goalValue", 0)
        val helper = AppModule.firebaseAnalyticsHelper
        AppModule.coroutineScope.launchIO(
            block = { uploadGoalCoroutine(newGoal, helper, type, currentGoal, { successCallback(Unit) }, errorCallback) },
            onError = { uploadGoalErrorHandler(helper, type, currentGoal, newGoal, errorCallback, it) }
        )
    }


    suspend fun stepGoal() = withContext(Dispatchers.IO) {
        getStepGoal()
    }

    /**
     * Checks run in order. If no pre-request was ever shown, the result is NotYetAsked. If the
     * in-app switch is off, it is PreReqDenied. Otherwise the system permission picks the result:
     * for example, request shown and notifications allowed gives Enabled, and request not shown
     * with notifications blocked gives ReqDenied.
     */
    fun getNotificationStatus(): NotificationStatus {
        if (AppPref.shownNotificationPreRequestDate == null) {
            return NotificationStatus.NotYetAsked
        }
        if (!AppPref.enabledNotificationsInApp) {
            return NotificationStatus.PreReqDenied
        }
        val notificationsAllowed = NotificationsHelper.areNotificationsAllowedInApp()
        return if (AppPref.shownNotificationRequest) {
            if (notificationsAllowed) NotificationStatus.Enabled else NotificationStatus.DisabledInSettings
        } else {
            if (notificationsAllowed) NotificationStatus.EnabledInSettings else NotificationStatus.ReqDenied
        }
    }

    suspend fun streak(streakIdx: StreakType) = withContext(Dispatchers.IO) {
        getStreakValue(streakIdx)
    }

    /**
     * Converts steps to a distance in the stored unit and formats it in the app locale with at
     * most one decimal, then appends the unit, giving for example "2.5" followed by a space and
     * the unit.
     */
    fun formatDistance(steps: Int): String {
        val unit = DistanceUnit.getDistanceUnit(AppModule.sharedPreferencesWrapper.getString("distanceUnit"))
        val distance = AppUtils.getDistance(steps.toDouble(), unit)
        val symbols = DecimalFormatSymbols(getAppLocale())
        // "0.#" keeps at most one decimal and drops a trailing zero, so 1.0 becomes "1" and 2.46
        // becomes "2.5". The decimal separator follows the app locale.
        return DecimalFormat("0.#", symbols).format(distance) + " " + unit
    }

    /**
     * A hidden yesterday bot turns ads off. Otherwise ads show when the feature flag is on or at
     * least two days have passed since install; on day 1 with the flag off, the result is false.
     */
    fun shouldShowAds(): Boolean = !AppPref.isYesterdayBotHidden() &&
            (AppModule.isFeatureEnabled() || AppPref.getDaysSinceInstall() >= 2L)
    /**
     * Clears the premium flag and marks ads as chosen. It then reads the stored product id from
     * the key-value table and records a non-fatal exception naming it.
     */
    suspend fun markUserNotPremiumAndEnableAds() {
        AppModule.sharedPreferencesWrapper.putBoolean("IsUserPremium", false)
        AppModule.sharedPreferencesWrapper.putBoolean("AdsChosen", true)
        val idChosen = DBModule.getKeyValueDao().getValue("IAP_product_id")
        recordException(
            LoggingTag.IAP,
            IllegalStateException("markUserNotPremiumAndEnableAds"),
            "Enabling ads id $idChosen",
            true,
            null
        )
    }

    /**
     * Returns the stored value only when the streak's date string equals the date expected for its
     * type. For example, a YESTERDAY streak dated yesterday returns its value, while one still
     * dated two days ago returns 0. A null streak returns 0.
     */
    fun getCurrentStreakValue(streak: StreakInfo?): Int {
        if (streak == null) return 0

        val formatter = StepUpUtils.getDateFormatter()

        // Expected dates are today, yesterday, seven days back, or one month back, all formatted
        // with the shared date formatter so they can be compared as strings.
        val description = when (streak.type) {
            StreakType.TODAY -> {
                LocalDate.now().format(formatter)
            }
            StreakType.YESTERDAY -> {
                LocalDate.now().minusDays(1).format(formatter)
            }
            StreakType.LAST7DAYS -> {
                LocalDate.now().minusDays(7).format(formatter)
            }
            StreakType.MONTH -> {
                LocalDate.now().minusMonths(1).format(formatter)
            }
        }

        // An exact string match, so any difference in formatting counts as a stale streak.
        if (description == streak.streakDateString) return streak.streakValue

        return 0
    }

    /**
     * A process-wide mutable holder; stepAverage stays 0 until something assigns it.
     */
    object weeklyAvgActivity {
        var stepAverage: Int = 0
    }

    /**
     * Returns today's steps from the cached step information, or 0 if there is none.
     */
    fun getTodaySteps(): Int {
        // Reads the cached "resolved_step_information" entry for the current time in the system
        // zone; no cached entry gives 0 steps.
        val info = GenericTrackerHelper.getCachedStepInformation(
            null,
            AppModule.sharedPreferencesWrapper.preferences,
            "resolved_step_information",
            System.currentTimeMillis(),
            ZoneId.systemDefault()
        )
        return info?.step ?: 0
    }
}
