/*
 * Compares yesterday's on-device step count with the count stored for that day in the locally
 * cached leaderboard, and logs a tracker-specific exception when the device count is lower.
 * onStepSyncSuccess runs the flow. It reads yesterday's date from the sync response, picks the
 * matching day from the phone history, gets the server count through
 * resolveYesterdayStepsFromLeaderboardDb, then passes both counts to reportInflatedSteps. One date
 * is stored in shared preferences after each report, so the most recently reported date is not
 * reported again.
 */
package com.daltedex.stepup.repositories

import androidx.core.content.edit
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.recordExceptionWithDefaults
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.exception.InflatedStepsAmazfitException
import com.daltedex.stepup.exception.InflatedStepsFitbitException
import com.daltedex.stepup.exception.InflatedStepsGarminException
import com.daltedex.stepup.exception.InflatedStepsHealthConnectException
import com.daltedex.stepup.exception.InflatedStepsHuaweiException
import com.daltedex.stepup.exception.InflatedStepsHuaweiHealthKitException
import com.daltedex.stepup.exception.InflatedStepsNeverSetException
import com.daltedex.stepup.exception.InflatedStepsNotSetException
import com.daltedex.stepup.exception.InflatedStepsOthersException
import com.daltedex.stepup.exception.InflatedStepsOuraException
import com.daltedex.stepup.exception.InflatedStepsPhoneException
import com.daltedex.stepup.exception.InflatedStepsSamsungHealthException
import com.daltedex.stepup.exception.InflatedStepsWhoopException
import com.daltedex.stepup.exception.InflatedStepsXiaomiException
import com.daltedex.stepup.network.beans.StepSyncResponse
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.StepUpUtils
import com.daltedex.stepup.utlities.formatDate
import kotlinx.coroutines.flow.first
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.CancellationException

/**
 * Logs an inflated-steps exception for the selected tracker when on-device steps for yesterday are below
 * the server-reported yesterday steps. Reports at most once per date.
 */
internal object InflatedStepsMonitor {

    /**
     * A report is made only when both counts are present and the client count is strictly lower.
     * For example, client 8000 and server 9500 give a delta of 1500, while equal counts report
     * nothing.
     */
    fun reportInflatedSteps(
        logPrefix: String,
        yesterdayDate: String,
        clientSteps: Int?,
        origins: List<String>?,
        serverSteps: Int?,
        trackerType: TrackerType,
        groupId: String,
    ) {
        val wearableSelectedInApp = trackerType.displayName
        if (clientSteps == null || serverSteps == null || clientSteps >= serverSteps) return

        val sharedPrefs = AppModule.stepCounterSharedPreferences
        val lastReported = sharedPrefs.getString(KEY_LAST_REPORTED_DATE, null)
        // Only the single most recent reported date is stored, so a date reported earlier can be
        // reported again once a later date has replaced it.
        if (lastReported == yesterdayDate) return

        val inflatedByCount = serverSteps - clientSteps
        val selectedTrackerDataSourceIsHC = trackerType.dataSource is HealthConnectStepDataSource
        // Origins are attached only when the tracker reads from Health Connect. The joined text is
        // cut to 200 characters plus an ellipsis, so a 250-character join is logged as its first
        // 200 characters followed by "…".
        val hcOriginsYesterday = if (selectedTrackerDataSourceIsHC && !origins.isNullOrEmpty()) {
            val joined = origins.joinToString(", ")
            // The joined text can still be empty, for example from a single empty origin string,
            // and that case is treated like having no origins.
            if (joined.isNotEmpty()) {
                if (joined.length <= 200) {
                    joined
                } else {
                    joined.take(200) + "…"
                }
            } else {
                null
            }
        } else {
            null
        }

        val inflatedStepsDetailed = "$wearableSelectedInApp:Inflated steps detected (client < server)"
        // HEALTH_CONNECT and HEALTH_CONNECT_DISABLED both map to the Health Connect exception
        // class, and every other tracker type has a class of its own.
        recordExceptionWithDefaults(
            tag = LoggingTag.STEPS_TRACKING,
            throwable = when (trackerType) {
                TrackerType.PHONE -> InflatedStepsPhoneException(inflatedStepsDetailed)
                TrackerType.HUAWEI -> InflatedStepsHuaweiException(inflatedStepsDetailed)
                TrackerType.HUAWEI_HEALTH_KIT -> InflatedStepsHuaweiHealthKitException(inflatedStepsDetailed)
                TrackerType.HEALTH_CONNECT -> InflatedStepsHealthConnectException(inflatedStepsDetailed)
                TrackerType.GARMIN -> InflatedStepsGarminException(inflatedStepsDetailed)
                TrackerType.FITBIT -> InflatedStepsFitbitException(inflatedStepsDetailed)
                TrackerType.HEALTH_CONNECT_DISABLED -> InflatedStepsHealthConnectException(inflatedStepsDetailed)
                TrackerType.OURA -> InflatedStepsOuraException(inflatedStepsDetailed)
                TrackerType.XIAOMI -> InflatedStepsXiaomiException(inflatedStepsDetailed)
                TrackerType.AMAZFIT -> InflatedStepsAmazfitException(inflatedStepsDetailed)
                TrackerType.SAMSUNG_HEALTH -> InflatedStepsSamsungHealthException(inflatedStepsDetailed)
                TrackerType.WHOOP -> InflatedStepsWhoopException(inflatedStepsDetailed)
                TrackerType.OTHERS -> InflatedStepsOthersException(inflatedStepsDetailed)
                TrackerType.NOT_SET -> InflatedStepsNotSetException(inflatedStepsDetailed)
                TrackerType.NEVER_SET -> InflatedStepsNeverSetException(inflatedStepsDetailed)
            },
            message = StringBuilder(logPrefix)
                .append(" Inflated steps detected (client < server)")
                .append(" date:").append(yesterdayDate)
                .append(" delta:").append(inflatedByCount)
                .append(" client:").append(clientSteps)
                .append(" server:").append(serverSteps)
                .toString(),
            customKeys = mapOf(
                "yesterdayDate" to yesterdayDate,
                "delta" to inflatedByCount,
                "serverSteps" to serverSteps,
                "clientSteps" to clientSteps,
                "wearableSelectedInApp" to wearableSelectedInApp,
                "selectedTrackerDataSourceIsHC" to selectedTrackerDataSourceIsHC,
                "groupId" to groupId,
                "hcOriginsYesterday" to (hcOriginsYesterday ?: "n/a"),
            ),
        )

        // The date is committed synchronously and only after the report is recorded. If recording
        // throws, the date stays unsaved and a later call can report it again.
        sharedPrefs.edit(commit = true) { putString(KEY_LAST_REPORTED_DATE, yesterdayDate) }
    }

    /**
     * If the response has no "yesterday" entry, or that entry has no date, the method returns
     * without reporting. Any exception other than cancellation is logged here and not rethrown.
     */
    suspend fun onStepSyncSuccess(
        logPrefix: String,
        body: StepSyncResponse,
        phoneStepHistory: List<DailyStepInformation>?,
        zoneId: ZoneId,
        groupId: String?,
        trackerType: TrackerType,
    ) {
        try {
            val yesterdayLocalDate = body.leaderboardDayList?.firstOrNull { it.day == "yesterday" }?.date ?: return

            val phoneForYesterday = phoneStepHistory
                ?.takeIf { it.isNotEmpty() }
                ?.let { history ->
                    val formatter = StepUpUtils.getDateFormatter()
                    // Each history date is formatted in zoneId and matched to the server date by
                    // string equality, so both sides need the same text format. The first match
                    // wins.
                    history.firstOrNull { formatDate(it.date, formatter, zoneId) == yesterdayLocalDate }
                }

            val currentUserId = UserRepository.shared.loginToken
            // The server count comes from the cached leaderboard, not from body. A null result
            // leaves serverSteps null, and reportInflatedSteps then returns early.
            val serverStepsYesterday = resolveYesterdayStepsFromLeaderboardDb(groupId, currentUserId, yesterdayLocalDate)

            reportInflatedSteps(
                logPrefix = logPrefix,
                yesterdayDate = yesterdayLocalDate,
                clientSteps = phoneForYesterday?.steps,
                origins = phoneForYesterday?.origins,
                serverSteps = serverStepsYesterday,
                trackerType = trackerType,
                groupId = groupId ?: "friends",
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation keeps propagating instead of
            // being logged as a failure.
            if (e is CancellationException) throw e
            recordException(
                tag = LoggingTag.STEPS_TRACKING,
                throwable = e,
                message = "$logPrefix InflatedStepsMonitor:onStepSyncSuccess failed",
            )
        }
    }

    /**
     * Returns the user's yesterday steps from the cached leaderboard of the group, or null when the cached
     * yesterday date is missing or differs from [todayDate].
     */
    suspend fun resolveYesterdayStepsFromLeaderboardDb(
        groupId: String?,
        userId: String,
        todayDate: String,
    ): Int? {
        // A null group falls back to "friends", the same default onStepSyncSuccess logs as
        // groupId.
        val gid = groupId ?: "friends"
        // first() takes only the first emission of the observed flow, so this suspends until the
        // DAO emits once and then stops collecting.
        val yesterdayDbEntity = DBModule.leaderboardDayDao.observeByDayAndGroup(
            day = "yesterday",
            groupId = gid,
        ).first()
        val dbYesterdayDate = yesterdayDbEntity?.date
        if (dbYesterdayDate.isNullOrBlank()) return null

        // Only the first 10 characters are parsed as an ISO date, so a value with a time part
        // reduces to its yyyy-MM-dd prefix. An unparseable value on either side returns null
        // instead of throwing.
        val dbDayInstant = runCatching { LocalDate.parse(dbYesterdayDate.take(10)) }.getOrNull() ?: return null
        val todayInstant = runCatching { LocalDate.parse(todayDate.take(10)) }.getOrNull() ?: return null
        // The cached "yesterday" row must carry the same date the caller passed. A cached
        // leaderboard for another day yields null, and no comparison is made.
        if (dbDayInstant != todayInstant) return null

        // A missing user row or missing steps value yields null.
        return DBModule.leaderboardUserDao
            .getByDayGroupAndUser(
                userId = userId,
                day = "yesterday",
                groupId = gid,
            )
            ?.leaderboardUserData
            ?.steps
            ?.toInt()
    }

    /**
     * This key is separate from NoStepsFromPhoneSensorMonitor's key, so the two monitors track
     * their reported dates independently.
     */
    private const val KEY_LAST_REPORTED_DATE =
        "InflatedStepsMonitor_lastReportedDate"
}
