/*
 * Reads daily step totals from Samsung Health, grouped by local calendar day, and turns each
 * bucket into a dated DailyStepInformation. All public entry points reach the store through
 * readDailyStepsBetween. It admits one request at a time using an atomic start timestamp, runs the
 * aggregate query, and sorts failures into plain failure, recoverable empty data, or a
 * disconnection that resets the selected tracker. readStepsForInterval saves each successful
 * result as JSON under "samsung_activity". getHistorySteps reads that cache first and fetches only
 * when it is missing or blank, while getStepsForToday always fetches and picks out the entry for
 * the logged day.
 */
package com.daltedex.stepup.repositories

import androidx.core.content.edit
import com.google.gson.reflect.TypeToken
import com.samsung.android.sdk.health.data.HealthDataService
import com.samsung.android.sdk.health.data.HealthDataStore
import com.samsung.android.sdk.health.data.data.AggregatedData
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import com.samsung.android.sdk.health.data.request.LocalTimeGroup
import com.samsung.android.sdk.health.data.request.LocalTimeGroupUnit
import com.samsung.android.sdk.health.data.request.Ordering
import com.samsung.android.sdk.health.data.response.DataResponse
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.StepUpApplication
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.setAppCrashlyticsStringKey
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.stepmodel.tracker.disconnection.TrackerDisconnectionErrorCode
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.utlities.epochMillisToDate
import com.daltedex.stepup.utlities.epochMillisToLocalDateTime
import com.daltedex.stepup.utlities.epochMillisToLocalDateTimeSystem
import com.daltedex.stepup.utlities.parseDateAtStartOfDay
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong

object SamsungHealthRepository {
    /**
     * Created on first access from the application context, then reused for every query.
     */
    val healthDataStore: HealthDataStore by lazy { HealthDataService.getStore(StepUpApplication.application.applicationContext) }
    /**
     * Start time in epoch millis of the request that holds the slot, or -1 when none does; a
     * request takes the slot with compareAndSet and releases it in its finally block.
     */
    private val lastRequestStartedAt = AtomicLong(-1L)

    /**
     * Emits one entry per aggregated bucket in response order; a bucket whose date cannot be
     * resolved is reported and dropped, so the result can be shorter than dataList.
     */
    private fun buildDailySteps(
        logPrefix: String,
        response: DataResponse<AggregatedData<Long>>,
        zoneId: ZoneId
    ): ArrayList<DailyStepInformation> {
        val dailySteps: ArrayList<DailyStepInformation> = arrayListOf()
        response.dataList.forEach { data ->
            val step = (data.value as Long).toInt()
            val startTime = data.startLocalDateTime
            val endTime = data.endLocalDateTime

            // A full-day bucket from 00:00 to 00:00 of the next day has two different dates, so it
            // goes to the else branch; its hours 00 to 23 all belong to the first date, which is
            // then chosen.
            val finalDate = when {
                startTime.toLocalDate() == endTime.toLocalDate() -> {
                    startTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                }
                else -> {
                    // The bucket spans several dates: pick the date that covers the most hours.
                    val startHourFloored = startTime.truncatedTo(ChronoUnit.HOURS)
                    // Example: 22:30 to 03:15 the next day floors to 22:00 and 03:00, giving hours
                    // 22 and 23 on the first date and 00, 01 and 02 on the second, so the second
                    // date wins 3 to 2.
                    val endHourFloored = endTime.truncatedTo(ChronoUnit.HOURS)

                    val hourToDateList = buildList {
                        var hour = startHourFloored
                        // The end hour itself is excluded, so a bucket ending exactly at a floored
                        // hour does not count that hour.
                        while (hour.isBefore(endHourFloored)) {
                            val date = hour.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                            val hourOfDay = hour.hour.toString().padStart(2, '0')
                            add(date to hourOfDay)
                            hour = hour.plusHours(1)
                        }
                    }
                    // groupBy keeps insertion order and maxByOrNull returns the first maximum, so
                    // a tie goes to the earlier date; the result is null only when no hours were
                    // listed.
                    hourToDateList
                        .groupBy { (date, _) -> date }
                        .maxByOrNull { (_, hours) -> hours.size }
                        ?.key
                }
            }
            if (finalDate == null) {
                recordException(
                    LoggingTag.STEPS_TRACKING,
                    IllegalStateException(logPrefix + ":SH : Final Date is null"),
                    "finalDate is null ${data.startLocalDateTime} ${data.endLocalDateTime} step : ${data.value}",
                    true,
                    null
                )
            } else {
                dailySteps.add(DailyStepInformation(step, parseDateAtStartOfDay(finalDate, zoneId)))
            }
        }
        return dailySteps
    }

    private suspend fun readDailyStepsBetween(
        logPrefix: String,
        start: LocalDateTime,
        end: LocalDateTime,
        zoneId: ZoneId
    ): Result<Pair<List<DailyStepInformation>, DataResponse<AggregatedData<Long>>>> {
        val requestStartedAt = System.currentTimeMillis()
        // A slot older than 10 seconds (for example, 12,000 ms old) is not rejected; the
        // compareAndSet then takes it over, and the older request's later release finds a
        // different value and leaves it alone.
        val previousRequestStartedAt = lastRequestStartedAt.get()
        // Reject when another request started less than 10 seconds ago or won the race to start.
        if (
            previousRequestStartedAt != -1L &&
            requestStartedAt - previousRequestStartedAt <= 10_000L ||
            !lastRequestStartedAt.compareAndSet(previousRequestStartedAt, requestStartedAt)
        ) {
            // A rejected call returns here, before the try, so its finally never runs and it does
            // not clear the slot.
            val startedAt = previousRequestStartedAt.epochMillisToLocalDateTimeSystem()
            val now = requestStartedAt.epochMillisToLocalDateTimeSystem()
            return Result.failure(ErrorCode.Failed("$logPrefix:Samsung:request currently in progress startedAt-$startedAt now-$now"))
        }

        return try {
            logInfo(LoggingTag.STEPS_TRACKING, "$logPrefix:Samsung:started")

            // One-day buckets in local time, ascending, so buildDailySteps sees the dates in
            // order.
            val timeFilter = LocalTimeFilter.of(start, end)
            val timeGroup = LocalTimeGroup.of(LocalTimeGroupUnit.DAILY, 1)

            val request = DataType.StepsType.TOTAL.requestBuilder
                .setLocalTimeFilterWithGroup(timeFilter, timeGroup)
                .setOrdering(Ordering.ASC)
                .build()

            val response = healthDataStore.aggregateData(request)
            val parsedDailySteps = buildDailySteps(logPrefix, response, zoneId)
            logInfo(LoggingTag.STEPS_TRACKING, "$logPrefix:Samsung:completed")
            Result.success(parsedDailySteps to response)
        } catch (e: CancellationException) {
            logInfo(
                LoggingTag.STEPS_TRACKING,
                "$logPrefix:Samsung:cancelled:took:${System.currentTimeMillis() - requestStartedAt}ms"
            )
            throw e
        } catch (e: HealthDataException) {
            val currentTime = Date()
            val exception =
                "$logPrefix:$currentTime ${e.errorCode} ${e.errorMessage}:start:$start:end:$end"
            logToCrashlytics(LoggingTag.STEPS_TRACKING, exception)
            // The codes fall into three outcomes: 2003 is recorded and returned as Failed, the
            // listed codes return NullDataSet and leave the tracker selected, and any other code
            // is treated as a disconnection.
            when (e.errorCode) {
                2003 -> {
                    setAppCrashlyticsStringKey("samsung_error_code", "${e.errorCode}")
                    recordException(
                        LoggingTag.STEPS_TRACKING,
                        IllegalStateException("Samsung policy error"),
                        exception,
                        true,
                        null
                    )
                    Result.failure(ErrorCode.Failed(exception))
                }
                1002, 9000,
                9002,
                in 9004..9007 -> {
                    logInfo(LoggingTag.STEPS_TRACKING, "$logPrefix:Samsung:recoverable:${e.errorCode}")
                    Result.failure(ErrorCode.NullDataSet(exception))
                }
                else -> {
                    logInfo(LoggingTag.STEPS_TRACKING, "$logPrefix:Samsung:nonRecoverable:${e.errorCode}:disconnected")
                    // Committed synchronously so the stored exception text is written before the
                    // tracker selection is reset.
                    AppModule.stepCounterSharedPreferences.edit(commit = true) {
                        putString("samsung_health_connect_exception", exception)
                    }
                    setAppCrashlyticsStringKey("samsung_error_code", "${e.errorCode}")
                    // Callers receive Disconnected, and the tracker is already NOT_SET when they
                    // do.
                    AppModule.userSelectedTrackerPreference.notifyTrackerDisconnected(TrackerDisconnectionErrorCode.SAMSUNG)
                    AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.NOT_SET)
                    Result.failure(ErrorCode.Disconnected(exception))
                }
            }
        } catch (e: Exception) {
            val message =
                "$logPrefix:Samsung:failed:${e.message}:start:$start:end:$end"
            recordException(
                LoggingTag.STEPS_TRACKING,
                e,
                message,
                true,
                null
            )
            Result.failure(ErrorCode.Failed(message), e)
        } finally {
            // Releases only if the slot still holds this request's start time, so a request that
            // took over a stale slot keeps it.
            val released = lastRequestStartedAt.compareAndSet(requestStartedAt, -1L)
            logInfo(LoggingTag.STEPS_TRACKING, "$logPrefix:Samsung:finallySet:$released")
        }
    }

    /**
     * Cache-first: the store is queried only when "samsung_activity" is absent or blank, and a
     * failed query is returned as is.
     */
    suspend fun getHistorySteps(
        logPrefix: String,
        timestamp: Long,
        zoneId: ZoneId,
        historyRange: Int?
    ): Result<List<DailyStepInformation>> {
        val stepCountersPrefs = AppModule.stepCounterSharedPreferences
        var remoteFetchResult: Result<List<DailyStepInformation>>? = null
        var localRecordsJson = stepCountersPrefs.getString("samsung_activity", null)

        // A null string gives null != false, which is true, so both a missing and a blank value
        // trigger the fetch.
        if (localRecordsJson?.isBlank() != false) {
            remoteFetchResult = readStepsForInterval(logPrefix, timestamp, zoneId, historyRange)
            if (remoteFetchResult.isFailed) {
                return remoteFetchResult
            }
            // Re-read because a successful readStepsForInterval has just written this key.
            localRecordsJson = stepCountersPrefs.getString("samsung_activity", null)
        }

        // An empty cached list becomes null here, so it yields EmptyResultSet rather than an empty
        // success.
        val cachedHistory =
            localRecordsJson?.let { json ->
                AppModule.gsonLenient.fromJson<List<DailyStepInformation>>(
                    json,
                    object : TypeToken<List<DailyStepInformation?>?>() {}.type
                )
            }?.ifEmpty { null }

        return cachedHistory?.let { Result.success(it) }
            ?: Result.failure(
                ErrorCode.EmptyResultSet(
                    "$logPrefix:Samsung:No local steps found, remote: ${remoteFetchResult?.errorOrNull?.errorCode}"
                )
            )
    }

    /**
     * Example: with a timestamp at 15:00 on day D and historyRange 10, the range runs from 00:00
     * on D-10 to 00:00 on D+1, which is 11 local days; a null range uses 10.
     */
    suspend fun readStepsForInterval(
        logPrefix: String,
        timestamp: Long,
        zoneId: ZoneId,
        historyRange: Int?
    ): Result<List<DailyStepInformation>> {
        val nowLocalDateTime = timestamp.epochMillisToLocalDateTime(zoneId)
        val rangeStart =
            nowLocalDateTime
                .minusDays(historyRange?.toLong() ?: 10)
                .toLocalDate()
                .atStartOfDay()
        val rangeEnd = nowLocalDateTime.toLocalDate().plusDays(1).atStartOfDay()
        val result = readDailyStepsBetween(logPrefix, rangeStart, rangeEnd, zoneId)
        if (result.isFailed) {
            return result.transformFailureType()
        }
        val (dailySteps, activityRecords) = result.data
        // The raw response is passed along so anomaly logging can include the unparsed buckets.
        HistoryGapsAnomalyDetection.logRawRecordsIfHistoryHasDuplicatesOrGaps(logPrefix,
            "samsung", dailySteps, zoneId, activityRecords)
        // Each success overwrites the whole cached history with this range's result.
        AppModule.stepCounterSharedPreferences.edit {
            putString("samsung_activity", AppModule.gsonLenient.toJson(dailySteps))
        }
        return Result.success(dailySteps)
    }

    /**
     * Queries the exact timestamps without aligning them to day boundaries, and neither reads nor
     * writes the cache.
     */
    suspend fun getStepsForInterval(
        logPrefix: String,
        activityStartTimestamp: Long,
        activityEndTimestamp: Long,
        zoneId: ZoneId
    ): Result<List<DailyStepInformation>> {
        val startLocalDateTime = activityStartTimestamp.epochMillisToLocalDateTime(zoneId)
        val endLocalDateTime = activityEndTimestamp.epochMillisToLocalDateTime(zoneId)
        val result = readDailyStepsBetween(logPrefix, startLocalDateTime, endLocalDateTime, zoneId)
        if (result.isFailed) {
            return result.transformFailureType()
        }
        return Result.success(result.data.first)
    }

    suspend fun getStepsForToday(
        logPrefix: String,
        logDate: Long,
        now: Long,
        zoneId: ZoneId,
        historyRange: Int?
    ): Result<StepInformation> {
        val stepCountersPrefs = AppModule.stepCounterSharedPreferences
        // The cached value is read before the fetch below refreshes "samsung_activity", and it is
        // handed to resolveStepInformation unchanged.
        val cachedStepInformation = GenericTrackerHelper.getCachedStepInformation(
            logPrefix,
            stepCountersPrefs,
            "samsung_health_last_step_info",
            now,
            zoneId
        )
        val startOfToday = logDate.epochMillisToDate()
        // Always queries the store, even when a cached value exists.
        val fetched = readStepsForInterval(logPrefix, now, zoneId, historyRange)
        return when {
            fetched.isFailed -> {
                Result.failure(fetched.error)
            }
            else -> {
                // Steps are null when no fetched entry's date equals the logDate converted by
                // epochMillisToDate; that null is passed on rather than treated as a failure.
                val stepInformation =
                    fetched.data.firstOrNull { it.date == startOfToday }
                        ?.steps
                GenericTrackerHelper.resolveStepInformation(
                    logPrefix,
                    stepCountersPrefs,
                    TrackerType.SAMSUNG_HEALTH,
                    logDate,
                    now,
                    "samsung_health_last_step_info",
                    stepInformation,
                    zoneId,
                    cachedStepInformation
                )
            }
        }
    }
}
