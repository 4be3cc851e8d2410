/*
 * Reads step data from Health Connect and turns it into a per-day step history and a step count
 * for today. The public read entry points first check that the app is visible, or that background
 * reading is both available and granted, or that the notification condition holds. They then call
 * readDailyStepsForLastDays or readDailyStepsBetween, which combine per-day aggregated totals with
 * a paged read of raw step records. The raw records let each day's manual steps be subtracted and
 * each day's steps be split by origin. One lazily created client is cached in the object and
 * shared by every method. Results and failures come back as ROResult values, while coroutine
 * cancellation is always rethrown rather than turned into a failure.
 */
package com.daltedex.stepup.activities.healthConnect

import com.daltedex.stepup.repositories.dataSource
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.RemoteException
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.HealthConnectFeatures
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daltedex.stepup.ActivityRecycleLifeHandler
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.healthConnect.exception.HCRawRecordInLimitException
import com.daltedex.stepup.activities.healthConnect.exception.HCRawRecordPageLimitReachedException
import com.daltedex.stepup.activities.healthConnect.exception.HCRawRecordReadFailedException
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.setAppCrashlyticsStringKey
import com.daltedex.stepup.core.setCrashlyticsIntKey
import com.daltedex.stepup.core.setCrashlyticsStringKey
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.foregroundService.NotificationsHelper
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result as ROResult
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.repositories.GenericTrackerHelper
import com.daltedex.stepup.repositories.HealthConnectStepDataSource
import com.daltedex.stepup.repositories.HistoryGapsAnomalyDetection
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.stepmodel.HCRawRecord
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.utlities.epochMillisToDate
import com.daltedex.stepup.utlities.epochMillisToLocalDate
import com.daltedex.stepup.utlities.epochMillisToLocalDateTime
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Period
import java.time.ZoneId
import java.util.Date
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Singleton, so the cached client below is shared by every caller in the process. Once
 * getHealthConnectClient stores a client, no code here sets it back to null.
 */
object HealthConnectUtils {

    /**
     * Filled by getHealthConnectClient. It stays null while creation fails, so each later call
     * tries creation again.
     */
    private var healthConnectClient: HealthConnectClient? = null
    /**
     * Holds only the steps read permission. Background read permission is checked on its own in
     * checkHCBackgroundReadPermission.
     */
    val requiredPermissions = setOf(
        HealthPermission.getReadPermission(StepsRecord::class)
    )

    /**
     * Returns true only when getSdkStatus reports SDK_AVAILABLE. Any exception thrown while
     * checking is logged and mapped to false.
     */
    fun isHealthConnectAvailable(context: Context): Boolean {
        return try {
            val status = HealthConnectUtils.getSdkStatus(context)
            status == HealthConnectClient.SDK_AVAILABLE
        } catch (e: Exception) {
            logInfo(
                LoggingTag.STEPS_TRACKING, "Error checking availability status "
                        + e.message
            )
            false
        }
    }

    fun getSdkStatus(context: Context): Int {
        // Starts as SDK_UNAVAILABLE so that a thrown lookup returns "unavailable" rather than an
        // undefined value.
        var status = HealthConnectClient.SDK_UNAVAILABLE
        try {
            // The provider package is passed explicitly, so the status describes that provider.
            val sdkStatus = HealthConnectClient.getSdkStatus(context, "com.google.android.apps.healthdata")
            when (sdkStatus) {
                HealthConnectClient.SDK_UNAVAILABLE -> {
                    logInfo(LoggingTag.STEPS_TRACKING, "HC:SDK not available:${getSdkStatusMessage()}")
                }

                HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> {
                    logInfo(LoggingTag.STEPS_TRACKING, "HC : SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED : :${getSdkStatusMessage()}")
                }

                // Creating the client here fills the cache for later reads, and the returned
                // client is discarded. A creation failure is only recorded and does not change the
                // status returned below.
                HealthConnectClient.SDK_AVAILABLE -> {
                    try {
                        getHealthConnectClient("getSdkStatus")
                    } catch (e: Exception) {
                        recordException(
                            LoggingTag.STEPS_TRACKING,
                            e,
                            "Error while creating Health Connect client"
                        )
                    }
                }
            }
            // Assigned after the when, so the raw status is returned for every value, including
            // values that no branch logs.
            status = sdkStatus
        } catch (e: Exception) {
            logInfo(
                LoggingTag.STEPS_TRACKING, "Failed to check Health Connect SDK status "
                        + e.message
            )
        }
        return status
    }

    /**
     * A null client makes the safe-call chain yield null, and null is not equal to
     * FEATURE_STATUS_AVAILABLE, so a missing client gives false without an exception.
     */
    fun isBackgroundFeatureAvailable(): Boolean {
        return try {
            getHealthConnectClient("checkHCBackgroundFeatureAvailability")?.features?.getFeatureStatus(
                HealthConnectFeatures.FEATURE_READ_HEALTH_DATA_IN_BACKGROUND
            ) == HealthConnectFeatures.FEATURE_STATUS_AVAILABLE
        } catch (e: Exception) {
            logInfo(
                LoggingTag.STEPS_TRACKING, "Failed to check checkHCBackgroundFeatureAvailability "
                        + e.message
            )
            false
        }

    }

    /**
     * Builds text used in getSdkStatus log lines. On API 34 and up it returns a fixed message.
     * Below that it appends the installed version code of the package "com.google.android.gms".
     */
    fun getSdkStatusMessage(): String {
        return if (Build.VERSION.SDK_INT >= 34) {
            "HC is available on device"
        } else if (Build.VERSION.SDK_INT < 34) {
            val applicationContext =
                AppModule.applicationContext
            // Stays 0 when getPackageInfo throws NameNotFoundException, so the message then
            // reports version 0.
            var versionCode = 0
            try {
                versionCode =
                    applicationContext.packageManager
                        .getPackageInfo("com.google.android.gms", 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
            }
            "HC app is required, current version " + versionCode
        } else {
            "HC is not supported"
        }
    }

    /**
     * Returns the cached client, or creates one from the application context and caches it. A
     * RemoteException, or a message containing "service not available", returns null with no
     * Crashlytics report. Any other failure is recorded with the caller label. Every null return
     * leaves the cache empty, so the next call retries.
     */
    fun getHealthConnectClient(caller: String): HealthConnectClient? {
        return if (healthConnectClient == null) {
            try {
                healthConnectClient =
                    HealthConnectClient.getOrCreate(AppModule.applicationContext)
            } catch (e: RemoteException) {
                return null
            } catch (e: Exception) {
                val message = e.message.orEmpty()

                if (message.contains("service not available", ignoreCase = true)) {
                    // Expected unavailable case - skip Crashlytics
                    return null
                }

                // Set before recordException so the report shows which entry point was creating
                // the client.
                setAppCrashlyticsStringKey("hc_caller", caller)

                recordException(
                    LoggingTag.STEPS_TRACKING,
                    e,
                    "getHC:Unknown: ${e.message}"
                )
                return null
            }
            healthConnectClient
        } else {
            healthConnectClient
        }
    }

    /**
     * Stores a compact description of a raw read as Crashlytics keys. For example, three records
     * from "A:x" and one from "B:y" give "A:x=3,B:y=1", ordered by count. Only the top ten
     * origin-and-method pairs are kept.
     */
    private fun logRawRecordsSummary(
        records: ArrayList<HCRawRecord>,
        requestedStart: LocalDateTime,
        requestedEnd: LocalDateTime
    ) {
        val topCauses = records
            .groupingBy { "${it.origin}:${it.method}" }
            .eachCount()
            .entries
            .sortedByDescending { it.value }
            .take(10)
            .joinToString(",") { "${it.key}=${it.value}" }
        setCrashlyticsStringKey("hcRawRecordsOrigins", topCauses, LoggingTag.STEPS_TRACKING)
        setCrashlyticsStringKey(
            "hcRawRecordsStart", requestedStart.toString(), LoggingTag.STEPS_TRACKING
        )
        setCrashlyticsStringKey(
            "hcRawRecordsEnd", requestedEnd.toString(), LoggingTag.STEPS_TRACKING
        )
        setCrashlyticsIntKey("hcRawRecordsCount", records.size, LoggingTag.STEPS_TRACKING)
    }

    /**
     * Returns true only when the granted set contains the background read permission. A missing
     * client or any non-cancellation exception gives false.
     */
    suspend fun checkHCBackgroundReadPermission(): Boolean {
        return try {
            val healthConnectClient =
                getHealthConnectClient("checkHCBackgroundReadPermission")
                    ?: return false
            val grantedPermissions =
                healthConnectClient.permissionController.getGrantedPermissions()
            grantedPermissions.containsAll(
                setOf(
                    HealthPermission.PERMISSION_READ_HEALTH_DATA_IN_BACKGROUND
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logInfo(
                LoggingTag.STEPS_TRACKING, "Failed to check checkHCBackgroundReadPermission "
                        + e.message
            )
            return false
        }
    }

    /**
     * Checks if the required permissions are granted by the user.
     */
    suspend fun checkPermissions(): Boolean {
        return try {
            val healthConnectClient =
                getHealthConnectClient("checkPermissions") ?: return false
            val grantedPermissions =
                healthConnectClient.permissionController.getGrantedPermissions()
            // Every entry of requiredPermissions must be granted, and extra granted permissions
            // make no difference. Failures are swallowed without logging, unlike the background
            // check above.
            grantedPermissions.containsAll(requiredPermissions)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Logs every raw step record in a day window, and only when the selected tracker's data source
     * is Health Connect. For example, with today on the 10th and rawRecordsFetchDays = 3, the
     * window is the 7th 00:00 to the 10th 00:00. With rawRecordsFetchIncludesToday true, the
     * window ends at the 11th 00:00. The read passes logAllStepInfo false, so it never writes the
     * daily Crashlytics summary.
     */
    suspend fun dumpRawRecords(
        rawRecordsFetchDays: Int,
        rawRecordsFetchIncludesToday: Boolean,
        zoneId: ZoneId,
        nowEpochMillis: Long
    ) {
        val trackerDataSource =
            AppModule.userSelectedTrackerPreference.getSelectedTracker().dataSource
        if (trackerDataSource !is HealthConnectStepDataSource) return

        val today = nowEpochMillis.epochMillisToLocalDate(zoneId)
        val startDate = today.minusDays(rawRecordsFetchDays.toLong())
        val start = startDate.atStartOfDay()
        val endDate = if (rawRecordsFetchIncludesToday) today.plusDays(1) else today
        val end = endDate.atStartOfDay()
        // A UUID string with its first four characters dropped gives each dump a tag shared by all
        // of its log lines.
        val requestId = "dump_${UUID.randomUUID().toString().drop(4)}"
        val result = readHcRawRecords(
            dateKey = requestId,
            startTime = start,
            endTime = end,
            zoneId = zoneId,
            logAllStepInfo = false,
            maxPages = 15
        )
        // On failure no records are logged. The exception is recorded when one is attached, and
        // otherwise only an info line is written.
        if (result.isFailed) {
            val msg = "$requestId:dumpRawRecords failed:${result.error.errorCode}"
            val ex = result.error.exception
            if (ex != null) {
                recordException(
                    LoggingTag.STEPS_TRACKING,
                    ex,
                    msg
                )
            } else {
                logInfo(LoggingTag.STEPS_TRACKING, msg)
            }
            return
        }
        // When the page cap is hit, readHcRawRecords has already removed the trailing records of
        // the last, possibly incomplete day, so the dump can omit part of that day.
        result.dataOrNull?.hcRawRecordsList?.forEach { record ->
            logInfo(
                LoggingTag.HC_RAW,
                "$requestId:HC Raw Record: ${record.toJson()}"
            )
        }
        logInfo(
            LoggingTag.HC_RAW,
            "$requestId:HC Raw Records:ends here"
        )

    }

    /**
     * Reads daily history ending today, then, on success, checks it for gaps or duplicates and
     * saves two text summaries in shared preferences. The ROResult from the read is returned
     * unchanged, whether it is a success or a failure.
     */
    suspend fun getHistorySteps(
        dateKey: String,
        nowEpochMillis: Long,
        zoneId: ZoneId,
        historyFetchDays: Int?,
        logAllStepInfo: Boolean
    ): ROResult<HCStepBetweenVo> {
        val stateInfo =
            "$dateKey:HC:getHistorySteps:failed:now:${nowEpochMillis.epochMillisToLocalDateTime(zoneId)}"
        // The three checks below are computed on every call, even when appVisible alone would let
        // the read go ahead.
        val appVisible = ActivityRecycleLifeHandler.appVisible
        val checkHCBackgroundFeatureAvailability = isBackgroundFeatureAvailable()
        val checkHCBackgroundReadPermission = checkHCBackgroundReadPermission()
        // Needs both in-app notifications allowed and an API level at or below TIRAMISU. On higher
        // levels this flag is false, so background reads there depend on the Health Connect
        // background permission.
        val isNotificationPermissionGranted =
            NotificationsHelper.areNotificationsAllowedInApp() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU

        // Fails only when all three conditions fail together, and any one of them is enough to go
        // on. For example, with the app hidden but background reading both available and granted,
        // the read proceeds.
        if (
            !appVisible
            && !(checkHCBackgroundFeatureAvailability && checkHCBackgroundReadPermission)
            && !isNotificationPermissionGranted
        ) {
            return ROResult.failure(
                ErrorCode.Failed(
                    "$stateInfo:appVisible:$appVisible" +
                            ":checkHCBackgroundFeatureAvailability:$checkHCBackgroundFeatureAvailability" +
                            ":checkHCBackgroundReadPermission:$checkHCBackgroundReadPermission" +
                            ":isNotificationPermissionGranted:$isNotificationPermissionGranted"
                )
            )
        }

        // A history of 30 or more days may read up to 15 raw-record pages, and shorter or
        // unspecified histories read up to 7.
        val maxPages =
            if (historyFetchDays != null && historyFetchDays >= 30) {
                15
            } else {
                7
            }
        val result =
            readDailyStepsForLastDays(
                dateKey,
                daysBefore = historyFetchDays?.toLong() ?: 9L,
                nowEpochMillis,
                zoneId,
                logAllStepInfo,
                maxPages = maxPages
            )

        if (result.isSuccess) {
            val historyList = result.data.dailyStepInformationList
            val periods = result.data.aggregationResultGroupedByPeriod
            HistoryGapsAnomalyDetection.logRawRecordsIfHistoryHasDuplicatesOrGaps(
                key = dateKey,
                trackerType = "health_connect",
                records = historyList,
                zoneId = zoneId,
                rawData = periods,
            )
            val rawRecords = result.data.hcRawRecordsList
            // Runs only when raw records came back, so the summaries saved earlier stay in place
            // after an empty read.
            if (rawRecords?.isNotEmpty() == true) {
                AppModule.sharedPreferencesWrapper.putString(
                    "HCAllSourcesWeeklyData",
                    HcRawRecordsAggregator.stepsBySourceText(rawRecords, zoneId)
                )
                AppModule.sharedPreferencesWrapper.putString(
                    "HCStepHistoryManual",
                    HcRawRecordsAggregator.toStepsByDayText(
                        stepsByDate = HcRawRecordsAggregator.toManualStepsByDate(rawRecords),
                        zoneId = zoneId,
                    )
                )
            }
        }
        return result
    }

    /**
     * Converts both epochs to local date-times in zoneId, applies the same visibility and
     * permission check, and returns only the per-day list. The aggregates and raw records are
     * dropped from the result. The raw read has a cap of 7 pages and never writes the Crashlytics
     * summary.
     */
    suspend fun getStepsForInterval(
        dateKey: String,
        startEpochMillis: Long,
        endEpochMillis: Long,
        zoneId: ZoneId
    ): ROResult<ArrayList<DailyStepInformation>> {
        val startTime = startEpochMillis.epochMillisToLocalDateTime(zoneId)

        val endTime = endEpochMillis.epochMillisToLocalDateTime(zoneId)

        val stateInfo =
            "$dateKey:HC:getStepsForInterval:failed:start:$startTime:end:$endTime"
        val appVisible = ActivityRecycleLifeHandler.appVisible
        val checkHCBackgroundFeatureAvailability = isBackgroundFeatureAvailable()
        val checkHCBackgroundReadPermission = checkHCBackgroundReadPermission()
        val isNotificationPermissionGranted =
            NotificationsHelper.areNotificationsAllowedInApp() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU

        if (
            !appVisible
            && !(checkHCBackgroundFeatureAvailability && checkHCBackgroundReadPermission)
            && !isNotificationPermissionGranted
        ) {
            return ROResult.failure(
                ErrorCode.Failed(
                    "$stateInfo:appVisible:$appVisible" +
                            ":checkHCBackgroundFeatureAvailability:$checkHCBackgroundFeatureAvailability" +
                            ":checkHCBackgroundReadPermission:$checkHCBackgroundReadPermission" +
                            ":isNotificationPermissionGranted:$isNotificationPermissionGranted"
                )
            )
        }

        val result =
            readDailyStepsBetween(
                dateKey,
                startTime = startTime,
                endTime,
                zoneId,
                logAllStepInfo = false,
                maxPages = 7
            )

        return if (result.isFailed) {
            result.transformFailureType()
        } else {
            ROResult.success(result.data.dailyStepInformationList)
        }
    }

    /**
     * Produces today's step count. It reads the local day of endEpochMillis and saves today's
     * steps by origin. It then either clears the cache and returns the tracker count directly,
     * when a remote config flag applies, or hands the count and the cached value to
     * GenericTrackerHelper.resolveStepInformation.
     */
    suspend fun getStepsForToday(
        dateKey: String,
        startEpochMillis: Long,
        endEpochMillis: Long,
        zoneId: ZoneId
    ): ROResult<StepInformation> {
        // Read before the cache may be removed below. It is used only on the
        // resolveStepInformation path at the end.
        val lastStepInfo =
            GenericTrackerHelper.getCachedStepInformation(
                dateKey,
                AppModule.stepCounterSharedPreferences,
                "hc_last_step_info",
                endEpochMillis,
                zoneId
            )

        val stateInfo =
            "$dateKey:HC:getStepsForToday:failed:now:${endEpochMillis.epochMillisToLocalDateTime(zoneId)}"
        val appVisible = ActivityRecycleLifeHandler.appVisible
        val checkHCBackgroundFeatureAvailability = isBackgroundFeatureAvailable()
        val checkHCBackgroundReadPermission = checkHCBackgroundReadPermission()
        val isNotificationPermissionGranted =
            NotificationsHelper.areNotificationsAllowedInApp() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU

        if (
            !appVisible
            && !(checkHCBackgroundFeatureAvailability && checkHCBackgroundReadPermission)
            && !isNotificationPermissionGranted
        ) {
            return ROResult.failure(
                ErrorCode.Failed(
                    "$stateInfo:appVisible:$appVisible" +
                            ":checkHCBackgroundFeatureAvailability:$checkHCBackgroundFeatureAvailability" +
                            ":checkHCBackgroundReadPermission:$checkHCBackgroundReadPermission" +
                            ":isNotificationPermissionGranted:$isNotificationPermissionGranted"
                )
            )
        }

        val result =
            readDailyStepsForLastDays(
                dateKey,
                daysBefore = 0L,
                nowEpochMillis = endEpochMillis,
                zoneId,
                logAllStepInfo = false,
                maxPages = 7
            )

        if (result.isFailed) {
            return result.transformFailureType()
        }
        
        // Groups by start date, then by origin, and sums stepCount for today only. For example,
        // records from origin A with 100 and 50 steps and from B with 20 steps give {A=150, B=20}.
        // No manual-entry subtraction is applied here, and the map is empty when today has no
        // records.
        val hcRawRecords = result.data.hcRawRecordsList.orEmpty()
        val today = endEpochMillis.epochMillisToLocalDate(zoneId)
        val todayStepsByOrigin = hcRawRecords
            .groupBy { it.startLocalDate }
            .mapValues { (_, recordsOnDate) ->
                recordsOnDate
                    .groupBy { it.origin }
                    .mapValues { (_, rawRecordsByOrigin) ->
                        rawRecordsByOrigin.sumOf { it.stepCount }
                    }
            }[today]
            .orEmpty()
        AppModule.sharedPreferencesWrapper.putString(
            "HCTodayStepsByOrigin",
            AppModule.gson.toJson(todayStepsByOrigin)
        )
        // firstOrNull needs an exact Date match with an entry built from a period's start instant.
        // When nothing matches, trackerSteps is null.
        val todayDate = startEpochMillis.epochMillisToDate()
        val todayStepInformation =
            result.data.dailyStepInformationList
                .firstOrNull { it.date == todayDate }
        val trackerSteps: Int? = todayStepInformation?.steps
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val skipTodayCacheForGloryFit =
            remoteConfig.getBoolean("healthConnectSkipTodayCacheForGloryFit")
        val skipTodayCache =
            remoteConfig.getBoolean("healthConnectSkipTodayCache")
        // Gives null when neither flag is on or when today has no entry. The general flag gives
        // GLOBAL. The GloryFit flag alone gives GLORYFIT only when today's origins contain
        // "com.yc.gloryfit". For example, with only that flag on and no such origin, the reason is
        // null and the cache path below is used.
        val skipTodayCacheReason =
            when {
                !(skipTodayCacheForGloryFit || skipTodayCache) || todayStepInformation == null -> null
                skipTodayCache -> HcSkipTodayCacheReason.GLOBAL
                skipTodayCacheForGloryFit -> {
                    val hasGloryFitToday =
                        todayStepInformation?.origins?.contains("com.yc.gloryfit") == true
                    if (hasGloryFitToday) HcSkipTodayCacheReason.GLORYFIT else null
                }

                else -> null
            }

        if (skipTodayCacheReason != null) {
            logToCrashlytics(
                LoggingTag.STEPS_TRACKING,
                "$dateKey:HC:getStepsForToday:skipCache:reason:$skipTodayCacheReason:origins:${todayStepInformation?.origins}"
            )
            // commit writes the removal synchronously, so a call that follows finds no cached
            // "hc_last_step_info".
            val editor = AppModule.stepCounterSharedPreferences.edit()
            editor.remove("hc_last_step_info")
            editor.commit()
            // On the skip path no cache is consulted, so a missing count for today is a
            // NullDataSet failure rather than a fallback value.
            return if (trackerSteps == null) {
                val errorMsg =
                    "$dateKey:HC:getStepsForToday:skipCache:trackerSteps is null : nowEpochMillis:${
                        endEpochMillis.epochMillisToLocalDateTime(
                            zoneId
                        )
                    }"
                logInfo(LoggingTag.STEPS_TRACKING, errorMsg)
                ROResult.failure(ErrorCode.NullDataSet(errorMsg))
            } else {
                ROResult.success(
                    StepInformation(
                        trackerSteps,
                        startEpochMillis,
                        endEpochMillis,
                        TrackerType.HEALTH_CONNECT,
                        zoneId.id
                    )
                )
            }
        }
        // The tracker count, which may be null, is passed on with the same cache key and the
        // cached value read at the start.
        return GenericTrackerHelper.resolveStepInformation(
            dateKey,
            AppModule.stepCounterSharedPreferences,
            TrackerType.HEALTH_CONNECT,
            startEpochMillis,
            endEpochMillis,
            "hc_last_step_info",
            trackerSteps,
            zoneId,
            lastStepInfo,
        )
    }

    /**
     * dateKey also serves as the caller label for client creation and as the Crashlytics "caller"
     * key. A missing client makes the safe-call chain yield null, which is reported as
     * PermissionMissing.
     */
    suspend fun isHealthConnectSetupSuccessfully(dateKey: String):
            ROResult<Boolean> {
        return try {
            val isAllPermissionsGiven = HealthConnectUtils
                .getHealthConnectClient(dateKey)
                ?.permissionController
                ?.getGrantedPermissions()
                ?.containsAll(HealthConnectUtils.requiredPermissions)

            // Both null (no client) and false (a permission missing) take the failure branch. The
            // message shows which of the two occurred.
            if (isAllPermissionsGiven == true) {
                ROResult.success(isAllPermissionsGiven)
            } else {
                FirebaseCrashlytics.getInstance().setCustomKey("caller", dateKey)
                val message =
                    "isHealthConnectSetupSuccessfully permission is missing isAllPermissionsGiven: $isAllPermissionsGiven"
                logToCrashlytics(LoggingTag.STEPS_TRACKING, message)
                ROResult.failure(ErrorCode.PermissionMissing(message))
            }
        } catch (e: RemoteException) {
            val message = "isHealthConnectSetupSuccessfully RemoteException ${e.message}"
            logToCrashlytics(LoggingTag.STEPS_TRACKING, message)
            // Only this branch attaches the exception to the failure. The generic branch below
            // records the exception instead and returns only a message.
            ROResult.failure(ErrorCode.ServiceUnreachable(message), e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = "isHealthConnectSetupSuccessfully unknown exception ${e.message}"
            recordException(
                LoggingTag.STEPS_TRACKING,
                e,
                message
            )
            ROResult.failure(ErrorCode.Failed(message))
        }
    }

    /**
     * Builds one DailyStepInformation per day-long period. Each period's aggregated total has that
     * day's manual steps subtracted, and the period gets the day's origin split from the raw
     * records. A failed raw read is reported but not returned: the totals are then used without
     * subtraction and the origins are left empty. An empty result becomes an EmptyResultSet
     * failure.
     */
    suspend fun readDailyStepsBetween(
        dateKey: String,
        startTime: LocalDateTime,
        endTime: LocalDateTime,
        zoneId: ZoneId,
        logAllStepInfo: Boolean,
        maxPages: Int,
    ): ROResult<HCStepBetweenVo> {
        try {

            logInfo(
                LoggingTag.STEPS_TRACKING,
                "$dateKey:HC:From:$startTime:To:$endTime"
            )
            // Null when no client can be created. Nothing is iterated in that case, and the call
            // ends in EmptyResultSet.
            val aggregateGroupByPeriodRequest: List<AggregationResultGroupedByPeriod>? =
                getHealthConnectClient("readDailyStepsBetween")?.aggregateGroupByPeriod(
                    AggregateGroupByPeriodRequest(
                        metrics = setOf(StepsRecord.COUNT_TOTAL),
                        timeRangeFilter = TimeRangeFilter.between(
                            startTime = startTime,
                            endTime = endTime
                        ),
                        timeRangeSlicer = Period.ofDays(1),
                    )
                )

            val historyList = ArrayList<DailyStepInformation>()
            val rawRecordsResult = readHcRawRecords(
                dateKey = dateKey,
                startTime = startTime,
                endTime = endTime,
                zoneId = zoneId,
                logAllStepInfo = logAllStepInfo,
                maxPages = maxPages,
            )
            // Processing continues after this report, with the empty fallback below.
            if (rawRecordsResult.isFailed) {
                val failedStats = "$dateKey:HC:raw read failed:" +
                        "start:$startTime:end:$endTime:${rawRecordsResult.error.errorCode}"
                val failure = rawRecordsResult.error.exception
                // Wrapped in HCRawRecordReadFailedException only when an exception exists and
                // shouldReport allows it. Every other failure is just logged.
                if (failure != null && failure.shouldReport()) {
                    recordException(
                        LoggingTag.STEPS_TRACKING,
                        HCRawRecordReadFailedException("Raw record read failed", failure),
                        "$failedStats:${failure.message}"
                    )
                } else {
                    logInfo(
                        LoggingTag.STEPS_TRACKING,
                        failedStats,
                    )
                }
            }
            val rawRecordsData = rawRecordsResult.dataOrNull
                ?: HCRawRecordsReadVo(hcRawRecordsList = emptyList(), partialDate = null)
            val hcRawRecords = rawRecordsData.hcRawRecordsList
            val partialDate = rawRecordsData.partialDate
            val manualByDate = HcRawRecordsAggregator.toManualStepsByDate(hcRawRecords)
            val originToByDate = HcRawRecordsAggregator.originsByDate(hcRawRecords)
            // Sorting by endTime keeps historyList in chronological order, whatever order the
            // aggregation returns.
            aggregateGroupByPeriodRequest?.sortedBy { it.endTime }
                ?.forEach { aggregationResult ->
                    val dayTotalSteps =
                        aggregationResult.result[StepsRecord.COUNT_TOTAL]
                            ?: return@forEach
                    val startDateTime = aggregationResult.startTime
                    val day = startDateTime.toLocalDate()
                    // Days on or after partialDate are left out of the history. partialDate is
                    // set only when the raw read stopped at the page cap with more pages left.
                    if (partialDate != null && day >= partialDate) return@forEach
                    // Manual steps are subtracted from the total. For example, a total of 8000
                    // with 1000 manual steps gives 7000. A manual sum of 9000 against 8000 would
                    // go below zero and is clamped to 0.
                    val manualSum = manualByDate[day] ?: 0L
                    val healthConnectSteps =
                        (dayTotalSteps - manualSum).let { diff ->
                            if (diff < 0) {
                                logInfo(
                                    LoggingTag.STEPS_TRACKING,
                                    "$dateKey:Manual > total for $day ($manualSum > $dayTotalSteps). Clamping to 0."
                                )
                                0L
                            } else {
                                diff
                            }
                        }.toInt()
                    val originToSteps = originToByDate[day]
                    // The date is the slice's start instant in zoneId. The third value is
                    // healthConnectSteps / 1250.0 * 1000.0, truncated toward zero, so 7000 steps
                    // gives 5600.
                    val dailyStepInformation =
                        DailyStepInformation(
                            healthConnectSteps,
                            Date.from(
                                startDateTime.atZone(zoneId)
                                    .toInstant()
                            ),
                            (healthConnectSteps / 1250.0 * 1000.0).toInt()
                        )
                    // Null when the raw records have no entry for this day, for example after a
                    // failed raw read.
                    dailyStepInformation.origins = originToSteps
                    historyList.add(dailyStepInformation)
                }

            // This also covers the case where every period was skipped because of a null total or
            // the partialDate cut.
            if (historyList.isEmpty()) {
                val errorMessage =
                    "$dateKey:HC:No data set:start:$startTime:end:$endTime"
                logInfo(
                    LoggingTag.STEPS_TRACKING,
                    errorMessage
                )
                return ROResult.failure(ErrorCode.EmptyResultSet(errorMessage))
            }
            // The aggregates and raw records are returned as well, for callers' gap checks and
            // summaries. The raw list is the one already trimmed by readHcRawRecords.
            return ROResult.success(
                HCStepBetweenVo(
                    dailyStepInformationList = historyList,
                    aggregationResultGroupedByPeriod = aggregateGroupByPeriodRequest,
                    hcRawRecordsList = hcRawRecords,
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val errorMessage =
                "$dateKey:HC:exception:unknown:start:$startTime:end:$endTime:${e.message}"
            recordException(
                LoggingTag.STEPS_TRACKING,
                e,
                errorMessage
            )
            // Unlike readHcRawRecords, this failure carries only a message, because the exception
            // has already been recorded just above.
            return ROResult.failure(ErrorCode.Failed(errorMessage))
        }
    }

    /**
     * Reads raw step records page by page, up to maxPages pages. When the cap stops the read with
     * pages still left, the last record's date becomes partialDate, and the trailing records of
     * that date are removed because that day may be incomplete. At most once per local calendar
     * day, a summary is sent to Crashlytics when logAllStepInfo is set.
     */
    private suspend fun readHcRawRecords(
        dateKey: String,
        startTime: LocalDateTime,
        endTime: LocalDateTime,
        zoneId: ZoneId,
        logAllStepInfo: Boolean,
        maxPages: Int,
    ): ROResult<HCRawRecordsReadVo> {
        return try {
            val healthConnectClient = getHealthConnectClient("readHcRawRecords") ?: return ROResult.failure(
                errorCode = ErrorCode.Failed(
                    "readHcRawRecords client not available start:$startTime end:$endTime"
                )
            )

            val result = ArrayList<HCRawRecord>()

            var pageToken: String? = null
            var pageCount = 0
            // The do-while always reads at least one page. For example, with maxPages 7 and ten
            // pages available, seven are read and the leftover token marks hasNextPage.
            do {
                val rawRecordsResponse = healthConnectClient.readRecords(
                    ReadRecordsRequest(
                        recordType = StepsRecord::class,
                        timeRangeFilter = TimeRangeFilter.between(
                            startTime = startTime,
                            endTime = endTime,
                        ),
                        pageToken = pageToken
                    )
                )
                // Mapping each page to HCRawRecord runs on Dispatchers.Default, off the caller's
                // dispatcher.
                val hcRawRecords = withContext(Dispatchers.Default) {
                    mapPageRecords(rawRecordsResponse, zoneId)
                }
                result.addAll(hcRawRecords)
                pageToken = rawRecordsResponse.pageToken
                pageCount++
            } while (!pageToken.isNullOrEmpty() && pageCount < maxPages)
            // True only when the loop stopped at the page cap while a next-page token was still
            // present.
            val hasNextPage = !pageToken.isNullOrEmpty()
            val partialDate = if (hasNextPage) {
                // Taken from the last record read, so it is null when the pages returned no
                // records.
                result.lastOrNull()?.startLocalDate
            } else {
                null
            }

            // The once-a-day key comes from the device clock in zoneId, not from any
            // caller-supplied time. Calls with logAllStepInfo false never use up the day's slot.
            val todayKey = LocalDate.now(zoneId).toString()
            if (logAllStepInfo && AppPref.hcRawRecordLimitLoggedDate != todayKey) {
                logRawRecordsSummary(
                    records = result,
                    requestedStart = startTime,
                    requestedEnd = endTime,
                )
                // The exception name tells whether the page cap was hit or the whole range fit
                // within it. partialDate is added as a key only in the capped case.
                if (hasNextPage) {
                    setCrashlyticsStringKey(
                        "hcRawRecordsPartialDate", partialDate.toString(), LoggingTag.STEPS_TRACKING
                    )
                    recordException(
                        LoggingTag.STEPS_TRACKING,
                        HCRawRecordPageLimitReachedException("HC raw record page limit reached"),
                        "$dateKey:HC:page:limit:hit:maxPages:$maxPages:start:$startTime:end:$endTime:partialDate:$partialDate"
                    )
                } else {
                    recordException(
                        LoggingTag.STEPS_TRACKING,
                        HCRawRecordInLimitException("HC raw record in limit"),
                        "$dateKey:HC:in page limit:start:$startTime:end:$endTime",
                    )
                }
                // Stored after either report, so further calls on the same local date skip the
                // summary.
                AppPref.hcRawRecordLimitLoggedDate = todayKey
            }

            if (!hasNextPage) {
                ROResult.success(
                    HCRawRecordsReadVo(
                        hcRawRecordsList = result,
                        partialDate = null,
                    )
                )
            } else {
                logInfo(
                    LoggingTag.STEPS_TRACKING,
                    "$dateKey:HC:page:limit:hit:hasNextPage:" +
                            "maxPages:$maxPages:start:$startTime:end:$endTime:partialDate:$partialDate"
                )
                // With more pages left but no records, there is no date to cut, so the empty
                // result is returned as complete.
                if (partialDate == null) {
                    ROResult.success(
                        HCRawRecordsReadVo(
                            hcRawRecordsList = result,
                            partialDate = null,
                        )
                    )
                } else {
                    // Keeps the prefix up to the last record whose date is not partialDate. For
                    // example, dates [1,1,2,3,3] with partialDate 3 give index 2 and keep [1,1,2].
                    // Dates [3,2,3] keep [3,2]. If every record is on partialDate, the list
                    // becomes empty.
                    val rawRecordsExceptLastDay = result
                        .indexOfLast { it.startLocalDate != partialDate }
                        .takeIf { it >= 0 }
                        ?.let { result.take(it + 1) }
                        ?: emptyList()
                    ROResult.success(
                        HCRawRecordsReadVo(
                            hcRawRecordsList = rawRecordsExceptLastDay,
                            partialDate = partialDate,
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val errorMessage = "readHcRawRecords exception ${e.message} start:$startTime end:$endTime"
            // The exception is attached so that readDailyStepsBetween and dumpRawRecords can
            // report it.
            ROResult.failure(ErrorCode.Failed(errorMessage), e)
        }
    }

    /**
     * Expands a day count into a local window. The start is daysBefore days before midnight of
     * now's local date, and the end is that date at LocalTime.MAX. For example, daysBefore 2 with
     * now on the 20th gives the 18th 00:00 to the 20th 23:59:59.999999999.
     */
    suspend fun readDailyStepsForLastDays(
        dateKey: String,
        daysBefore: Long,
        nowEpochMillis: Long,
        zoneId: ZoneId,
        logAllStepInfo: Boolean,
        maxPages: Int,
    ): ROResult<HCStepBetweenVo> {
        val startTime =
            nowEpochMillis.epochMillisToLocalDate(
                zoneId = zoneId,
            ).atStartOfDay().minusDays(daysBefore)

        val endTime =
            nowEpochMillis.epochMillisToLocalDate(
                zoneId = zoneId,
            ).atTime(LocalTime.MAX)

        return readDailyStepsBetween(dateKey, startTime, endTime, zoneId, logAllStepInfo, maxPages = maxPages)
    }
}
