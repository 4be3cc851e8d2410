/*
 * Moves schema 3 to 4 by adding a nullable isMysteryModeEnabled column to user_group, so existing
 * rows get NULL.
 */
package com.daltedex.stepup.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE user_group ADD COLUMN isMysteryModeEnabled INTEGER")
    }

    companion object {
        val MIGRATION_3_4 = Migration4(3, 4)
    }
}
