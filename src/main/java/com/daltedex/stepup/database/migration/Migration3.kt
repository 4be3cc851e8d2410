/*
 * Moves the Room schema from version 2 to 3 by creating five tables (leaderboard_day,
 * leaderboard_user, user, key_value, user_group) and their indexes. Every statement uses IF NOT
 * EXISTS, so a table that already exists is left as it is and its columns are not checked against
 * these definitions. The column types and nullability must match what Room expects for the
 * version-3 entities, because Room validates the schema after migrate returns.
 */
package com.daltedex.stepup.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The composite key (day, groupId) allows one row per day per group, so inserting the same
        // pair again conflicts.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS leaderboard_day (
                day TEXT NOT NULL,
                date TEXT,
                totalSteps INTEGER,
                groupId TEXT NOT NULL,
                PRIMARY KEY(day, groupId)
            )
            """.trimIndent()
        )
        database.execSQL("CREATE INDEX IF NOT EXISTS index_leaderboard_day_groupId ON leaderboard_day (groupId)")
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS leaderboard_user (
                day TEXT NOT NULL,
                groupId TEXT NOT NULL,
                userId TEXT NOT NULL,
                steps REAL,
                totalSteps REAL,
                isFinal INTEGER,
                dateTime TEXT,
                PRIMARY KEY(userId, day, groupId)
            )
            """.trimIndent()
        )
        database.execSQL("CREATE INDEX IF NOT EXISTS index_leaderboard_user_userId ON leaderboard_user (userId)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_leaderboard_user_day ON leaderboard_user (day)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_leaderboard_user_groupId ON leaderboard_user (groupId)")
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS user (
                userId TEXT NOT NULL,
                type TEXT,
                firstName TEXT,
                lastName TEXT,
                profilePictureUrl TEXT,
                PRIMARY KEY(userId)
            )
            """.trimIndent()
        )
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS key_value (
                key TEXT NOT NULL,
                value TEXT NOT NULL,
                PRIMARY KEY(key)
            )
            """.trimIndent()
        )
        // position is NOT NULL with no default, which matches the non-null Int position of
        // UserGroupEntity.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS user_group (
                position INTEGER NOT NULL,
                groupId TEXT NOT NULL,
                name TEXT,
                role TEXT,
                PRIMARY KEY(groupId)
            )
            """.trimIndent()
        )
    }

    companion object {
        /**
         * A ready-made 2-to-3 instance to register in the Room database builder's list of
         * migrations.
         */
        val MIGRATION_2_3 = Migration3(2, 3)
    }
}
