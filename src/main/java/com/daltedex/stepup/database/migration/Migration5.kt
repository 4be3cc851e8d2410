/*
 * Moves schema 4 to 5 by creating history_meta and history_day. history_meta matches
 * HistoryMetaEntity column for column, while history_day still lacks the floors column that
 * Migration6 adds.
 */
package com.daltedex.stepup.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // averageSteps is REAL to match the entity's Float, and the best-day and best-week columns
        // are nullable like the entity's fields.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS history_meta (
                id INTEGER NOT NULL PRIMARY KEY,
                goalStreak INTEGER NOT NULL,
                goalTarget INTEGER NOT NULL,
                averageSteps REAL NOT NULL,
                bestDayIso TEXT,
                bestDaySteps INTEGER,
                bestWeekStartIso TEXT,
                bestWeekEndIso TEXT,
                bestWeekSteps INTEGER,
                lastUpdatedMillis INTEGER NOT NULL
            )
            """.trimIndent()
        )
        // Keyed by the dateIso text, so a second row with the same date string conflicts.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS history_day (
                dateIso TEXT NOT NULL PRIMARY KEY,
                steps INTEGER NOT NULL,
                distance INTEGER,
                weekStartIso TEXT NOT NULL
            )
            """.trimIndent()
        )
    }

    companion object {
        val MIGRATION_4_5 = Migration5(4, 5)
    }
}
