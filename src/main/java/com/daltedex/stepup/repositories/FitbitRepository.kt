/*
 * Fetches daily step history from the Fitbit web API, keeps the last good response as a cache, and
 * runs the OAuth PKCE connect and disconnect flows. getStepsForToday calls callApiFitbit, which
 * either rebuilds results from the cached JSON when a query was made recently on the same local
 * day, or gets a possibly refreshed token, requests a date range and hands the response to
 * handleFitbitResponse. That method maps the data, stores the raw body as the new cache, or on
 * HTTP 400/401 marks the tracker disconnected. startFitbitAuth must run before
 * exchangeAuthCodeAndNotify, because it stores the code verifier that the exchange reads back. The
 * exchange then emits a one-shot event that observeFitbitConnected, installed on MainActivity,
 * consumes to update the UI.
 */
package com.daltedex.stepup.repositories

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.SingleEvent
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.setCrashlyticsIntKey
import com.daltedex.stepup.fitbit.FitbitErrorResponse
import com.daltedex.stepup.fitbit.FitbitStepsTimeSeriesResponse
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.navigation.MainTabNavigator
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.StepUpEndPoints
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.stepmodel.FitbitTokenManager
import com.daltedex.stepup.stepmodel.tracker.disconnection.TrackerDisconnectionErrorCode
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.utlities.epochMillisToDate
import com.daltedex.stepup.utlities.epochMillisToLocalDate
import com.daltedex.stepup.utlities.formatEpochMillis
import com.daltedex.stepup.utlities.localDateToEpochMillis
import com.daltedex.stepup.utlities.parseDateAtStartOfDay
import com.daltedex.stepup.utlities.showAlertDialog
import com.daltedex.stepup.utlities.migrateFitbitTokens
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

object FitbitRepository {

    /**
     * Must be assigned before any token-using call. Reading it earlier throws
     * UninitializedPropertyAccessException, which callApiFitbit and disconnectFitbitTracker catch
     * like any other exception, but exchangeAuthCodeAndNotify only after its verifier check.
     */
    lateinit var fitbitTokenManager: FitbitTokenManager
    /**
     * Only the steps request in callApiFitbit goes through this field. Token revoke, exchange and
     * refresh call NetworkModule.fitbitEndPoints directly, so replacing this field does not
     * redirect them.
     */
    var stepUpEndPoints: StepUpEndPoints = NetworkModule.fitbitEndPoints

    /**
     * Builds the start and end date strings for the request. The start is the target's local date
     * moved back maxDays days, defaulting to 10 when null. For example, a target on the 15th with
     * maxDays null gives a start on the 5th and an end on the 15th; maxDays 0 gives the same date
     * for both.
     */
    private fun dateRangeStrings(
        targetTimestamp: Long,
        zoneId: ZoneId,
        maxDays: Int?,
    ): Pair<String, String> {
        val daysBack = maxDays?.toLong() ?: 10L
        val searchStart = targetTimestamp.epochMillisToLocalDate(zoneId).minusDays(daysBack)
        return Pair(
            formatEpochMillis(searchStart.localDateToEpochMillis(zoneId), zoneId),
            formatEpochMillis(targetTimestamp, zoneId),
        )
    }

    /**
     * Turns a Retrofit response into a Result. Any 2xx yields either the mapped daily list or
     * EmptyResultSet. Non-2xx codes are mapped to Disconnected, Failed or NoInternet, with side
     * effects on tracker preferences for 400/401.
     */
    private fun handleFitbitResponse(
        trackingTAG: String,
        response: Response<FitbitStepsTimeSeriesResponse>,
        zoneId: ZoneId,
    ): Result<List<DailyStepInformation>> {
        val rawResponse = response.raw()
        val body = response.body()
        val errorBody = response.errorBody()
        val code = rawResponse.code
        return if (rawResponse.isSuccessful) {
            // Rate-limit logging is wrapped so a header or logging failure cannot discard a
            // successful body; only cancellation escapes.
            runCatching {
                val httpHeaders = rawResponse.headers
                val rLimit = httpHeaders["Fitbit-Rate-Limit-Limit"]
                val rRemaining = httpHeaders["Fitbit-Rate-Limit-Remaining"]
                val rReset = httpHeaders["Fitbit-Rate-Limit-Reset"]
                logInfo(
                    LoggingTag.STEPS_TRACKING,
                    "FB:RateLimit:limit-$rLimit:remaining-$rRemaining:resetSeconds-$rReset"
                )
            }.onFailure { exception ->
                if (exception is CancellationException) throw exception
                recordException(
                    tag = LoggingTag.STEPS_TRACKING,
                    throwable = exception,
                    message = "FB:RateLimitHeader"
                )
            }
            // Check whether the list is empty, an empty list is not saved
            // into the cache...
            body?.activitiesSteps
                ?.map { dataPoint ->
                    DailyStepInformation(
                        dataPoint.value.toInt(),
                        parseDateAtStartOfDay(
                            dateStr = dataPoint.dateTime,
                            zoneId = zoneId
                        )
                    )
                }
                ?.takeIf { it.isNotEmpty() }
                .let { list ->
                    if (list != null) Result.success(list)
                    else {
                        // A null body, a null activitiesSteps list and an empty list all end here,
                        // so the caller gets EmptyResultSet carrying the HTTP code rather than an
                        // empty success.
                        val msg = "$trackingTAG:$code:activitiesSteps is empty"
                        logError(
                            LoggingTag.STEPS_TRACKING,
                            IllegalStateException(msg)
                        )
                        Result.failure(errorCode = ErrorCode.EmptyResultSet(msg))
                    }
                }
                .also { result ->
                    if (!result.isFailed) {
                        // Runs only for a non-empty success, so anomaly logging and the cache
                        // write below never see a failed result.
                        HistoryGapsAnomalyDetection.logRawRecordsIfHistoryHasDuplicatesOrGaps(
                            trackingTAG,
                            "fitbit",
                            result.data,
                            zoneId,
                            body,
                        )
                        // The whole body is serialized, not the mapped list.
                        // getCachedFitbitHistory parses this same string back into
                        // FitbitStepsTimeSeriesResponse, so the two must stay compatible.
                        val json = AppModule.gsonLenient.toJson(body)
                        AppModule.stepCounterSharedPreferences.edit {
                            putString(
                                "fitbit_history_response_string",
                                json
                            )
                        }
                    }
                }
        } else {
            // An OkHttp error body can be read only once, so it is read here a single time and
            // reused in both the message and the 400 diagnostics; it becomes "None" when absent.
            val errorCodeStr = errorBody?.string() ?: "None"
            val errorMsg = "$trackingTAG:FB:API:CALL:$code:$errorCodeStr"
            // Extra diagnostics for HTTP 400
            if (code == 400) {
                // Token timing values default to 0 when never stored, so a 0 in this report means
                // the key was missing.
                val isuedAt =
                    AppModule.stepCounterSharedPreferences.getLong("fitbit_access_token_issued_at", 0)
                val expiresIn =
                    AppModule.stepCounterSharedPreferences.getLong("fitbit_expires_in", 0)
                recordException(
                    tag = LoggingTag.STEPS_TRACKING,
                    throwable = IllegalStateException("reportFitbitHttp400"),
                    message = "$trackingTAG:issuedAt:$isuedAt:expiresIn:$expiresIn:" +
                            "date:${Date()}:$errorCodeStr"
                )
            }

            // 400/401 mean the tracker is treated as disconnected.
            if (code == 400 || code == 401) {
                // Both codes clear the selected tracker and raise a disconnection notice before
                // returning Disconnected, so callers see the preference already reset to NOT_SET.
                setCrashlyticsIntKey("http_status_code", code, LoggingTag.APP)
                AppModule.userSelectedTrackerPreference.notifyTrackerDisconnected(TrackerDisconnectionErrorCode.FITBIT)
                AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.NOT_SET)
                Result.failure(ErrorCode.Disconnected(errorMsg))
            } else if (code == 800) {
                // Code 800 becomes a plain Failed without the exception report that the final
                // branch records.
                Result.failure(ErrorCode.Failed(errorMsg))
            } else if (code == 801) { // No internet
                Result.failure(ErrorCode.NoInternet)
            } else {
                // Every other non-2xx code is reported with the full message, then returned as
                // Failed.
                recordException(
                    tag = LoggingTag.STEPS_TRACKING,
                    throwable = IllegalStateException("Fitbit api unknow error"),
                    message = errorMsg
                )
                Result.failure(ErrorCode.Failed(errorMsg))
            }
        }
    }

    /**
     * The collector runs only while the activity is at least STARTED and is restarted each time it
     * returns there. Events arriving while the collector is stopped are handled according to how
     * connectionEvents buffers them.
     */
    fun MainActivity.observeFitbitConnected() {
        lifecycleScope.launch {
            // Observe the event only when the activity is not in background
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                FitbitConnectionNotifier.connectionEvents
                    .collect { event ->
                    // Consume each event only once
                    val fitbitContent = if (event.hasBeenHandled) {
                        null
                    } else {
                        event.hasBeenHandled = true
                        event.content
                    }
                    if (fitbitContent != null) {
                        withContext(Dispatchers.Main) {
                            // The scope is matched as a case-insensitive substring.
                            // exchangeAuthCodeAndNotify has already set the tracker to FITBIT
                            // before emitting, so this branch reverts it and offers to restart
                            // authorization.
                            if (!fitbitContent.tokenScope.contains("activity", ignoreCase = true)) {
                                logInfo(
                                    LoggingTag.WEARABLE,
                                    "Fitbit activity scope is missing:${fitbitContent.tokenScope}"
                                )

                                // Clear the selected tracker
                                AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.NOT_SET)

                                showAlertDialog(
                                    title = getString(R.string.tracker_connection_revoked_title),
                                    message = getString(R.string.activity_scope_fitbit_missing),
                                    positiveText = getString(R.string.revoke_tracker_data),
                                    onPositive = {
                                        startFitbitAuth(this@observeFitbitConnected)
                                    }
                                )
                            } else {
                                Toast.makeText(
                                    /* context = */ this@observeFitbitConnected,
                                    /* text = */ getString(R.string.fitbit_connected),
                                    /* duration = */ Toast.LENGTH_SHORT
                                ).show()
                                // The settings tab receives OpenFitbitConnect=true in its extras;
                                // the flag name must match whatever the settings screen reads.
                                val settingsFragment = Bundle().apply {
                                    putBoolean("OpenFitbitConnect", true)
                                }
                                MainTabNavigator.navigateToTab(
                                    context = this@observeFitbitConnected,
                                    tab = MainTab.SETTINGS,
                                    extras = settingsFragment
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the last query fell on a different local date than forTimestamp, or was at
     * least 50,000 ms before it. For example, last query 10:00:00 and forTimestamp 10:00:30 on the
     * same day gives 30,000, so false and the cache is used. With forTimestamp 10:00:50 the
     * difference is 50,000, so true. A never-set value of 0 maps to a 1970 date and always
     * triggers a query.
     */
    private fun shouldQueryFitbitHistory(forTimestamp: Long, zoneId: ZoneId): Boolean {
        val lastQueryTime = AppModule.stepCounterSharedPreferences.getLong(
            "fitbit_history_last_query_time", 0
        )
        val fitbitLastQueryDateTime = Instant.ofEpochMilli(lastQueryTime).atZone(zoneId)
        return (fitbitLastQueryDateTime.toLocalDate() !=
                forTimestamp.epochMillisToLocalDate(zoneId)) ||
                (forTimestamp - lastQueryTime) >= 50000L
    }

    /**
     * Opens Fitbit's authorization page in a Custom Tab using PKCE. The result arrives later
     * through the redirect URI and is finished by exchangeAuthCodeAndNotify.
     */
    fun startFitbitAuth(
        context: Context,
    ) {

        logInfo(LoggingTag.WEARABLE, "statFitbitAuthFlow")

        val customTabsIntent = CustomTabsIntent.Builder().build()

        // Generate a Code Verifier (random string)
        val secureRandom = SecureRandom()
        // 32 random bytes encode to 43 base64url characters without padding, which is the minimum
        // length PKCE allows for a verifier.
        val codeVerifierBytes = ByteArray(32)
        secureRandom.nextBytes(codeVerifierBytes)
        val codeVerifier = Base64.encodeToString(codeVerifierBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

        // Generate a Code Challenge (SHA-256 hash of the code verifier)
        val digest = MessageDigest.getInstance("SHA-256")
        // The verifier contains only base64url characters, so its default UTF-8 bytes equal the
        // ASCII bytes that the S256 method hashes.
        val codeChallengeBytes = digest.digest(codeVerifier.toByteArray())
        val codeChallenge = Base64.encodeToString(codeChallengeBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

        // Store the code verifier to use later
        val editor = AppModule.stepCounterSharedPreferences.edit()
        // Each new auth start overwrites the stored verifier, so only a code from the most recent
        // challenge can be exchanged successfully.
        editor.putString("code_verifier", codeVerifier)
        editor.apply()

        // Build the OAuth URL
        val fitbitAuthUrl = Uri.parse("https://www.fitbit.com/oauth2/authorize").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", "YOUR_FITBIT_CLIENT_ID")
            .appendQueryParameter("redirect_uri", AppModule.applicationContext.getString(R.string.fitbit_redirect_uri))
            .appendQueryParameter("scope", "activity profile")
            .appendQueryParameter("code_challenge", codeChallenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("state", "stepup_fitbit_state")
            .build()

        // The redirect_uri sent here comes from the same resource string that
        // exchangeAuthCodeAndNotify sends; the token exchange depends on the two matching.
        customTabsIntent.intent.data = fitbitAuthUrl
        context.startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle)
    }

    /**
     * Rebuilds results from the last successful raw response using the same mapping as
     * handleFitbitResponse. A missing, blank, unparsable-to-null or empty cache gives NullDataSet.
     * Gson syntax errors are thrown rather than returned and end in callApiFitbit's catch.
     */
    private fun getCachedFitbitHistory(
        trackingTAG: String,
        zoneId: ZoneId
    ): Result<List<DailyStepInformation>> {

        // Reaching this path means the throttle in shouldQueryFitbitHistory blocked a network
        // call, which is why the message says rate limiting.
        val message = "$trackingTAG:FB:RateLimiting"

        logInfo(
            LoggingTag.STEPS_TRACKING,
            message
        )

        return AppModule.stepCounterSharedPreferences.getString(
            "fitbit_history_response_string",
            null
        )?.takeIf { it.isNotBlank() }?.let {
            AppModule.gsonLenient.fromJson(
                it,
                FitbitStepsTimeSeriesResponse::class.java
            )
        }?.activitiesSteps?.map { dataPoint ->
            DailyStepInformation(
                dataPoint.value.toInt(),
                parseDateAtStartOfDay(
                    dateStr = dataPoint.dateTime,
                    zoneId = zoneId
                )
            )
        }?.takeIf { it.isNotEmpty() }.let { list ->
            if (list != null) Result.success(list)
            else {
                Result.failure(ErrorCode.NullDataSet("$message:No cache found"))
            }
        }
    }

    suspend fun callApiFitbit(
        trackingTAG: String,
        forTimestamp: Long,
        zoneId: ZoneId,
        maxDays: Int?,
    ): Result<List<DailyStepInformation>> {

        return try {
            // The network is skipped when a query on the same day happened under 50 seconds before
            // forTimestamp.
            if (!shouldQueryFitbitHistory(forTimestamp, zoneId)) {
                getCachedFitbitHistory(trackingTAG, zoneId)
            } else {
                AppModule.getApplicationContext().migrateFitbitTokens()
                // The query time is stored before the request is made. A request that fails
                // therefore still starts the throttle window, and the next call within it returns
                // the cache instead.
                AppModule.stepCounterSharedPreferences.edit {
                    putLong("fitbit_history_last_query_time", System.currentTimeMillis())
                }
                // This may refresh the token over the network, and it throws when no token is
                // available; that exception lands in the generic catch below.
                val fitbitAuthHeaderValue = getFitbitAuthHeader()
                val (searchStart, searchEnd) = dateRangeStrings(
                    targetTimestamp = forTimestamp,
                    zoneId = zoneId,
                    maxDays = maxDays,
                )
                logToCrashlytics(
                    LoggingTag.STEPS_TRACKING,
                    "$trackingTAG:FB:Request:$searchStart:$searchEnd"
                )
                val response = stepUpEndPoints.getFitbitSteps(
                    token = fitbitAuthHeaderValue,
                    startDate = searchStart,
                    endDate = searchEnd,
                )
                handleFitbitResponse(
                    trackingTAG = trackingTAG,
                    response = response,
                    zoneId = zoneId,
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // turned into a Failed result.
            throw e
        } catch (e: Exception) {
            val msg = "$trackingTAG:FB:API:Unknown:${e.message ?: "None"}"
            recordException(
                tag = LoggingTag.STEPS_TRACKING,
                throwable = e,
                message = msg
            )
            // Every other exception, including token and cache parsing errors, becomes Failed
            // carrying the original throwable.
            Result.failure(ErrorCode.Failed(msg), e)
        }
    }

    /**
     * Revokes the access token on a best-effort basis. The finally block clears stored tokens and
     * calls showMessage in every case: success, a failed revoke, no token, or an exception,
     * including cancellation.
     */
    suspend fun disconnectFitbitTracker(showMessage: (String) -> Unit) {
        try {
            // The header is built first and may refresh the token. When none exists it throws, and
            // the catch plus finally still clear local state.
            val fitbitAuthHeaderValue = getFitbitAuthHeader()
            val accessToken = fitbitTokenManager.getAccessToken()

            if (accessToken != null) {
                val response =
                    NetworkModule.fitbitEndPoints.revokeFitbitToken(
                        fitbitAuthHeaderValue,
                        accessToken
                    )

                if (!response.raw().isSuccessful) {
                    // A null or empty error body gives "Fitbit error: Unknown". A body that fails
                    // to parse, or has an empty errors list so that first() throws, gives a
                    // message built from that exception.
                    val errorMsg = response.errorBody()?.string()
                        .takeIf { !it.isNullOrEmpty() }?.let { errorBody ->
                            try {
                                val errorResponse = Gson()
                                    .fromJson(errorBody, FitbitErrorResponse::class.java)
                                errorResponse.errors.first().errorType
                            } catch (e: Exception) {
                                if (e is CancellationException) throw e
                                recordException(
                                    LoggingTag.STEPS_TRACKING,
                                    e,
                                    "FB:Gson exception $e"
                                )
                                "Fitbit error: ${e.message}"
                            }
                        } ?: "Fitbit error: Unknown"
                    // A failed revoke is only logged; the tokens are still cleared in the finally
                    // block.
                    logInfo(LoggingTag.STEPS_TRACKING, "FB:Error:$errorMsg")
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            recordException(
                LoggingTag.STEPS_TRACKING,
                e,
                "FB:disconnectFitbitTracker"
            )
        } finally {
            fitbitTokenManager.clearStoredTokens()
            showMessage("Fitbit disconnected")
        }
    }

    /**
     * Finishes the PKCE flow with the code from the redirect. Without a stored verifier it logs
     * and returns without emitting any event, so no UI feedback follows.
     */
    suspend fun exchangeAuthCodeAndNotify(code: String) {
        val codeVerifier = AppModule.stepCounterSharedPreferences.getString("code_verifier", null)
        if (codeVerifier == null) {
            logInfo(LoggingTag.STEPS_TRACKING, "SplashActivity Code verifier is missing!")
            return
        }
        try {
            // The token request runs on the IO dispatcher, so this suspend function can be called
            // from the main thread.
            val response = withContext(Dispatchers.IO) {
                NetworkModule.fitbitEndPoints.exchangeFitbitToken(
                    grantType = "authorization_code",
                    clientId = "YOUR_FITBIT_CLIENT_ID",
                    code = code,
                    redirectUri = AppModule.applicationContext.getString(R.string.fitbit_redirect_uri),
                    codeVerifier = codeVerifier,
                )
            }

            logInfo(LoggingTag.WEARABLE, "WC:ExpiresIn: ${response.expires_in}")

            // Store access and refresh tokens securely
            fitbitTokenManager.storeTokensSecurely(
                response.access_token,
                response.refresh_token,
                response.expires_in
            )

            // Save connected state
            AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.FITBIT)

            logToCrashlytics(
                LoggingTag.WEARABLE,
                "FB:Connected"
            )
            // Log the sync event and notify observers
            val bundle = Bundle().apply {
                putString("Source", "Fitbit/Google Health")
                putString("Type", "FitbitDataSource")
            }
            AppModule.firebaseAnalyticsHelper.logEvent("SyncWearable", bundle)
            // The event is emitted only after tokens are stored and the tracker is set. Any
            // failure before this point is recorded, and no event reaches observeFitbitConnected.
            FitbitConnectionNotifier.connectionEvents
                .emit(SingleEvent(FitbitConnectionDetails(response.scope)))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            recordException(
                LoggingTag.STEPS_TRACKING,
                exception,
                "exchangeAuthCodeAndNotify",
            )
        }
    }

    /**
     * The token comes from getStoredAccessToken, so building this header can trigger a refresh
     * request or throw.
     */
    private suspend fun getFitbitAuthHeader(): String = "Bearer ${getStoredAccessToken()}"

    /**
     * Returns today's step count by combining fresh or cached Fitbit history with the step info
     * previously saved under fitbit_last_step_info.
     */
    suspend fun getStepsForToday(
        trackingTAG: String,
        currentTimestamp: Long,
        forTimestamp: Long,
        zoneId: ZoneId,
        maxDays: Int?,
    ): Result<StepInformation> {
        // Migration runs on every call here, whereas callApiFitbit migrates only on its network
        // path.
        AppModule.getApplicationContext().migrateFitbitTokens()

        // The cached step info is read before the API call and passed in, so
        // resolveStepInformation receives the value as it stood before this round.
        val lastInformationFromCache = GenericTrackerHelper.getCachedStepInformation(
            trackingTAG,
            AppModule.stepCounterSharedPreferences,
            "fitbit_last_step_info",
            forTimestamp,
            zoneId
        )
        val result = callApiFitbit(
            trackingTAG = trackingTAG,
            forTimestamp = forTimestamp,
            zoneId = zoneId,
            maxDays = maxDays,
        )
        // Failures are converted to the StepInformation result type and skip resolution entirely.
        return if (result.isFailed) result.transformFailureType()
        else {
            // The entry is matched by currentTimestamp's date, not forTimestamp's. When no day
            // matches, null steps are passed on for resolveStepInformation to handle.
            val stepInformation = result.dataOrNull?.firstOrNull {
                it.date == currentTimestamp.epochMillisToDate()
            }?.steps
            GenericTrackerHelper.resolveStepInformation(
                trackingTAG,
                AppModule.stepCounterSharedPreferences,
                TrackerType.FITBIT,
                currentTimestamp,
                forTimestamp,
                "fitbit_last_step_info",
                stepInformation,
                zoneId,
                lastInformationFromCache,
            )
        }
    }

    /**
     * Delegates the refresh decision to the token manager and supplies the refresh request to use.
     * A null result throws a plain Exception, which every caller in this object catches.
     */
    private suspend fun getStoredAccessToken(): String {
        return fitbitTokenManager.refreshAccessTokenIfNeeded { refreshToken ->
            NetworkModule.fitbitEndPoints.refreshFitbitToken("refresh_token", refreshToken, "YOUR_FITBIT_CLIENT_ID")
        } ?: throw Exception("No Access Token Available")
    }

}
