/*
 * Gathers today's steps and recent daily history from the phone's Health Connect source and from
 * the user's selected tracker. It keeps the highest count and uploads a merged history to the
 * server. syncSteps is the main path: it queries both sources and takes the maximum of live and
 * cached values. It then stores that value under "resolved_step_information", runs anomaly checks,
 * refreshes the widget mirror, serializes reconcileHistory's output and sends it. Last, it handles
 * the response either by error code or by storing leaderboards and refreshing averages.
 * syncStepsLive is a read-only variant without history or upload, and the remaining methods are
 * helpers for sharing averages, group deletion and notifications.
 */
package com.daltedex.stepup.repositories

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daltedex.stepup.ActivityRecycleLifeHandler
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.StepUpApplication
import com.daltedex.stepup.activities.MessageCountVo
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.setAppCrashlyticsStringKey
import com.daltedex.stepup.core.setCrashlyticsIntKey
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.foregroundService.NotificationsHelper
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.network.beans.StepSyncResponse
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.repositories.yesterdaybot.YesterdayBotCoordinator
import com.daltedex.stepup.stepmodel.StepsHistory
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.DateTypeAdapter
import com.daltedex.stepup.utlities.DeviceUtils
import com.daltedex.stepup.utlities.GsonHelper
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.daltedex.stepup.utlities.StepUpUtils
import com.daltedex.stepup.utlities.StorageUtils
import com.daltedex.stepup.utlities.epochMillisToLocalDate
import com.daltedex.stepup.utlities.epochMillisToZonedDateTime
import com.daltedex.stepup.utlities.groupByFormattedDate
import com.daltedex.stepup.utlities.localDateToEpochMillisSystem
import com.daltedex.stepup.utlities.parseDateAtStartOfDay
import com.daltedex.stepup.utlities.zonedDateTimeToEpochMillis
import com.daltedex.stepup.widget.StepWidgetMirror
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Minute-precision local time followed by an offset such as +02:00, or Z for zero; Locale.US keeps
 * the output independent of the device language.
 */
val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmXXX", Locale.US)

object StepUpRepository {
    // lateinit: saveStepsData and processNotification throw UninitializedPropertyAccessException
    // if this is read before it is assigned.
    lateinit var sharedPreferencesWrapper: SharedPreferencesWrapper
    // lateinit; read by syncSteps for the widget mirror and by processNotification, so it must be
    // assigned before either runs.
    lateinit var applicationContext: StepUpApplication
    lateinit var sharedPreferences: SharedPreferences
    // SupervisorJob keeps one failed child coroutine from cancelling the other launches; the IO
    // dispatcher keeps remote config reads and the startup sync off the main thread.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // Built on first access and then shared by every getPhoneStepDataSource call; lazy's default
    // synchronized mode creates only one instance even under concurrent first use.
    val phoneDataSource: Lazy<StepDataSource> = lazy<StepDataSource> { HealthConnectStepDataSource() }

    /**
     * The settings help sheet's videos row: shown, and opening it, when remote config names a
     * videos page ("settingsVideosUrl"); hidden when it names none.
     */
    fun load(callback: (Boolean, String) -> Unit) {
        // The remote config read runs on IO, then the callback is switched to Main so it can
        // update views directly.
        scope.launch {
            val url = FirebaseRemoteConfig.getInstance().getString("settingsVideosUrl")
            withContext(Dispatchers.Main) { callback(url.isNotBlank(), url) }
        }
    }

    // Reads today's steps for live display without history, anomaly checks or upload. It takes the
    // larger of the phone and tracker readings from the start of today to now, and then the larger
    // of that and the sources' latest cached values. It stores the winner and refreshes the
    // widget. It returns null when every source yields nothing.
    suspend fun syncStepsLive(tag: String): StepInformation? {
        val zoneId = ZoneId.systemDefault()
        val currentTime = ZonedDateTime.now(zoneId)
        // Short correlation id: "l_" plus the first three characters of a random UUID, prefixed to
        // every log line of this run.
        val cu = "l_" + UUID.randomUUID().toString().take(3)
        logToCrashlytics(LoggingTag.STEPS_LISTENER, "$cu:$tag:$zoneId")

        // Phone
        val last = currentTime.toLocalDate().localDateToEpochMillisSystem()
        // Upper bound of the interval; last, the start of today, is the lower bound for both
        // queries.
        val now = currentTime.toInstant().toEpochMilli()
        val psResult = getPhoneStepDataSource().getStepsForIntervalWithLimit(cu, last, now, zoneId, null)
        val ps = psResult.dataOrNull
        logInfo(LoggingTag.STEPS_LISTENER, "$cu:p:s:" + (ps?.step ?: psResult.errorOrNull?.errorCode ?: ""))

        // Tracker
        val trackerType = AppModule.userSelectedTrackerPreference.getSelectedTracker()
        val trackerSource = trackerType.dataSource
        // null when no tracker is selected or the rate limit skips this read; the log line then
        // shows null.
        val tsResult = getStepsForTodayFromTrackerByRateLimit(trackerType, cu, trackerSource, last, now, zoneId)
        val ts = tsResult?.dataOrNull
        logInfo(LoggingTag.STEPS_LISTENER, "$cu:t:s:${trackerType.id}:" + (ts?.step ?: tsResult?.errorOrNull?.errorCode))

        // Max Cached
        val maxSteps = listOfNotNull(ps, ts).maxByOrNull { it.step }
        val phoneCachedSteps = getPhoneStepDataSource().getLatestSteps(cu, now, zoneId)
        // The tracker cache is read only when a tracker is selected.
        val trackerCachedSteps = if (!trackerType.hasTracker()) null else trackerSource.getLatestSteps(cu, now, zoneId)
        val cachedSteps = listOfNotNull(phoneCachedSteps, trackerCachedSteps).maxByOrNull { it.step }
        // Example: phone 3000, tracker 4500, cached phone 4200, no cached tracker: maxSteps 4500,
        // cachedSteps 4200, result 4500. maxByOrNull keeps the first of equal counts, so live wins
        // a tie.
        val maxCachedSteps = listOfNotNull(maxSteps, cachedSteps).maxByOrNull { it.step }

        maxCachedSteps?.let {
            val suiPreferences = AppModule.sharedPreferencesWrapper.preferences
            val serializedSui = AppModule.gson.toJson(it)
            // commit writes synchronously, so the value is stored before the widget mirror call
            // below.
            suiPreferences.edit().putString("resolved_step_information", serializedSui).commit()
        }

        StepWidgetMirror.mirrorNow(AppModule.context)
        logInfo(LoggingTag.STEPS_LISTENER, "$cu MaxCached:${maxCachedSteps?.step}")
        return maxCachedSteps
    }

    fun getPhoneStepDataSource(): StepDataSource = phoneDataSource.value

    // Updates UserRepository.weeklyAvgActivity.stepAverage and AppPref.averageDailySteps. When
    // totalAvgActivityNeedUpdate is true, it first takes the locally stored server week average
    // for the group; a null hash means "friends". If the average is still 0, it averages the given
    // days. The stored preference is cut to whole thousands, for example 7599 becomes 7000 through
    // integer division.
    suspend fun updateYesterdayAndWeeklyAverageActivityFromHistory(hash: String?, weeklyTeamStepUps: List<DailyStepInformation>?, totalAvgActivityNeedUpdate: Boolean) {
        val groupId = hash ?: "friends"
        if (totalAvgActivityNeedUpdate) {
            val dailyAvgRes = AppModule.suLocalDataSource.getServerWeekAvg(groupId, UserRepository.getUserId())
            if (dailyAvgRes != null) {
                UserRepository.weeklyAvgActivity.stepAverage = dailyAvgRes.toInt()
            }
        }
        if (UserRepository.weeklyAvgActivity.stepAverage == 0) {
            var average = 0.0
            if (!weeklyTeamStepUps.isNullOrEmpty()) {
                // Average over the days that have steps
                var activeDays = 0.0
                var totalSteps = 0.0
                for (information in weeklyTeamStepUps) {
                    val steps = information.steps
                    totalSteps += steps.toDouble()
                    if (steps > 0) {
                        activeDays += 1.0
                    }
                }
                // Divides by the number of days with steps, not all days. Example: 0, 6000 and
                // 9000 total 15000 over 2 active days, giving 7500. All-zero days divide by 1 and
                // give 0.
                average = totalSteps / (if (activeDays == 0.0) 1.0 else activeDays)
            }
            UserRepository.weeklyAvgActivity.stepAverage = average.toInt()
        }
        // Stored rounded down to whole thousands
        AppPref.averageDailySteps = UserRepository.weeklyAvgActivity.stepAverage / 1000 * 1000
    }

    // Wraps the history in StepsHistory and converts it to JSON through GsonHelper. Date fields
    // are written by a DateTypeAdapter built from AppModule.dateTimeFormatter in the system zone.
    // syncSteps uploads this string as the history payload.
    fun serializeHistory(history: List<DailyStepInformation>): String {
        val history20s = StepsHistory()

        history20s.history = history
        val classMap = HashMap<Any, Any>()

        // adding date type adapter
        val formatter = AppModule.dateTimeFormatter
        val id = ZoneId.systemDefault()
        classMap[Date::class.java] = DateTypeAdapter(formatter, id)

        return GsonHelper.toJson(history20s, classMap)
    }

    // Stores readable summaries. "StepsData" is always written with today's phone and tracker
    // counts, or the no_steps text. "WeeklyStepsData" is written only when doLog is true and lists
    // each day as date: steps. syncSteps passes throw3cond as doLog, so the weekly summary changes
    // only on runs that read history.
    fun saveStepsData(health: StepInformation?, tracker: StepInformation?, weeklyHealth: List<DailyStepInformation>?, weeklyTracker: List<DailyStepInformation>?, doLog: Boolean) {
        val micro = StringBuilder()

        val activeType = AppModule.userSelectedTrackerPreference.getSelectedTracker()
        var trackerSource: String = activeType.displayName
        val steps = AppModule.context.getString(R.string.no_steps)

        // A tracker backed by Health Connect is labelled "Health Connect" instead of its display
        // name.
        if (activeType.dataSource is HealthConnectStepDataSource) {
            trackerSource = "Health Connect"
        }

        val ds = "Phone: ${health?.step ?: steps}\n" +
                "$trackerSource: ${tracker?.step ?: steps}"
        sharedPreferencesWrapper.putString("StepsData", ds)

        if (!doLog) {
            return
        }

        val healthStr = health?.let {
            StorageUtils.dateFormat1.format(Date(it.startTimeEpoch)) + ": " + it.step
        }
        val healthLines = (weeklyHealth ?: emptyList()).map {
            StorageUtils.dateFormat1.format(it.date) + ": " + it.steps
        }
        // Today's phone entry follows the history days; with neither, the phone line reads "Phone:
        // none".
        val joinToString = (healthLines + listOfNotNull(healthStr)).joinToString(", ")
        micro.append(if (joinToString.isEmpty()) "Phone: none" else "Phone:\n$joinToString")

        // Without a selected tracker the tracker line is always "none", even if weeklyTracker has
        // entries.
        val weeklyTrackerStr = if (activeType.hasTracker()) {
            (weeklyTracker ?: emptyList()).joinToString(", ") {
                StorageUtils.dateFormat1.format(it.date) + ": " + it.steps
            }
        } else {
            ""
        }
        micro.append(if (weeklyTrackerStr.isEmpty()) "\n$trackerSource: none" else "\n$trackerSource:\n$weeklyTrackerStr")

        sharedPreferencesWrapper.putString("WeeklyStepsData", micro.toString())
    }

    // Opens the fitness platform connection synchronously, then runs FitnessStartupSync on the IO
    // scope. The catch covers only initConnection and the launch call itself; exceptions thrown
    // inside the launched coroutine do not reach it.
    fun initFitnessRecordingApiAndMigrationDataOnStartup(context: Context) {
        try {
            AppModule.fitnessPlatform.initConnection()
            scope.launch {
                FitnessStartupSync(context).invoke()
            }
        } catch (e: Exception) {
            logError(LoggingTag.STEPS_TRACKING, e, "initMOSU failed ${e.message}", true, null)
        }
    }

    // Full sync run. throw3cond turns history on. When it is false, both history reads become a
    // "skipped" failure, the history anomaly checks are off, the weekly summary is not saved and
    // historyResultError is sent as null. syncSteps returns message counts on success or an
    // ErrorResponse on failure. Only CancellationException propagates; every other exception
    // becomes ErrorCode.Failed.
    suspend fun syncSteps(
        isBg: Boolean = false,
        throw3cond: Boolean,
        zoneId: ZoneId = ZoneId.systemDefault(),
        nowZonedDateTime: ZonedDateTime = ZonedDateTime.now(zoneId),
        source: String
    ): UnreadCountAndException {
        val loggingTag = LoggingTag.STEPS_TRACKING

        // Generating unique Id for this operation
        val cu = UUID.randomUUID().toString().trim()
        try {
            logToCrashlytics(loggingTag, "$cu:$source:syncSteps:isBg:$isBg:history:$throw3cond:$zoneId")
            AppModule.fitnessPlatform.requestConnection()

            val nowLocalDate = nowZonedDateTime.toLocalDate()
            val today = nowLocalDate.localDateToEpochMillisSystem()
            val now = nowZonedDateTime.zonedDateTimeToEpochMillis()

            // Used as the day limit for the tracker queries only; the phone queries pass null. 30
            // is logged as an extended sync and is marked done only after a successful history
            // upload.
            val hcSyncExtendedHistoryDays = HistoryDaysResolver.resolveHistoryDays()
            if (hcSyncExtendedHistoryDays == 30) {
                logInfo(loggingTag, "$cu:Running extended history sync : $hcSyncExtendedHistoryDays")
            }

            // Phone
            val phoneResult: Result<StepInformation> = getPhoneStepDataSource().getStepsForIntervalWithLimit(cu, today, now, zoneId, null)
            val phoneSteps = phoneResult.dataOrNull
            logInfo(loggingTag, "$cu:p:s:" + (phoneSteps?.step ?: phoneResult.errorOrNull?.errorCode ?: ""))

            val hcResult: Result<List<DailyStepInformation>> = if (!throw3cond) {
                Result.failure(ErrorCode.Failed("skipped"))
            } else {
                getPhoneStepDataSource().getStepsSince(cu, now, zoneId, null)
            }
            // Sorted by step count, highest first, not by date.
            val hcData = hcResult.dataOrNull?.sortedByDescending { it.steps }
            val hcStatus: Any? = hcData ?: hcResult.errorOrNull?.errorCode ?: ""
            logInfo(loggingTag, "$cu:p:h:$hcStatus")
            if (throw3cond) {
                NoStepsFromPhoneSensorMonitor.maybeReportAfterPhoneHistory(cu, phoneSteps, hcData, zoneId, nowZonedDateTime)
                HistoryGapsAnomalyDetection.reportHistoryAnomaly(cu, hcData)
            }

            // Tracker
            var trackerType = AppModule.userSelectedTrackerPreference.getSelectedTracker()
            setAppCrashlyticsStringKey("Tracker", trackerType.id)
            var trackerSource = trackerType.dataSource
            // If the source cannot connect, the selected tracker is read again and its source is
            // used without another connection check.
            if (!trackerSource.ensureConnected()) {
                // Read the active tracker again when its data source is not connected
                trackerType = AppModule.userSelectedTrackerPreference.getSelectedTracker()
                trackerSource = trackerType.dataSource
                setAppCrashlyticsStringKey("Tracker", trackerType.id)
            }
            val trackerResult: Result<StepInformation> = trackerSource.getStepsForIntervalWithLimit(cu, today, now, zoneId, hcSyncExtendedHistoryDays)
            val trackerSteps = trackerResult.dataOrNull
            logInfo(loggingTag, "$cu t:s:${trackerType.id}:" + (trackerSteps?.step ?: trackerResult.error.errorCode))

            val trackerHistoryResult: Result<List<DailyStepInformation>> = if (!throw3cond) {
                Result.failure(ErrorCode.Failed("skipped"))
            } else {
                trackerSource.getStepsSince(cu, now, zoneId, hcSyncExtendedHistoryDays)
            }
            val trackerHistory = trackerHistoryResult.dataOrNull?.sortedByDescending { it.steps }
            logInfo(loggingTag, "$cu t:h:${trackerType.id}:" + (trackerHistory ?: trackerHistoryResult.errorOrNull?.errorCode))
            // Only failures carrying an exception that passes shouldReport are logged as errors.
            if (trackerHistoryResult.isFailed) {
                val exception = trackerHistoryResult.errorOrNull?.exception
                if (exception != null && exception.shouldReport()) {
                    logError(loggingTag, exception, "$cu history failed for (${trackerType.id})")
                }
            }
            if (throw3cond) {
                HistoryGapsAnomalyDetection.reportHistoryAnomaly(cu, trackerHistory)
            }

            // Max Cached
            val maxSteps = listOfNotNull(phoneSteps, trackerSteps).maxByOrNull { it.step }
            val phoneCachedSteps = getPhoneStepDataSource().getLatestSteps(cu, now, zoneId)
            val trackerCachedSteps = trackerSource.getLatestSteps(cu, now, zoneId)
            val maxCachedSteps = listOfNotNull(phoneCachedSteps, trackerCachedSteps).maxByOrNull { it.step }
            logInfo(LoggingTag.STEPS_TRACKING, "$cu MaxCached:${maxCachedSteps?.step}")
            // maxSteps is the best live reading and maxCachedSteps the best cached one;
            // resolvedSteps is the larger of the two. Here the tracker cache is read whatever the
            // tracker type.
            val resolvedSteps = listOfNotNull(maxSteps, maxCachedSteps).maxByOrNull { it.step }
            // Runs before the resolved value is stored below.
            anomalyDetection(phoneSteps, trackerSteps, maxSteps, trackerType, cu, now, zoneId, phoneCachedSteps, trackerCachedSteps, maxCachedSteps)
            if (resolvedSteps != null) {
                val suiPreferences = AppModule.sharedPreferencesWrapper.preferences
                val serializedSui = AppModule.gson.toJson(resolvedSteps)
                suiPreferences.edit().putString("resolved_step_information", serializedSui).commit()
            }
            YesterdayBotCoordinator.refresh(cu, getPhoneStepDataSource(), trackerType, zoneId, nowZonedDateTime, hcData, trackerHistory)
            StepWidgetMirror.mirrorNow(applicationContext)

            // Upload
            saveStepsData(phoneSteps ?: phoneCachedSteps, trackerSteps ?: trackerCachedSteps, hcData, trackerHistory, throw3cond)
            // Merges both histories up to yesterday; null only when both history results carried
            // no data.
            val mergedHistory = reconcileHistory(now, hcData, trackerHistory, zoneId)
            val payload = serializeHistory(mergedHistory ?: emptyList())
            val groupId = GroupsState.selectedGroupFlow.value?.groupVo?.userGroup?.groupId
            logInfo(LoggingTag.STEPS_TRACKING, "$cu:GroupId:$groupId")
            logInfo(LoggingTag.STEPS_TRACKING, "$cu:Payload:$payload")
            // Set only on history runs with a non-empty merged payload. It is true when the phone
            // history failed, or when a tracker is selected and its history failed (&& binds
            // before ||). Otherwise it is false or null.
            val historyResultError: Boolean? = if (throw3cond && mergedHistory != null && mergedHistory.isNotEmpty() && payload.isNotEmpty()) {
                hcResult.isFailed || trackerType.hasTracker() && trackerHistoryResult.isFailed
            } else {
                null
            }
            logInfo(LoggingTag.STEPS_TRACKING, "$cu:hre:$historyResultError")
            val response = SURemoteDataSource.syncSteps(cu, groupId, resolvedSteps, payload, historyResultError, isBg, now, zoneId)

            // On every failed response, averages are first refreshed from the local history
            // without the stored server average. The code is then mapped in order: 801, then 403
            // or the membership message, then 401, then the specific 400, then the rest.
            if (!response.isSuccessful) {
                updateYesterdayAndWeeklyAverageActivityFromHistory(groupId, mergedHistory, false)
                val errorBody = response.errorBody()?.string() ?: "none"
                val code = response.code()
                // 801 maps to NoInternet and is only logged as info.
                if (code == 801) {
                    logInfo(loggingTag, "$cu No internet")
                    return UnreadCountAndException(null, ErrorResponse(ErrorCode.NoInternet))
                }
                // Removes the group locally and clears the selection, so the next syncSteps sends
                // a null group id.
                if (code == 403 || errorBody.contains("not a member of the group", true)) {
                    if (groupId != null) {
                        AppModule.suLocalDataSource.deleteGroup(groupId)
                    }
                    GroupsState.selectedGroupFlow.value = null
                    return UnreadCountAndException(null, ErrorResponse(ErrorCode.GroupDeleted))
                }
                if (code == 401) {
                    logInfo(loggingTag, "$cu HTTP 401 - refreshLoginTokenOrLogout")
                    UserRepository.refreshLoginTokenOrLogout()
                    return UnreadCountAndException(null, ErrorResponse(ErrorCode.Failed("Unauthorized($code) : $errorBody")))
                }
                // A 400 is treated as an auth problem only when the body mentions the user id,
                // type and token fields; other 400s fall through to the generic failure.
                if (code == 400 && errorBody.contains("userid, usertype and usertoken")) {
                    logInfo(loggingTag, "$cu HTTP 400 - refreshLoginTokenOrLogout")
                    UserRepository.refreshLoginTokenOrLogout()
                    return UnreadCountAndException(null, ErrorResponse(ErrorCode.Failed("Failed $code : $errorBody")))
                }
                val message = "$cu Sync step failed with code $code and error: $errorBody"
                val httpException = HttpException(response)
                // Labels bodies that describe common connection failures; the first match in this
                // order wins.
                val networkError = when {
                    errorBody.contains("unable to resolve host", true) -> "unable_to_resolve_host"
                    errorBody.contains("failed to connect to", true) -> "failed_to_connect_to"
                    errorBody.contains("software caused connection abort", true) -> "software_caused_connection_abort"
                    errorBody.contains("connection reset", true) -> "connection_reset"
                    else -> ""
                }
                // Labelled connection failures and code 800 are logged as info; only other HTTP
                // failures set the http_code key and are logged as errors.
                if (code != 800 && networkError.isBlank()) {
                    setCrashlyticsIntKey("http_code", code, LoggingTag.APP)
                    logError(loggingTag, httpException, "$cu Failed $code $networkError $errorBody")
                } else {
                    logInfo(loggingTag, "$cu i Failed $code $networkError $errorBody")
                }
                return UnreadCountAndException(null, ErrorResponse(ErrorCode.Failed(message), httpException))
            }

            val syncResponse = response.body()
            // A successful code with no body is still a failure; averages are refreshed from local
            // history as on error.
            if (syncResponse == null) {
                updateYesterdayAndWeeklyAverageActivityFromHistory(groupId, mergedHistory, false)
                val message = "$cu ${response.code()} Sync step succeeded but response body is null"
                logError(loggingTag, IllegalStateException("Null response body"), message)
                return UnreadCountAndException(null, ErrorResponse(ErrorCode.Failed(message)))
            }

            // On success, the notification is handled, the response is stored and the initial
            // boards are saved. The default board loads only for foreground runs with a group.
            processNotification(syncResponse)
            AppModule.suLocalDataSource.storeStepSyncResponse(syncResponse)
            AppModule.leaderboardRepository.storeInitialBoards(groupId, syncResponse)
            if (groupId != null && !isBg) {
                AppModule.leaderboardRepository.loadDefaultBoard(GroupsState.currentDayType, groupId)
            }
            InflatedStepsMonitor.onStepSyncSuccess(cu, syncResponse, mergedHistory, zoneId, groupId, trackerType)
            updateYesterdayAndWeeklyAverageActivityFromHistory(groupId, mergedHistory, true)
            // The extended history flag is cleared only on history runs that used a day count.
            if (throw3cond && hcSyncExtendedHistoryDays != null && response.isSuccessful) {
                HistoryDaysResolver.markExtendedHistorySyncDone(cu)
            }
            logInfo(loggingTag, "$cu syncSteps code:${response.code()}")
            // -1 stands for a count the server did not send.
            val unreadAlerts = syncResponse.unreadAlertsCount ?: -1
            val unreadMessages = syncResponse.unreadMessagesCount ?: -1
            return UnreadCountAndException(MessageCountVo(unreadAlerts, unreadMessages), null)
        } catch (ex: Exception) {
            if (ex.shouldReport()) {
                logError(LoggingTag.STEPS_TRACKING, ex, "$cu Sync steps error ${ex.message}")
            } else {
                logInfo(LoggingTag.STEPS_TRACKING, "$cu Sync steps error ${ex.message}")
            }
            // Cancellation is logged like any other error, then rethrown so the coroutine stops
            // instead of returning a failure.
            if (ex is CancellationException) {
                throw ex
            }

            val message = ex.message ?: "Error message is null"
            return UnreadCountAndException(null, ErrorResponse(ErrorCode.Failed(message)))
        } finally {
            logInfo(LoggingTag.STEPS_TRACKING, "$cu syncSteps completed")
        }
    }

    // Returns false only on a GMS device whose Play services are missing or older than the client
    // library requires; any other device counts as available.
    @JvmStatic
    fun isGooglePlayServicesAvailable(): Boolean {
        if (DeviceUtils.isGmsDevice()) {
            val context = AppModule.context
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) != ConnectionResult.SUCCESS) {
                return false
            }
        }
        return true
    }

    // Writes every input as a string key on the shared Crashlytics instance and returns it so
    // callers can add keys. A null input is stored as the text "null", since toString is called on
    // the nullable value. now is written as a zoned date-time in nowZoneID.
    fun setCrashlyticsKeys(phoneSteps: StepInformation?, phoneCachedSteps: StepInformation?, trackerSteps: StepInformation?, trackerCachedSteps: StepInformation?, maxSteps: StepInformation?, maxCachedSteps: StepInformation?, now: Long, nowZoneID: ZoneId): FirebaseCrashlytics {
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.setCustomKey("phoneSteps", phoneSteps?.step.toString())
        firebaseCrashlytics.setCustomKey("phoneStepsStartTimeEpoch", phoneSteps?.startTimeEpoch.toString())
        firebaseCrashlytics.setCustomKey("phoneStepsEndTimeEpoch", phoneSteps?.endTimeEpoch.toString())
        firebaseCrashlytics.setCustomKey("phoneStepsZoneId", phoneSteps?.zoneIdString.toString())
        firebaseCrashlytics.setCustomKey("phoneCachedSteps", phoneCachedSteps?.step.toString())
        firebaseCrashlytics.setCustomKey("phoneCachedStepsStartTimeEpoch", phoneCachedSteps?.startTimeEpoch.toString())
        firebaseCrashlytics.setCustomKey("phoneCachedStepsEndTimeEpoch", phoneCachedSteps?.endTimeEpoch.toString())
        firebaseCrashlytics.setCustomKey("phoneCachedStepsZoneId", phoneCachedSteps?.zoneIdString.toString())
        firebaseCrashlytics.setCustomKey("trackerSteps", trackerSteps?.step.toString())
        firebaseCrashlytics.setCustomKey("trackerStepsStartTimeEpoch", trackerSteps?.startTimeEpoch.toString())
        firebaseCrashlytics.setCustomKey("trackerStepsEndTimeEpoch", trackerSteps?.endTimeEpoch.toString())
        firebaseCrashlytics.setCustomKey("trackerType", trackerSteps?.trackerType.toString())
        firebaseCrashlytics.setCustomKey("trackerZoneId", trackerSteps?.zoneIdString.toString())
        firebaseCrashlytics.setCustomKey("trackerCachedSteps", trackerCachedSteps?.step.toString())
        firebaseCrashlytics.setCustomKey("trackerCachedStepsStartTimeEpoch", trackerCachedSteps?.startTimeEpoch.toString())
        firebaseCrashlytics.setCustomKey("trackerCachedStepsEndTimeEpoch", trackerCachedSteps?.endTimeEpoch.toString())
        firebaseCrashlytics.setCustomKey("trackerCachedType", trackerCachedSteps?.trackerType.toString())
        firebaseCrashlytics.setCustomKey("trackerCachedZoneId", trackerCachedSteps?.zoneIdString.toString())
        firebaseCrashlytics.setCustomKey("maxSteps", maxSteps?.step.toString())
        firebaseCrashlytics.setCustomKey("maxCachedSteps", maxCachedSteps?.step.toString())
        firebaseCrashlytics.setCustomKey("now", now.epochMillisToZonedDateTime(nowZoneID).toString())
        return firebaseCrashlytics
    }

    // Merges two daily histories by formatted date key. It returns null only when both lists are
    // null. Otherwise it gives one entry per day up to yesterday, so today's partial count is
    // excluded, with keys sorted in ascending string order.
    fun reconcileHistory(now: Long, f: List<DailyStepInformation>?, s: List<DailyStepInformation>?, zoneId: ZoneId): ArrayList<DailyStepInformation>? {
        if (s == null && f == null) {
            return null
        }
        val formatter = StepUpUtils.getDateFormatter()
        val sMap: Map<String, DailyStepInformation?> = if (s != null) {
            groupByFormattedDate(s, formatter, zoneId)
        } else {
            emptyMap()
        }
        val fMap: Map<String, DailyStepInformation?> = if (f != null) {
            groupByFormattedDate(f, formatter, zoneId)
        } else {
            emptyMap()
        }
        val yesterday = now.epochMillisToLocalDate(zoneId).minusDays(1L).format(formatter)
        val result = arrayListOf<DailyStepInformation>()

        // Only days up to yesterday
        (fMap.keys + sMap.keys).filter {
            // Keys are compared as formatted strings against yesterday's formatted date.
            it <= yesterday
        }.sorted().forEach { key ->
            val fp = fMap[key]
            // A day present in only one source takes that source's count.
            val sp = sMap[key]
            // The higher of the f and s entries wins: f = 0 and s = 5000 for one day gives 5000.
            val steps = listOfNotNull(fp?.steps, sp?.steps).maxOrNull()
            // steps is never null for a key from either map whose entry is non-null; a day whose
            // entries are both null is dropped.
            steps?.also {
                // The date comes from f, then s, then is parsed from the key at the start of the
                // day.
                val date = fp?.date ?: sp?.date ?: parseDateAtStartOfDay(key, zoneId)
                // Distance prefers f even when s had the higher count, and a reported 0 from f is
                // kept over s.
                var distance = fp?.distance ?: sp?.distance ?: 0
                // Example: 5000 steps with distance 0 give 5000 / 1250.0 * 1000.0 = 4000.
                if (it > 0 && distance == 0) {
                    // Estimate distance from steps when none was reported
                    distance = (it / 1250.0 * 1000.0).toInt()
                }
                result.add(DailyStepInformation(it, date, distance))
            }
        }
        return result
    }

    // Returns null when no tracker is selected or a rate-limited source was already read recently.
    // Otherwise it queries the tracker for the interval. For sources without a rate limit, a
    // Samsung tracker can be switched off by remote config, which returns
    // SamsungDisabledInLiveTracking.
    suspend fun getStepsForTodayFromTrackerByRateLimit(trackerType: TrackerType, cu: String, myTrackerDataSource: StepDataSource, startTime: Long, endTime: Long, zoneId: ZoneId): Result<StepInformation>? {
        if (!trackerType.hasTracker()) {
            return null
        }

        if (myTrackerDataSource.isRateLimited()) {
            val pref = AppModule.sharedPreferencesWrapper
            // The tracker is queried at most once every 10 minutes within the same day
            var lastRun = pref.getLong("ncl_rate_limit")
            // Long.MIN_VALUE is treated as no earlier read; epoch 0 falls on another day, so the
            // query runs.
            if (lastRun == Long.MIN_VALUE) {
                lastRun = 0
            }
            // Example: last read at 10:00 and now 10:07 on the same day gives 420000 ms < 600000,
            // so the read is skipped. At 10:11, or after midnight, it runs.
            val skipToday = lastRun.epochMillisToLocalDate(zoneId) == endTime.epochMillisToLocalDate(zoneId) && endTime - lastRun < 600000L
            val trackerData: Result<StepInformation>? = if (skipToday) {
                null
            } else {
                // The time is saved before querying, so a failed query still starts the 10-minute
                // window.
                pref.putLong(endTime, "ncl_rate_limit")
                myTrackerDataSource.getStepsForIntervalWithLimit(cu, startTime, endTime, zoneId, null)
            }
            if (trackerData == null) {
                logInfo(LoggingTag.STEPS_TRACKING, "$cu live:rateLimit:skipToday")
                return null
            }
            return trackerData
        } else {
            if (trackerType.id == "samsung"
                    && FirebaseRemoteConfig.getInstance().getBoolean("disableSamsungInLiveStepTrackingV2")) {
                return Result.failure(ErrorCode.SamsungDisabledInLiveTracking)
            }
            return myTrackerDataSource.getStepsForIntervalWithLimit(cu, startTime, endTime, zoneId, null)
        }
    }

    // Prefers the locally stored server week average, returned with no days. Otherwise it averages
    // the given entries dated yesterday and the six days before it in zoneId. It divides by the
    // number of matching entries, zero-step days included. Example: 7 entries totalling 56000 give
    // 8000. The window ends are taken from LocalDate.now() in the system zone.
    suspend fun getWeekAvgStepsForSharing(userId: String, groupId: String, weeklyTeamStepUps: List<DailyStepInformation>, zoneId: ZoneId): WeekAvgSharingData {
        val cachedAverage = AppModule.suLocalDataSource.getServerWeekAvg(groupId, userId)
        if (cachedAverage != null) {
            return WeekAvgSharingData(cachedAverage.toDouble(), emptyList())
        }
        val endDate = LocalDate.now().minusDays(1)
        val startDate = endDate.minusDays(6)
        val weekStepUps = weeklyTeamStepUps.filter {
            val date = it.date?.toInstant()?.atZone(zoneId)?.toLocalDate()
            date != null && !date.isBefore(startDate) && !date.isAfter(endDate)
        }
        val teamDailyAverage = if (weekStepUps.isNotEmpty()) {
            weekStepUps.sumOf { it.steps }.toDouble() / weekStepUps.size
        } else {
            0.0
        }
        return WeekAvgSharingData(teamDailyAverage, weekStepUps)
    }

    // Combines the stored month leaderboard entry, this user's month leaderboard steps and an
    // average of this calendar month's given entries. The leaderboard steps win when above 0.
    // first() suspends until the DAO flow emits.
    internal suspend fun getMonthAvgStepsForSharing(userId: String, groupId: String, weeklyTeamStepUps: List<DailyStepInformation>, zoneId: ZoneId): MonthAvgSharingData {
        val throughLastMonthEngaged = DBModule.leaderboardDayDao.observeByDayAndGroup("month".lowercase(Locale.ROOT), groupId).first()

        // True when the month entry starts and ends on the same day
        val canShowAverage = if (throughLastMonthEngaged?.date != null && throughLastMonthEngaged.endDate != null) {
            // If both dates fail to parse, the comparison is null == null and gives true.
            runCatching { LocalDate.parse(throughLastMonthEngaged.date) }.getOrNull() == runCatching { LocalDate.parse(throughLastMonthEngaged.endDate) }.getOrNull()
        } else false

        val userEntity = DBModule.leaderboardUserDao.getByDayGroupAndUser("month".lowercase(Locale.ROOT), groupId, userId)
        val leaderboardAvg = userEntity?.leaderboardUserData?.steps

        val today = LocalDate.now()
        val monthStepUps = weeklyTeamStepUps.filter {
            val date = it.date?.toInstant()?.atZone(zoneId)?.toLocalDate()
            date != null && date.year == today.year && date.monthValue == today.monthValue
        }
        val computedAverage = if (monthStepUps.isNotEmpty()) {
            monthStepUps.sumOf { it.steps }.toDouble() / monthStepUps.size
        } else {
            0.0
        }

        // The leaderboard value is used when it is bigger than 0
        val cachedData = if (leaderboardAvg != null && leaderboardAvg > 0.0) leaderboardAvg else computedAverage
        // The returned average is leaderboard steps or computedAverage; canShowAverage and the raw
        // entry are passed through unchanged.
        return MonthAvgSharingData(cachedData, canShowAverage, throughLastMonthEngaged)
    }

    // Runs the steps-reduced check, then the midnight check. Crashlytics keys are built only if a
    // check fires, because each check receives a lambda. An exception in the first check skips the
    // second, and both are logged, not thrown.
    fun anomalyDetection(phoneSteps: StepInformation?, trackerSteps: StepInformation?, maxSteps: StepInformation?, trackerType: TrackerType, cu: String, now: Long, zoneId: ZoneId, phoneCachedSteps: StepInformation?, trackerCachedSteps: StepInformation?, maxCachedSteps: StepInformation?) {
        try {
            recordStepsReduced(trackerSteps, maxSteps, maxCachedSteps, trackerType, zoneId) {
                setCrashlyticsKeys(phoneSteps, phoneCachedSteps, trackerSteps, trackerCachedSteps, maxSteps, maxCachedSteps, now, zoneId)
            }
            recordMidnightSpikeIfUnrealistic(cu, maxSteps, maxCachedSteps, now, zoneId) {
                setCrashlyticsKeys(phoneSteps, phoneCachedSteps, trackerSteps, trackerCachedSteps, maxSteps, maxCachedSteps, now, zoneId)
            }
        } catch (e: Exception) {
            logError(LoggingTag.STEPS_TRACKING, e, "$cu Unable to track midnight error", true, null)
        }
    }

    // Fires when the cached maximum exceeds the live maximum on the same local day, and, if a
    // tracker is selected, the tracker reading exists. Every drop logs StepsReduced_A. Drops of
    // 200 or more also set Crashlytics keys and a non-fatal error. Example: cached 5200 and live
    // 5000 give 200, which is reported; 150 is only an analytics event.
    fun recordStepsReduced(trackerSteps: StepInformation?, maxSteps: StepInformation?, maxCachedSteps: StepInformation?, trackerType: TrackerType, zoneId: ZoneId, crashlyticsKeys: () -> FirebaseCrashlytics) {
        if (maxSteps != null && maxCachedSteps != null && (!trackerType.hasTracker() || trackerSteps != null)) {
            val stepsReduced = maxCachedSteps.step - maxSteps.step
            if (stepsReduced > 0 && maxSteps.startTimeEpoch.epochMillisToLocalDate(zoneId) == maxCachedSteps.startTimeEpoch.epochMillisToLocalDate(zoneId)) {
                val firebaseAnalytics = AppModule.firebaseAnalyticsHelper
                firebaseAnalytics.logEvent("StepsReduced_A",
                        bundleOf(
                                "value" to stepsReduced,
                                "Source" to trackerType.id
                        )
                )
                // The delta key is set on the instance returned after all the other keys are
                // written.
                if (stepsReduced >= 200) {
                    crashlyticsKeys().setCustomKey("delta", stepsReduced)
                    logError(LoggingTag.STEPS_TRACKING, IllegalStateException("Step Reduced"), "Delta - $stepsReduced", true, null)
                }
            }
        }
    }

    // Checks only the first hour after local midnight. A count is unrealistic above 4.1666… steps
    // per second, which is 15000 per hour. Example: 1800 s in, 9000 steps is 5 per second and is
    // logged, while 6000 steps is 3.33 and is not. anomalyDetection passes the live maximum as
    // currentSteps and the cached maximum as previousSteps.
    fun recordMidnightSpikeIfUnrealistic(cu: String, currentSteps: StepInformation?, previousSteps: StepInformation?, now: Long, zoneId: ZoneId, crashlyticsKeys: () -> FirebaseCrashlytics) {
        val nowTime = Instant.ofEpochMilli(now).atZone(zoneId)

        var secondsAfterMidnight = Duration.between(nowTime.toLocalDate().atStartOfDay(zoneId), nowTime).seconds
        // Clamped to at least 1 so the rate divisions never divide by 0 at exactly midnight.
        if (secondsAfterMidnight < 1L) {
            secondsAfterMidnight = 1L
        }
        val realisticStepsPerSecond = 4.166666666666667
        // Each of the two counts is checked separately, so both can log in one call.
        if (secondsAfterMidnight < 3600L) {
            previousSteps?.step?.also {
                val prevPerSecAvgOfSteps = it.toDouble() / secondsAfterMidnight
                if (prevPerSecAvgOfSteps > realisticStepsPerSecond) {
                    crashlyticsKeys()
                    logError(LoggingTag.STEPS_TRACKING, IllegalStateException("lastSyncStepsAfterMidnightError"), "$cu prevPerSecAvgOfSteps:$prevPerSecAvgOfSteps realisticStepsPerSecond:$realisticStepsPerSecond previousSteps:$it", true, null)
                }
            }

            currentSteps?.step?.also {
                val currentStepsPerSec = it.toDouble() / secondsAfterMidnight
                if (currentStepsPerSec > realisticStepsPerSecond) {
                    crashlyticsKeys()
                    logError(LoggingTag.STEPS_TRACKING, IllegalStateException("stepCountAfterMidnightUnrealistic"),
                            "$cu currentStepsPerSec:$currentStepsPerSec realisticStepsPerSec:$realisticStepsPerSecond currentSteps:$it", true, null)
                }
            }
        }
    }

    // Deletes on the server first and removes the local group only after a successful response. A
    // failure returns the HTTP code and leaves local data untouched. Exceptions from the call
    // propagate.
    suspend fun deleteGroup(groupId: String): Result<Unit> {
        val response = NetworkModule.stepUpEndPoints.deleteGroup(groupId)
        val code = response.code()
        if (!response.isSuccessful) {
            val message = "Group deletion failed $groupId : $code"
            logInfo(LoggingTag.GROUPS, message)
            return Result.failure(ErrorCode.Failed(message, code))
        }
        logInfo(LoggingTag.GROUPS, "Group Deleted Successfully")
        AppModule.suLocalDataSource.deleteGroup(groupId)
        return Result.success(Unit)
    }

    // Shows the server's notification only when the app is not visible and both title and content
    // are non-empty. It then logs the send hour to analytics and stores the time under
    // "Notification_Time". Cancellation is rethrown; other errors are only logged, so syncSteps
    // continues after a failed notification.
    suspend fun processNotification(response: StepSyncResponse) {
        try {
            // Skipped whenever the app is in the foreground; the "D:" line is logged only when
            // debug logging is on.
            if (ActivityRecycleLifeHandler.appVisible) {
                if (AppModule.isFeatureEnabled()) {
                    logInfo(LoggingTag.APP, "D:App is visible, not sending notification")
                }
                return
            }
            val notification = response.notification
            if (notification == null || TextUtils.isEmpty(notification.androidContent)
                    || TextUtils.isEmpty(notification.androidTitle)) {
                return
            }
            NotificationsHelper.showNotification(notification.androidContent, notification.category, notification.androidTitle, applicationContext)

            val bundle = Bundle()
            bundle.putString("Source", notification.category)
            val date = Date(System.currentTimeMillis())
            bundle.putInt("HourOfDay", AppUtils.getHourOfDate(date))
            sharedPreferencesWrapper.putString("Notification_Time", StorageUtils.getTimeString(date, StorageUtils.dateFormatTime))
            FirebaseAnalyticsHelper.getAppEventsLogger(applicationContext).logEvent("NotificationSent_A", bundle)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logError(LoggingTag.STEPS_TRACKING, e, "processNotification error", true, null)
        }
    }
}
