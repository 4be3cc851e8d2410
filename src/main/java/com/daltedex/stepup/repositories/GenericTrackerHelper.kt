/*
 * Keeps a per-key cache of a tracker's daily step total in SharedPreferences, stored as lenient
 * Gson JSON. resolveStepInformation takes a fresh tracker reading and checks it against the
 * previously cached StepInformation, saving it only when the count grew. getCachedStepInformation
 * reads that entry back and deletes it once the day or the UTC offset no longer matches. Callers
 * are expected to read the cache first and pass it in as prevCachedStepInfo, so both methods must
 * use the same preferences and key.
 */
package com.daltedex.stepup.repositories

import android.content.SharedPreferences
import androidx.annotation.CheckResult
import androidx.core.content.edit
import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.utlities.epochMillisToZonedDateTime
import com.daltedex.stepup.utlities.formatEpochMillis
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.CancellationException

object GenericTrackerHelper {
    /**
     * Returns success for a count that rose or stayed the same and failure for a null or falling
     * count. Only a rise writes to the cache.
     */
    @CheckResult
    fun resolveStepInformation(
        logPrefix: String,
        preferences: SharedPreferences,
        type: TrackerType,
        startEpochMillis: Long,
        nowEpochMillis: Long,
        preferenceKey: String,
        trackerSteps: Int?,
        zoneId: ZoneId,
        prevCachedStepInfo: StepInformation?,
    ): Result<StepInformation> {
        // A null reading is logged and returned as NullDataSet, and the cache is left untouched.
        if (trackerSteps == null) {
            val nowTimeZonedDate = nowEpochMillis.epochMillisToZonedDateTime(zoneId)
            val message =
                buildString {
                    append(logPrefix)
                    append(":")
                    append(type)
                    append(":trackerSteps is null")
                    append(" which is not expected")
                    append(" : nowEpochMillis:")
                    append(nowTimeZonedDate)
                    append(":")
                    append(prevCachedStepInfo)
                }

            logInfo(tag = LoggingTag.STEPS_TRACKING, message = message)
            return Result.failure(ErrorCode.NullDataSet(message))
        }
        // With no cache the baseline is -1, so even a first reading of 0 counts as a rise and gets
        // stored.
        val cachedSteps: Int = prevCachedStepInfo?.step ?: -1

        when {
            // For example, a cache of 1200 and a tracker reading of 1500 stores and returns 1500,
            // with the window from startEpochMillis to nowEpochMillis.
            trackerSteps > cachedSteps -> {
                val endTimeEpoch = nowEpochMillis
                val stepInformation =
                    StepInformation(
                        step = trackerSteps,
                        startTimeEpoch = startEpochMillis,
                        endTimeEpoch = endTimeEpoch,
                        trackerType = type,
                        zoneIdString = zoneId.id,
                    )
                // The stored JSON includes the zone id and end time, which
                // getCachedStepInformation later needs to decide whether the entry is still valid.
                val input = AppModule.gsonLenient.toJson(stepInformation)
                preferences.edit(commit = true) {
                    putString(preferenceKey, input)
                }

                return Result.success(data = stepInformation)
            }

            // An equal count returns a fresh end time but skips the write, so the cached
            // endTimeEpoch keeps the time of the last increase.
            trackerSteps == cachedSteps -> {
                val endTimeEpoch = nowEpochMillis
                val stepInformation =
                    StepInformation(
                        step = trackerSteps,
                        startTimeEpoch = startEpochMillis,
                        endTimeEpoch = endTimeEpoch,
                        trackerType = type,
                        zoneIdString = zoneId.id,
                    )
                return Result.success(data = stepInformation)
            }

            else -> {
                // A reading below the cache, such as 900 against 1200, yields StepReduced and
                // keeps the higher cached value.
                val nowTimeZonedDate = nowEpochMillis.epochMillisToZonedDateTime(zoneId)
                val errorMessage =
                    buildString {
                        append(logPrefix)
                        append(":")
                        append(type)
                        append(":remote step:")
                        append(trackerSteps)
                        append(" is less than cached step:")
                        append(cachedSteps)
                        append(" nowEpochMillis:")
                        append(nowTimeZonedDate)
                        append(":")
                        append(prevCachedStepInfo)
                    }

                return Result.failure(errorCode = ErrorCode.StepReduced(errorMessage))
            }
        }
    }

    /**
     * Returns the cached entry only while its end time formats to the same string as now in zoneId
     * and its stored zone has the same offset. Any other non-blank entry is removed and null is
     * returned.
     */
    @CheckResult
    fun getCachedStepInformation(
        logPrefix: String?,
        preferences: SharedPreferences,
        preferenceKey: String,
        nowEpochMillis: Long,
        zoneId: ZoneId,
    ): StepInformation? {
        val cachedStepInfoJson = preferences.getString(preferenceKey, null)

        // A missing or blank entry returns null without touching preferences.
        if (!cachedStepInfoJson.isNullOrBlank()) {
            val cachedStepInfo: StepInformation =
                AppModule.gsonLenient.fromJson(cachedStepInfoJson, TypeToken.get(StepInformation::class.java))

            // The two formatted strings are compared as plain text, both rendered in the caller's
            // current zone.
            val nowDate: String = formatEpochMillis(nowEpochMillis, zoneId)

            val cachedDate: String? = cachedStepInfo.endTimeEpoch
                ?.let { formatEpochMillis(it, zoneId) }

            val storedZoneIdString = cachedStepInfo.zoneIdString
            val storedEndTimeEpoch = cachedStepInfo.endTimeEpoch
            // An entry lacking a zone id or an end time skips validation and falls through to
            // removal below.
            if (!storedZoneIdString.isNullOrBlank() && storedEndTimeEpoch != null) {
                // An unparsable cached zone id is treated like a timezone change; cancellation is still propagated
                val cachedZoneIdResult = runCatching { ZoneId.of(storedZoneIdString) }
                val parseError = cachedZoneIdResult.exceptionOrNull()
                // Cancellation is rethrown so that runCatching cannot swallow it, while any other
                // parse error leaves cachedZoneId null.
                if (parseError is CancellationException) {
                    throw parseError
                }
                val cachedZoneId = cachedZoneIdResult.getOrNull()
                if (cachedZoneId != null) {
                    // Comparing offsets rather than ids means a different id with the same offset
                    // at that instant still keeps the cache.
                    val instant = Instant.ofEpochMilli(storedEndTimeEpoch)
                    // The cache stays valid as long as both zones have the same UTC offset at the cached end time
                    if (cachedZoneId.rules.getOffset(instant).totalSeconds ==
                        zoneId.rules.getOffset(instant).totalSeconds
                    ) {
                        // A differing formatted date, logged as a new day, discards the entry so
                        // the next reading starts a fresh total.
                        if (cachedDate != nowDate) {
                            logPrefix?.let { pref ->
                                val trackerType = cachedStepInfo.trackerType.value
                                logToCrashlytics(
                                    LoggingTag.STEPS_TRACKING,
                                    buildString {
                                        append(pref)
                                        append(":getCachedStepInformationForTheDay(")
                                        append(trackerType)
                                        append(") nowDate:")
                                        append(nowDate)
                                        append(" cachedDate:")
                                        append(cachedDate)
                                        append(" : New day")
                                    },
                                )
                            }
                            preferences.edit(commit = true) {
                                remove(preferenceKey)
                            }

                            return null
                        }

                        return cachedStepInfo
                    }
                }
            }

            // Reached on a missing zone or end time, an unparsable zone, or an offset mismatch,
            // all logged as a timezone change.
            logPrefix?.let { pref ->
                val trackerType = cachedStepInfo.trackerType.value
                val cachedZoneIdString = cachedStepInfo.zoneIdString
                logToCrashlytics(
                    LoggingTag.STEPS_TRACKING,
                    buildString {
                        append(pref)
                        append(":getCachedStepInformationForTheDay(")
                        append(trackerType)
                        append(") timezoneChanged cached:")
                        append(cachedZoneIdString)
                        append(" now:")
                        append(zoneId.id)
                        append(" -> ignore cache")
                    },
                )
            }

            preferences.edit(commit = true) {
                remove(preferenceKey)
            }
        }

        return null
    }
}
