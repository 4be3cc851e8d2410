/*
 * Detects when a tracker's daily step history has both repeated dates and skipped dates. When it
 * does, it stores the tracker type under the caller's key and attaches the tracker's raw records
 * as JSON to Crashlytics keys and logs. Detection runs only while the remote config flag is on,
 * and any failure inside it except cancellation is recorded rather than thrown.
 * reportHistoryAnomaly is the second step: it acts only after a detection for the same key,
 * records an exception with the processed data points, and then clears the entry.
 * transformRawRecords turns phone, Health Connect or Samsung raw responses into one common record
 * list.
 */
package com.daltedex.stepup.repositories

import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.records.StepsRecord
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.fitness.data.LocalDataPoint
import com.google.android.gms.fitness.data.LocalDataSet
import com.google.android.gms.fitness.data.LocalField
import com.google.android.gms.fitness.result.LocalDataReadResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.samsung.android.sdk.health.data.data.AggregatedData
import com.samsung.android.sdk.health.data.response.DataResponse
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.setCrashlyticsStringKey
import com.daltedex.stepup.stepmodel.step.RawStepRecord
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

internal object HistoryGapsAnomalyDetection {
    /**
     * This thread-safe map is shared by both public methods. An entry lives from detection until
     * reportHistoryAnomaly removes it for the same key.
     */
    val anomalyByTracker = ConcurrentHashMap<String, String>() // key -> trackerType

    fun logRawRecordsIfHistoryHasDuplicatesOrGaps(
        key: String,
        trackerType: String,
        records: List<DailyStepInformation>,
        zoneId: ZoneId,
        rawData: Any?,
    ) {
        try {
            if (!FirebaseRemoteConfig.getInstance().getBoolean("trackerHistoryGapsAnomalyDetection")) {
                return
            }

            // Records without a date are ignored; if none remain, there is nothing to compare.
            val defined = records.filter { it.date != null }
            if (defined.isEmpty()) return
            val sorted = defined.sortedBy { it.date!!.time }
            // Each date becomes a day number in the given zone, so two times on the same local day
            // count as a duplicate even when the times differ.
            val dayNumbers = sorted.map { it.date!!.toInstant()
                .atZone(zoneId)
                .toLocalDate()
                .toEpochDay() }
            val hasDuplicateDates = dayNumbers.size != dayNumbers.distinct().size

            var hasGaps = false
            // The days are sorted, so a difference above 1 between neighbours means at least one
            // day is missing; for example, days 100 and 102 skip day 101.
            if (dayNumbers.size >= 2) {
                for (index in 0 until dayNumbers.size - 1) {
                    if (dayNumbers[index + 1] - dayNumbers[index] > 1L) {
                        hasGaps = true
                        break
                    }
                }
            }

            // Both conditions must hold. Days [100, 100, 102] are flagged, while [100, 100, 101]
            // (duplicate only) and [100, 102] (gap only) are not.
            if (hasDuplicateDates && hasGaps) {
                anomalyByTracker[key] = trackerType
                // The raw payload is converted and serialized only here, so that work is done only
                // when an anomaly is found.
                val rawRecordsJson = AppModule.gson.toJson(transformRawRecords(rawData, trackerType, zoneId))
                setCrashlyticsStringKey("raw_records", rawRecordsJson, LoggingTag.STEPS_TRACKING)
                setCrashlyticsStringKey("anomaly_tracker", trackerType, LoggingTag.STEPS_TRACKING)
                logToCrashlytics(LoggingTag.STEPS_TRACKING, "$key rawRecordsJson:$rawRecordsJson")
            }
        } catch (e: CancellationException) { throw e
        } catch (e: Exception) {
            recordException(LoggingTag.STEPS_TRACKING, e, "logRawRecordsIfHistoryHasDuplicatesOrGaps", true, null)
        }
    }

    /**
     * Does nothing unless detection flagged this key. When data points are given, they are
     * attached next to the raw records set during detection.
     */
    fun reportHistoryAnomaly(key: String, dataPoints: List<DailyStepInformation>?) {
        val trackerType = anomalyByTracker[key] ?: return
        if (dataPoints != null) {
            setCrashlyticsStringKey(
                "dataPoints",
                "$key ${AppModule.gson.toJson(dataPoints)}",
                LoggingTag.STEPS_TRACKING
            )
        }
        recordException(
            LoggingTag.STEPS_TRACKING,
            IllegalStateException("History anomaly detected"),
            "$key $trackerType History anomaly detected",
            true,
            null,
        )
        // Removing the entry means each detection is reported at most once.
        anomalyByTracker.remove(key)
    }

    /**
     * An unknown tracker type, or raw data of an unexpected type, yields an empty list.
     */
    fun transformRawRecords(rawData: Any?, trackerType: String, zoneId: ZoneId): List<RawStepRecord> {
        val result = mutableListOf<RawStepRecord>()

        when (trackerType) {
            "phone" -> {
                (rawData as? List<*>)
                    ?.filterIsInstance<LocalDataReadResponse>()
                    ?.forEach { response ->
                        val dataSets: List<LocalDataSet> = response.buckets.flatMap { it.dataSets }
                        val dataPoints: List<LocalDataPoint> = dataSets.flatMap { it.dataPoints }
                        dataPoints.forEach { dataPoint ->
                            val startEpochMilli = dataPoint.getStartTime(TimeUnit.NANOSECONDS) / 1_000_000L
                            val endEpochMilli = dataPoint.getEndTime(TimeUnit.NANOSECONDS) / 1_000_000L
                            val other = mapOf(
                                "startZoneDateTime" to Instant.ofEpochMilli(startEpochMilli).atZone(zoneId).toString(),
                                "endZoneDateTime" to Instant.ofEpochMilli(endEpochMilli).atZone(zoneId).toString(),
                            )
                            val value = dataPoint.getValue(LocalField.FIELD_STEPS)
                            // Throws when the steps value is not in the int format; when this runs
                            // from detection, the catch there records the exception.
                            Preconditions.checkArgument(value.format == 1, "Value is not in int format")
                            val stepCount = value.asInt()
                            result.add(RawStepRecord(startEpochMilli, endEpochMilli, stepCount, other))
                        }
                    }
            }
            "health_connect" -> {
                (rawData as? List<*>)
                    ?.filterIsInstance<AggregationResultGroupedByPeriod>()
                    ?.forEach { record ->
                        val startEpochMilli = record?.startTime.toString()
                        val endEpochMilli = record?.endTime.toString()
                        val stepCount = record?.result?.get(StepsRecord.COUNT_TOTAL)
                        val other = mapOf(
                            "startZoneDateTime" to record?.startTime?.atZone(zoneId).toString(),
                            "endZoneDateTime" to record?.endTime?.atZone(zoneId).toString(),
                        )
                        result.add(RawStepRecord(startEpochMilli, endEpochMilli, stepCount, other))
                    }
            }
            "samsung" -> {
                // Samsung raw data is a single response, so it is wrapped in a list to reuse the
                // type filter; any other type gives an empty list.
                val aggregatedDataList: List<AggregatedData<Long>> =
                    listOf(rawData)
                        .filterIsInstance<DataResponse<AggregatedData<Long>>>()
                        .flatMap { it.dataList }
                aggregatedDataList.forEach { dailyData: AggregatedData<Long> ->
                    val startEpochMilli = dailyData.startLocalDateTime.atZone(zoneId).toInstant().toEpochMilli()
                    val endEpochMilli = dailyData.endLocalDateTime.atZone(zoneId).toInstant().toEpochMilli()
                    val other = mapOf(
                        "startZoneDateTime" to dailyData.startLocalDateTime.atZone(zoneId).toString(),
                        "endZoneDateTime" to dailyData.endLocalDateTime.atZone(zoneId).toString(),
                    )
                    result.add(RawStepRecord(startEpochMilli, endEpochMilli, dailyData.value, other))
                }
            }
        }

        // Sorts newest first by comparing the formatted start strings as text.
        return result.sortedByDescending { it.other["startZoneDateTime"] }
    }
}
