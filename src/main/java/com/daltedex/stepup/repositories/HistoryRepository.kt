/*
 * Keeps the user's step history in the local database and exposes it as a single observable
 * object. A server fetch is parsed into a UserHistory, flattened into one meta row plus one row
 * per day, and written with replaceAll; the same raw JSON is then searched for a year-stats block,
 * which is saved separately. historyFlow rebuilds a UserHistory from those tables whenever either
 * one changes, regrouping the day rows into weeks. Both parse paths share the Date and Double
 * adapters from gsonTypeAdapters, and a monthly recap fetch goes through executeNetworkCall.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.database.dao.HistoryDao
import com.daltedex.stepup.database.dao.RecapYearStatsDao
import com.daltedex.stepup.database.entity.RecapYearStatsEntity
import com.daltedex.stepup.database.userhistory.HistoryDayEntity
import com.daltedex.stepup.database.userhistory.HistoryMetaEntity
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.RecapMonthlyStatsData
import com.daltedex.stepup.network.beans.RecapYearStatsData
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.recap.models.RecapMonthlyStats
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.stepmodel.userhistory.UserHistory
import com.daltedex.stepup.stepmodel.userhistory.WeeklyStepHistory
import com.daltedex.stepup.stepmodel.userhistory.WeeklyStepInformation
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.DateTypeAdapter
import com.daltedex.stepup.utlities.DoubleTypeAdapter
import com.daltedex.stepup.utlities.GsonHelper
import com.daltedex.stepup.utlities.dateToIsoString
import com.daltedex.stepup.utlities.parseDate
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import unnamed.ValueMapper
import unnamed.logWithTag

class HistoryRepository {
    private val historyDao: HistoryDao = DBModule.historyDaoLazy.value
    private val recapYearStatsDao: RecapYearStatsDao = DBModule.recapYearStatsDaoLazy.value

    /**
     * Emits again whenever the meta row or the day list changes. It yields null until both a meta
     * row and at least one day row exist, so an empty database and a failed first sync look the
     * same to observers.
     */
    val historyFlow: Flow<UserHistory?> = combine(
        historyDao.observeMeta(),
        historyDao.observeDays()
    ) { meta, days ->
        if (meta == null || days.isEmpty()) return@combine null

        // A best day is built only when both its ISO date and its step count are stored. Its
        // distance is always 0, because the meta row has no distance for it.
        val bestDay = meta.bestDayIso
            ?.let { iso ->
                meta.bestDaySteps?.let { DailyStepInformation(it, parseDate(iso), 0) }
            }

        // A best week needs a start date, an end date and a step count. If any of the three is
        // missing, bestWeek stays null.
        val bestWeek = meta.bestWeekStartIso
            ?.let { startIso ->
                val endIso = meta.bestWeekEndIso
                val weekSteps = meta.bestWeekSteps
                if (endIso != null && weekSteps != null) {
                    WeeklyStepInformation(
                        weekSteps,
                        parseDate(startIso),
                        parseDate(endIso)
                    )
                } else {
                    null
                }
            }

        // Rows are grouped by the weekStartIso they were stored with, and each week's total is the
        // sum of its days. The days in a week and the weeks themselves are ordered newest first by
        // comparing the ISO strings as text. For example, a week whose latest day sorts after
        // another week's latest day comes first in the list.
        val weeks = days
            .groupBy { it.weekStartIso }
            .map { (_, dayEntities) ->
                val latestDateIso = dayEntities.maxOf { it.dateIso }
                val weekData = WeeklyStepHistory(
                    dayEntities.sumOf { it.steps },
                    dayEntities
                        .sortedByDescending { it.dateIso }
                        .map {
                            DailyStepInformation(
                                it.steps,
                                parseDate(it.dateIso),
                                it.distance ?: 0,
                                it.floors ?: 0
                            )
                        }
                )
                WeekBuilt(latestDateIso, weekData)
            }
            .sortedByDescending { it.latestDayIso }
            .map { it.weekly }

        UserHistory().apply {
            goalStreak = meta.goalStreak
            goalTarget = meta.goalTarget
            averageSteps = meta.averageSteps
            this.bestDay = bestDay
            this.bestWeekHistory = bestWeek
            weeklyStepHistory = weeks
        }
    }
    /**
     * Holds a built week together with its latest day string, so the weeks can be sorted by that
     * key and then dropped down to the WeeklyStepHistory alone.
     */
    private data class WeekBuilt(
        val latestDayIso: String,
        val weekly: WeeklyStepHistory
    )

    /**
     * Returns false only when fetching or parsing fails. Once the history rows are replaced it
     * returns true, even if saving the year stats fails, because parseAndStoreYearStats catches
     * its own errors.
     */
    suspend fun fetchAndStoreHistoryInDB(): Boolean {
        /**
         * Takes four characters of a random UUID as a short id. It only ties together the log
         * lines of this one sync.
         */
        val requestId = UUID.randomUUID().toString().take(4)
        val result = fetchHistoryFromServer(requestId, "H") ?: return false
        val history = result.first
        val rawJson = result.second

        /**
         * Dates are stored as ISO strings so that historyFlow can parse them back. The primary key
         * is fixed at 0, so the table is meant to hold one meta row.
         */
        val meta = HistoryMetaEntity(
            0,
            goalStreak = history.goalStreak,
            goalTarget = history.goalTarget,
            averageSteps = history.averageSteps,
            bestDayIso = history.bestDay?.date?.let { it.dateToIsoString() },
            bestDaySteps = history.bestDay?.steps,
            bestWeekStartIso = history.bestWeekHistory?.startDate?.let { it.dateToIsoString() },
            bestWeekEndIso = history.bestWeekHistory?.endDate?.let { it.dateToIsoString() },
            bestWeekSteps = history.bestWeekHistory?.steps,
            lastUpdatedMillis = System.currentTimeMillis()
        )

        val days = mutableListOf<HistoryDayEntity>()
        history.weeklyStepHistory?.forEach { week ->
            val steps = week.stepHistory ?: emptyList()
            // A week with no days adds no rows. This check also makes the `!!` below safe, because
            // minByOrNull returns null only for an empty list.
            if (steps.isEmpty()) return@forEach

            // The earliest day of a week keys all of that week's days.
            val weekStart = steps.minByOrNull { it.date.time }!!
            val weekStartIso = weekStart.date.dateToIsoString()
            steps.forEach {
                val dateIso = it.date.dateToIsoString()
                days += HistoryDayEntity(
                    dateIso = dateIso,
                    weekStartIso = weekStartIso,
                    steps = it.steps,
                    distance = it.distance,
                    floors = it.floors
                )
            }
        }

        if (AppModule.isFeatureEnabled()) logWithTag(
            "D:",
            "$requestId:History:P:Longest streak : l:${meta.goalStreak} r:${history.goalStreak}",
            LoggingTag.HISTORY
        )
        /**
         * Writes the meta row and all the day rows in one replaceAll call, which then triggers
         * historyFlow to emit.
         */
        historyDao.replaceAll(meta, days)
        parseAndStoreYearStats(rawJson)
        if (AppModule.isFeatureEnabled()) logWithTag(
            "D:",
            "$requestId:History:P response successfully stored",
            LoggingTag.HISTORY
        )
        return true
    }

    suspend fun fetchHistoryFromServer(
        requestId: String,
        tag: String
    ): Pair<UserHistory, String>? {
        if (AppModule.isFeatureEnabled()) logWithTag("D:", "$requestId:History:$tag:Fetching", LoggingTag.HISTORY)
        val userId = AppUtils.getUserId()
        // Sends the current local wall-clock time as yyyy-MM-dd'T'HH:mm:ss in the default zone,
        // with no offset in the text.
        val dtf = DateTimeFormatter
            .ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

        val formattedDateTime = LocalDateTime
            .now()
            .atZone(TimeZone.getDefault().toZoneId())
            .format(dtf)
        val response = NetworkModule.stepUpEndPoints.getHistory(
            userId,
            formattedDateTime
        )

        val body = response.body()
        // Returns null for an HTTP failure or for a body that parses to null. Otherwise it returns
        // the parsed object together with the raw JSON, which the caller reuses to read the year
        // stats.
        return if (response.isSuccessful && body != null) {
            // The body is read exactly once here and kept as a string, because it is needed both
            // for Gson and for the separate year-stats parse.
            val rawJson = body.string()
            val parsed = GsonHelper.fromJson(
                rawJson,
                UserHistory::class.java,
                gsonTypeAdapters()
            ) as UserHistory?
            if (parsed == null) {
                if (AppModule.isFeatureEnabled()) logWithTag("D:",
                    "$requestId:History:$tag response failed to parse. FirstChars=${rawJson.take(120)}",
                    LoggingTag.HISTORY)
                null
            } else {
                parsed to rawJson
            }
        } else {
            val code = response.code()
            val error = response.errorBody()?.string()
            logInfo(LoggingTag.HISTORY, "$requestId:History:$tag: response failed:$code:$error")
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchMonthlyRecapStats(month: Int) = executeNetworkCall(
        {
            NetworkModule.stepUpEndPoints.getMonthlyStats(
                installationId = AppUtils.getUserId(),
                monthId = month
            )
        },
        ValueMapper(22) as (RecapMonthlyStatsData) -> Result<RecapMonthlyStats>,
        { exception: Exception, errorBody: String?, httpCode: Int? ->
            Result.failure(ErrorCode.Failed("fetchMonthlyRecapStats failed (http=$httpCode): ${errorBody ?: ""} ${exception.message ?: ""}", httpCode), exception)
        },
        true
    )

    /**
     * Builds a new map on every call. Dates are parsed with the app's date-time formatter in the
     * system default zone.
     */
    fun gsonTypeAdapters(): HashMap<Type, Any> = hashMapOf(
        Date::class.java to DateTypeAdapter(
            AppModule.dateTimeFormatter,
            ZoneId.systemDefault()
        ),
        Double::class.java to DoubleTypeAdapter(),
    )

    private suspend fun parseAndStoreYearStats(rawJson: String) {
        try {
            val jsonElement = com.google.gson.JsonParser.parseString(rawJson)
            val jsonObject = jsonElement.asJsonObject
            
            // If the JSON has no yearStats key, nothing is written. Gson returns null for a JSON
            // null element, and that is skipped by the null check below.
            if (jsonObject.has("yearStats") && jsonObject.get("yearStats") != null) {
                val yearStatsJson = jsonObject.get("yearStats")
                val yearStatsData = GsonHelper.fromJson(
                    yearStatsJson.toString(),
                    RecapYearStatsData::class.java,
                    gsonTypeAdapters()
                ) as RecapYearStatsData?
                
                if (yearStatsData != null) {
                    val yearStatsEntity = RecapYearStatsEntity(
                        recapYearStatsData = yearStatsData,
                        year = 2025
                    )
                    recapYearStatsDao.insert(yearStatsEntity)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            recordException(LoggingTag.RECAP, e, "parseAndStoreYearStats", true, null)
        }
    }
}
