/*
 * Moves schema 6 to 7 by adding custom date columns to user_group, and endDate and isCustom to
 * leaderboard_day.
 */
package com.daltedex.stepup.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE user_group ADD COLUMN customDateEnabled INTEGER")
        database.execSQL("ALTER TABLE user_group ADD COLUMN customStartDate TEXT")
        database.execSQL("ALTER TABLE user_group ADD COLUMN customEndDate TEXT")
        database.execSQL("ALTER TABLE leaderboard_day ADD COLUMN endDate TEXT")
        // SQLite refuses to add a NOT NULL column without a default, so DEFAULT 0 is what lets
        // existing rows be filled.
        database.execSQL("ALTER TABLE leaderboard_day ADD COLUMN isCustom INTEGER NOT NULL DEFAULT 0")
    }

    companion object {
        val MIGRATION_6_7 = Migration7(6, 7)
    }
}
