/*
 * Reads phone-recorded step counts through the Google Play services LocalRecordingClient and turns
 * each read into a Result of DailyStepInformation or StepInformation. getHistorySteps and
 * getStepsForToday each pass a time range plus a success mapper and a failure mapper to
 * fetchStepDataFromFitnessApi. That method bridges the callback-based read into a suspending call
 * and resumes with whichever mapper fires. parseStepHistory flattens a read response into per-day
 * entries, and toFailureResult sorts exceptions into ErrorCode kinds. Both lateinit fields must be
 * assigned before any method runs, and stepCounterSharedPreferences carries a permission flag and
 * Huawei/Honor timeout counters across calls.
 */
package com.daltedex.stepup.repositories

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.edit
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.fitness.LocalRecordingClient
import com.google.android.gms.fitness.data.LocalDataType
import com.google.android.gms.fitness.request.LocalDataReadRequest
import com.google.android.gms.fitness.result.LocalDataReadResponse
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.StepUpApplication
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.utlities.DeviceUtils
import com.daltedex.stepup.utlities.addTimeOutOnCondition
import com.daltedex.stepup.utlities.epochMillisToLocalDate
import com.daltedex.stepup.utlities.epochMillisToZonedDateTime
import com.daltedex.stepup.utlities.getAppPackageInfo
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import unnamed.StepsErrorHandler
import unnamed.StepsResponseMapper
import unnamed.SwitchingCallback2
import unnamed.ImagePainterStateCallback

object PhoneRecordingApiRepository {
    /**
     * Used only when fetchStepDataFromFitnessApi builds a LocalRecordingClient; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: StepUpApplication
    /**
     * Persists the RecordingApiServiceMissingPermission flag and the Huawei/Honor timeout count
     * and timestamp, so these survive between calls and process restarts.
     */
    lateinit var stepCounterSharedPreferences: SharedPreferences

    /**
     * Classifies a failed read, and the order of checks decides the result: status 2 gives
     * UpdatePlayServices; status 17 with SERVICE_MISSING_PERMISSION gives PermissionMissing;
     * status 17 with API_UNAVAILABLE gives ConnectionFailed after recording diagnostics; the
     * connection-loss group gives ConnectionFailed; anything else gives Failed. A non-ApiException
     * skips every status check and lands in Failed. The message looks like
     * "pfx:getHistorySteps:Phone:readData:<start>:<now>", and only ApiExceptions add the
     * ":statusCode:...:message:..." suffix.
     */
    @JvmStatic
    fun toFailureResult(
        logPrefix: String,
        e: Exception,
        startedTime: ZonedDateTime,
        now: ZonedDateTime,
        methodName: String,
        eventName: String,
    ): Result<List<DailyStepInformation>> {
        val apiException = e as? ApiException
        val message =
            "$logPrefix:$methodName:Phone:readData:$startedTime:$now" +
                (apiException?.let {
                    ":statusCode:${CommonStatusCodes.getStatusCodeString(it.statusCode)}:message:${it.message}"
                } ?: "")
        logToCrashlytics(
            tag = LoggingTag.STEPS_TRACKING,
            message = message,
        )
        // A status 17 whose message lacks SERVICE_MISSING_PERMISSION leaves this when without
        // returning, so the later checks still see it.
        when {
            apiException != null && apiException.statusCode == 2 -> {
                val errorMessage =
                    message
                return Result.failure(ErrorCode.UpdatePlayServices(errorMessage))
            }

            apiException != null &&
                apiException.statusCode == 17 -> {
                if (apiException.message?.contains("SERVICE_MISSING_PERMISSION") == true) {
                    // Set to true here and cleared back to false by parseStepHistory, so the flag
                    // reflects the most recent outcome of the two.
                    stepCounterSharedPreferences.edit {
                        putBoolean("RecordingApiServiceMissingPermission", true)
                    }
                    return Result.failure(ErrorCode.PermissionMissing(message))
                }
            }
        }
        if (apiException != null &&
            apiException.statusCode == 17 &&
            apiException.message?.contains("API_UNAVAILABLE") == true
        ) {
            // Both the raw versionCode and the getAppPackageInfo summary go into the recorded
            // exception, but the caller only gets a ConnectionFailed with the plain message.
            val context = AppModule.context
            // Installed Google Play services version, 0 when the package is missing
            val playServiceVersion =
                try {
                    context.packageManager.getPackageInfo("com.google.android.gms", 0).versionCode
                } catch (nameNotFound: PackageManager.NameNotFoundException) {
                    0
                }
            val packageInfo = AppModule.context.getAppPackageInfo("com.google.android.gms")
            recordException(
                LoggingTag.STEPS_TRACKING,
                IllegalStateException("Fitness Client Not Available"),
                "playServiceVersion:$playServiceVersion ${packageInfo.toLogString()}:${apiException.statusCode}:${apiException.message}",
                true,
                null,
            )
            return Result.failure(ErrorCode.ConnectionFailed(message))
        }
        // True for any of three cases: status 17 whose message contains CANCELED; status 20 whose
        // message, lowercased, mentions the lost connection, so letter case does not matter; or
        // status 19, 21 or 22 whatever the message says.
        val resolvePlayServicesConnectionIssue =
            (
                apiException != null &&
                    apiException.statusCode == 17 &&
                    (apiException.message?.contains("CANCELED") == true)
            ) ||
                (
                    apiException != null && (
                        apiException.statusCode == 20 &&
                            apiException.message
                                ?.lowercase()
                                ?.contains(
                                    "the connection to google play services was lost",
                                ) == true
                        )
                ) ||
                (
                    apiException != null &&
                        (
                            apiException.statusCode == 19 ||
                                apiException.statusCode == 21 ||
                                apiException.statusCode == 22
                        )
                )
        when {
            resolvePlayServicesConnectionIssue -> {
                return Result.failure(ErrorCode.ConnectionFailed(message))
            }

            else -> {
                val exceptionError = ErrorCode.Failed("$message:Unknown")
                // A message starting with "Known:" skips the analytics event and the exception
                // report, but still returns Failed. fetchStepDataFromFitnessApi uses this prefix
                // for its short-range rejection.
                if (!(e.message ?: "").startsWith("Known:")) {
                    val bundle =
                        Bundle().apply {
                            putString("StepCalculationErrorMessage", message)
                        }
                    AppModule.firebaseAnalyticsHelper.logEvent(eventName, bundle)
                    recordException(LoggingTag.STEPS_TRACKING, e, "$message:Unknown", true, null)
                }
                return Result.failure(exceptionError)
            }
        }
    }

    /**
     * Clears the missing-permission flag before parsing, so a response that holds no steps still
     * counts as a successful read for that flag. Each data point yields one entry per field of its
     * data type, dated at the start of its local day in dbZone. Entries are not merged, so two
     * points on the same day give two entries. A field value whose text is not an integer makes
     * toInt throw NumberFormatException.
     */
    @JvmStatic
    fun parseStepHistory(
        response: LocalDataReadResponse,
        dbZone: ZoneId,
        logPrefix: String,
        methodName: String,
        startedTime: ZonedDateTime,
        now: ZonedDateTime,
    ): Result<List<DailyStepInformation>> {
        stepCounterSharedPreferences.edit {
            putBoolean("RecordingApiServiceMissingPermission", false)
            apply()
        }
        val result =
            ArrayList<DailyStepInformation>()
        for (bucket in response.buckets) {
            for (dataSet in bucket.dataSets) {
                val dataPoint = dataSet.dataPoints
                for (point in dataPoint) {
                    // The timestamp is read in nanoseconds and divided down to milliseconds, for
                    // example 1_700_000_000_123_456_789 ns becomes 1_700_000_000_123 ms, before
                    // the date is taken in dbZone.
                    val dateFromEpoch =
                        Instant
                            .ofEpochMilli(point.getTimestamp(TimeUnit.NANOSECONDS) / 1000000)
                            .atZone(dbZone)
                            .toLocalDate()
                    val date =
                        Date.from(
                            dateFromEpoch
                                .atStartOfDay(dbZone)
                                .toInstant(),
                        )
                    val type =
                        point.dataType
                    for (field in type.fields) {
                        result.add(
                            DailyStepInformation(
                                point.getValue(field).toString().toInt(),
                                date,
                            ),
                        )
                    }
                }
            }
        }
        // A response with no data points at all becomes EmptyResultSet rather than an empty
        // success list.
        if (result.isEmpty()) {
            val errorMessage =
                "$logPrefix:$methodName:${
                    startedTime
                }:$now"
            return Result.failure(
                ErrorCode.EmptyResultSet(
                    "$errorMessage:No steps found",
                ),
            )
        }
        return Result.success(result)
    }

    /**
     * Runs the Huawei/Honor gate first, then performs one read over startedTime..now. The read's
     * outcome always reaches the caller through onSuccess or onFailure, except when cancellation
     * or the gate intervenes. On a Huawei/Honor device, a successful result clears the stored
     * timeout counters.
     */
    suspend fun fetchStepDataFromFitnessApi(
        startedTime: ZonedDateTime,
        now: ZonedDateTime,
        onSuccess: (LocalDataReadResponse) -> Result<List<DailyStepInformation>>,
        onFailure: (Exception) -> Result<List<DailyStepInformation>>,
    ): Result<List<DailyStepInformation>> {
        // The gate only reads and resets HuaweiHonorPhoneStepTimeoutFailureCount here. For
        // example, with a count of 3 and a last timeout 2 hours ago, the count stays and the call
        // returns Failed without contacting the client.
        if (DeviceUtils.isHuaweiOrHonorDevice()) {
            val lastTimeoutTimestamp = stepCounterSharedPreferences.getLong("HuaweiHonorLastTimeoutTimestamp", 0)
            val currentTime = System.currentTimeMillis()
            // Forget earlier timeouts once 3 hours have passed since the last one
            if (lastTimeoutTimestamp > 0 && currentTime - lastTimeoutTimestamp > 10_800_000L) {
                stepCounterSharedPreferences.edit {
                    putInt("HuaweiHonorPhoneStepTimeoutFailureCount", 0)
                    remove("HuaweiHonorLastTimeoutTimestamp")
                    apply()
                }
                logToCrashlytics(
                    tag = LoggingTag.STEPS_TRACKING,
                    message = "fetchStepDataFromFitnessApi:Reset Huawei/Honor timeout count after 3 hours since last timeout",
                )
            }

            val timeoutFailureCount = stepCounterSharedPreferences.getInt("HuaweiHonorPhoneStepTimeoutFailureCount", 0)
            if (timeoutFailureCount >= 3) {
                val errorMessage =
                    "fetchStepDataFromFitnessApi:Skipping phone steps for Huawei/Honor device after $timeoutFailureCount timeout failures"
                logToCrashlytics(
                    tag = LoggingTag.STEPS_TRACKING,
                    message = errorMessage,
                )
                return Result.failure(
                    ErrorCode.Failed("Skipped phone steps for Huawei/Honor device after $timeoutFailureCount timeout failures"),
                )
            }
        }

        // Wrapping the read in a lambda defers it until addTimeOutOnCondition invokes it, so the
        // read starts under whatever control that function applies.
        val fetchStepData =
            suspend {
                suspendCancellableCoroutine<Result<List<DailyStepInformation>>> { cont ->
                    try {
                        val deltaInSeconds = now.toEpochSecond() - startedTime.toEpochSecond()
                        // Ranges shorter than 3 seconds never reach the client. The "Known:"
                        // prefix keeps toFailureResult from reporting this case as an unknown
                        // error.
                        if (deltaInSeconds < 3) {
                            cont.resume(
                                onFailure(
                                    IllegalStateException(
                                        "Known:Delta should be greater than 5 seconds:$deltaInSeconds",
                                    ),
                                ),
                            )
                        } else {
                            val start = startedTime.toInstant().toEpochMilli()
                            val end = now.toInstant().toEpochMilli()
                            // bucketByTime uses the whole range as one bucket, so the response
                            // holds a single aggregate. For example, a day from 00:00 to
                            // LocalTime.MAX spans 86_399_999 ms and yields one bucket.
                            LocalRecordingClient(applicationContext)
                                .readData(
                                    LocalDataReadRequest
                                        .Builder()
                                        .aggregate(LocalDataType.TYPE_STEP_COUNT_DELTA)
                                        .bucketByTime((end - start).toInt(), TimeUnit.MILLISECONDS)
                                        .setTimeRange(start, end, TimeUnit.MILLISECONDS)
                                        .build(),
                                ).addOnSuccessListener { result ->
                                    if (cont.isActive) {
                                        // The isActive checks keep a late listener from resuming a
                                        // continuation that was already cancelled or completed.
                                        cont.resume(onSuccess(result))
                                    }
                                }.addOnFailureListener { e ->
                                    if (cont.isActive) {
                                        cont.resume(onFailure(e))
                                    }
                                }
                        }
                    } catch (e: Exception) {
                        // A CancellationException cancels the continuation, which makes isActive
                        // false, so onFailure is not called for it.
                        if (e is CancellationException) {
                            cont.cancel(e)
                        }
                        if (cont.isActive) {
                            cont.resume(onFailure(e))
                        }
                    }
                }
            }

        val result =
            addTimeOutOnCondition(
                fetchStepData,
                { DeviceUtils.isDevice() },
                5000L,
                SwitchingCallback2(16, onFailure as (Any?) -> Any?) as (Throwable?) -> Result<List<DailyStepInformation>>,
            )

        // Track successful step fetches - reset Huawei/Honor timeout tracking
        if (result.isSuccess && DeviceUtils.isHuaweiOrHonorDevice()) {
            stepCounterSharedPreferences.edit {
                putInt("HuaweiHonorPhoneStepTimeoutFailureCount", 0)
                remove("HuaweiHonorLastTimeoutTimestamp")
                apply()
            }
        }

        return result
    }

    suspend fun getHistorySteps(
        logPrefix: String,
        now: Long,
        dbZone: ZoneId,
    ): Result<List<DailyStepInformation>> {
        val totalDailyStepInformation =
            ArrayList<DailyStepInformation>()
        val result =
            ArrayList<DailyStepInformation>()
        var err: Result<List<DailyStepInformation>>? = null
        // The property reference yields the string "getHistorySteps", which goes into every log
        // and error message for this run.
        val methodName = ::getHistorySteps.name
        (1..<10).forEach {
            // Checked once per day, so cancelling the caller stops the loop before the next read
            // starts.
            currentCoroutineContext().ensureActive()
            // Days 1 through 9 before now's local date are read, oldest last, each from its start
            // of day to LocalTime.MAX in dbZone. Today itself is never read here.
            val ll = now.epochMillisToLocalDate(dbZone)
            val minusDays = ll.minusDays(it.toLong())
            val todayEndTime =
                minusDays
                    .atTime(
                        LocalTime.MAX,
                    ).atZone(dbZone)
            val startTime = todayEndTime.toLocalDate().atStartOfDay(dbZone)
            // The same result list is handed to every day's success mapper, while
            // totalDailyStepInformation gathers what each day's Result returns.
            fetchStepDataFromFitnessApi(
                startTime,
                todayEndTime,
                ImagePainterStateCallback(result, dbZone, logPrefix, methodName, startTime, todayEndTime, 1)
                    as (LocalDataReadResponse) -> Result<List<DailyStepInformation>>,
                { e: Exception -> toFailureResult(logPrefix, e, startTime, todayEndTime, methodName, "StepCalculationHistoryStepsError") },
            ).apply {
                if (this.isSuccess) {
                    totalDailyStepInformation.addAll(this.data)
                } else {
                    // A failed day does not stop the loop, and err keeps only the latest failure,
                    // which is reported only if no day returned data.
                    err = Result.failure(this.error)
                }
            }
        }
        // Success needs at least one entry from any of the nine days. With all days failing or
        // empty, the error code of the last failure is embedded in the NullDataSet message.
        if (totalDailyStepInformation.isEmpty()) {
            val errorMessage =
                "$logPrefix:Phone:getHistorySteps:now:${
                    now.epochMillisToZonedDateTime(dbZone)
                }"
            return Result.failure(
                ErrorCode.NullDataSet(
                    "$errorMessage::No steps found:remote for one of :${
                        err?.errorOrNull?.errorCode
                    }",
                ),
            )
        } else {
            // Both the returned entries and the list shared with the success mappers are passed
            // for duplicate and gap logging before returning.
            HistoryGapsAnomalyDetection.logRawRecordsIfHistoryHasDuplicatesOrGaps(
                logPrefix,
                "phone",
                totalDailyStepInformation,
                dbZone,
                result,
            )
            return Result.success(totalDailyStepInformation)
        }
    }

    /**
     * Reads the cached phone step info first, then fetches the range in one aggregated read. A
     * failed fetch is returned at once through transformFailureType, so the cache is neither
     * consulted further nor updated. On success, the first entry's steps, or null when the list is
     * empty, are reconciled with the cached value by resolveStepInformation under the same
     * preference key.
     */
    suspend fun getStepsForToday(
        logPrefix: String,
        startTimeInMillis: Long,
        endTimeInMillis: Long,
        dbZone: ZoneId,
    ): Result<StepInformation> {
        // Taken before the fetch, so previousData reflects the cache as it stood before this read.
        val previousData =
            GenericTrackerHelper.getCachedStepInformation(
                logPrefix,
                AppModule.sharedPreferencesWrapper.preferences,
                "phone_sensor_last_step_info",
                endTimeInMillis,
                dbZone,
            )
        val startTime = startTimeInMillis.epochMillisToZonedDateTime(dbZone)
        val endTime = endTimeInMillis.epochMillisToZonedDateTime(dbZone)
        return fetchStepDataFromFitnessApi(
            startTimeInMillis.epochMillisToZonedDateTime(dbZone),
            endTimeInMillis.epochMillisToZonedDateTime(dbZone),
            StepsResponseMapper(dbZone, logPrefix, startTime, endTime, 0)
                as (LocalDataReadResponse) -> Result<List<DailyStepInformation>>,
            StepsErrorHandler(logPrefix, startTime, endTime, 0)
                as (Exception) -> Result<List<DailyStepInformation>>,
        ).run {
            if (this.isFailed) {
                return this.transformFailureType()
            }
            GenericTrackerHelper.resolveStepInformation(
                logPrefix,
                AppModule.sharedPreferencesWrapper.preferences,
                TrackerType.PHONE,
                startTimeInMillis,
                endTimeInMillis,
                "phone_sensor_last_step_info",
                this.dataOrNull?.firstOrNull()?.steps,
                dbZone,
                previousData,
            )
        }
    }
}
