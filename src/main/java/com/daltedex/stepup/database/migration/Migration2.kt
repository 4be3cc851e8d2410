/*
 * Creates the key_value table, with unique non-null text keys and non-null values, when Room
 * upgrades across this migration's versions.
 */
package com.daltedex.stepup.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the key_value table of version 2.
 */
class Migration2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS key_value (key TEXT NOT NULL, value TEXT NOT NULL, PRIMARY KEY(key))")
    }
}
