/*
 * Moves schema 5 to 6 by adding a nullable floors column to history_day and creating
 * recap_year_stats. recap_year_stats holds one row per year, with a rank, count, percentile and
 * name for each of the global, country and city scopes.
 */
package com.daltedex.stepup.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing history_day rows get NULL floors, which matches the entity's nullable floors
        // field.
        database.execSQL(
            """
            ALTER TABLE history_day ADD COLUMN floors INTEGER
            """.trimIndent()
        )

        // Unlike the other tables, these columns are snake_case, so whatever reads this table must
        // use these exact names.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS recap_year_stats (
                year INTEGER NOT NULL PRIMARY KEY,
                global_rank INTEGER,
                global_count INTEGER,
                global_percentile REAL,
                global_name TEXT,
                country_rank INTEGER,
                country_count INTEGER,
                country_percentile REAL,
                country_name TEXT,
                city_rank INTEGER,
                city_count INTEGER,
                city_percentile REAL,
                city_name TEXT
            )
            """.trimIndent()
        )
        database.execSQL(
            """
            CREATE INDEX IF NOT EXISTS index_recap_year_stats_year 
            ON recap_year_stats (year)
            """.trimIndent()
        )
    }

    companion object {
        val MIGRATION_5_6 = Migration6(5, 6)
    }
}
