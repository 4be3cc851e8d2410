/*
 * Moves schema 7 to 8 by adding ranking and summary columns to three tables with ALTER TABLE,
 * using one statement per column because SQLite adds a single column per statement.
 */
package com.daltedex.stepup.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds columns:
 * - leaderboard_user: rank, blockIndex
 * - leaderboard_day: middleSeeMore, bottomSeeMore, averageSteps, goalMetByUserCount
 * - user_group: goal
 */
class Migration8(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE leaderboard_user ADD COLUMN rank INTEGER")
        // Each NOT NULL column carries DEFAULT 0 because SQLite rejects NOT NULL additions without
        // a default. Existing rows start at 0 and the nullable columns start as NULL.
        database.execSQL("ALTER TABLE leaderboard_user ADD COLUMN blockIndex INTEGER NOT NULL DEFAULT 0")

        database.execSQL("ALTER TABLE leaderboard_day ADD COLUMN middleSeeMore INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE leaderboard_day ADD COLUMN bottomSeeMore INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE leaderboard_day ADD COLUMN averageSteps INTEGER")
        database.execSQL("ALTER TABLE leaderboard_day ADD COLUMN goalMetByUserCount INTEGER")

        database.execSQL("ALTER TABLE user_group ADD COLUMN goal INTEGER")
    }

    companion object {
        val MIGRATION_7_8 = Migration8(7, 8)
    }
}
