/*
 * Room row for history_day, keyed by dateIso, holding steps plus nullable distance and floors.
 */
package com.daltedex.stepup.database.userhistory

import androidx.room.Entity

@Entity(tableName = "history_day")
data class HistoryDayEntity(
    @androidx.room.PrimaryKey
    val dateIso: String,
    val steps: Int,
    val distance: Int?,
    val floors: Int?,
    val weekStartIso: String,
)
