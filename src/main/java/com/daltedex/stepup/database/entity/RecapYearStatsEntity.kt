/*
 * Stores one RecapYearStatsData per year in recap_stats, with its fields flattened into columns
 * and year as the primary key.
 */
package com.daltedex.stepup.database.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.daltedex.stepup.network.beans.RecapYearStatsData

@Entity(tableName = "recap_stats")
data class RecapYearStatsEntity(
    @Embedded
    val recapYearStatsData: RecapYearStatsData,

    @PrimaryKey
    val year: Int
)
