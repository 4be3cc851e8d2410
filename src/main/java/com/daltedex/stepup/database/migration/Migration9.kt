package com.daltedex.stepup.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Rebuilds the user_group table keeping only the columns position, groupId, name,
 * role, isMysteryModeEnabled and goal, which drops the custom date columns, and adds chat_messages.
 */
class Migration9(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    /**
     * Older SQLite has no DROP COLUMN, so the table is copied, dropped and renamed to remove
     * columns.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_user_group` (`position` INTEGER NOT NULL, `groupId` TEXT NOT NULL, `name` TEXT, `role` TEXT, `isMysteryModeEnabled` INTEGER, `goal` INTEGER, PRIMARY KEY(`groupId`))"
        )
        // Copies every row; columns not listed here are discarded.
        database.execSQL(
            """
            INSERT INTO `_new_user_group` (`position`, `groupId`, `name`, `role`, `isMysteryModeEnabled`, `goal`)
            SELECT `position`, `groupId`, `name`, `role`, `isMysteryModeEnabled`, `goal` FROM `user_group`
            """.trimIndent()
        )
        // The old table must be dropped first so the rename can take its name.
        database.execSQL("DROP TABLE `user_group`")
        database.execSQL("ALTER TABLE `_new_user_group` RENAME TO `user_group`")
        // chat_messages is new in version 9.
        database.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages` (`userId` TEXT NOT NULL, `friendId` TEXT NOT NULL, `date` TEXT NOT NULL, `dateText` TEXT, `text` TEXT, `messagesJson` TEXT, `summary` TEXT, `more` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `friendId`, `date`))")
    }

    companion object {
        val MIGRATION_8_9 = Migration9(8, 9)
    }
}
