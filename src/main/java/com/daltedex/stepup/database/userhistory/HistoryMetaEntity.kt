/*
 * Room row for history_meta, keyed by id, holding goal streak and target, average steps, best day
 * and week, and last update in millis.
 */
package com.daltedex.stepup.database.userhistory

import androidx.room.Entity

@Entity(tableName = "history_meta")
data class HistoryMetaEntity(
    @androidx.room.PrimaryKey
    val id: Int,
    val goalStreak: Int,
    val goalTarget: Int,
    val averageSteps: Float,
    val bestDayIso: String?,
    val bestDaySteps: Int?,
    val bestWeekStartIso: String?,
    val bestWeekEndIso: String?,
    val bestWeekSteps: Int?,
    val lastUpdatedMillis: Long,
)
