/*
 * Declares the Room database for the nine entity tables at schema version 9. Room generates the
 * concrete class. DBModule builds a single instance of it, and each abstract method returns the
 * DAO for its tables.
 */
package com.daltedex.stepup.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.daltedex.stepup.database.dao.HistoryDao
import com.daltedex.stepup.database.dao.KeyValueDao
import com.daltedex.stepup.database.dao.LeaderboardDayDao
import com.daltedex.stepup.database.dao.LeaderboardUserDao
import com.daltedex.stepup.database.dao.RecapYearStatsDao
import com.daltedex.stepup.database.dao.UserDao
import com.daltedex.stepup.database.dao.UserGroupDao
import com.daltedex.stepup.database.entity.KeyValueEntity
import com.daltedex.stepup.database.entity.LeaderboardDayEntity
import com.daltedex.stepup.database.entity.LeaderboardUserEntity
import com.daltedex.stepup.database.entity.RecapYearStatsEntity
import com.daltedex.stepup.database.entity.UserEntity
import com.daltedex.stepup.database.entity.UserGroupEntity
import com.daltedex.stepup.database.userhistory.HistoryDayEntity
import com.daltedex.stepup.database.userhistory.HistoryMetaEntity

/**
 * Version 9 must equal the last migration target registered in DBModule, which is Migration9(8,
 * 9). Raising it without a new migration makes opening an existing file fail. exportSchema = false
 * means no schema JSON is written at build time.
 */
@Database(
    entities = [
        HistoryDayEntity::class,
        HistoryMetaEntity::class,
        KeyValueEntity::class,
        UserEntity::class,
        UserGroupEntity::class,
        LeaderboardDayEntity::class,
        LeaderboardUserEntity::class,
        RecapYearStatsEntity::class,
        ChatMessageEntity::class
    ],
    version = 9,
    exportSchema = false
)
/**
 * The class is abstract because Room generates its subclass; get instances through
 * Room.databaseBuilder, not a constructor.
 */
abstract class StepupDatabase : RoomDatabase() {
    abstract fun getKeyValueDao(): KeyValueDao
    abstract fun getHistoryDao(): HistoryDao
    abstract fun getUserDao(): UserDao
    abstract fun getLeaderboardDayDao(): LeaderboardDayDao
    abstract fun getLeaderboardUserDao(): LeaderboardUserDao
    abstract fun getUserGroupDao(): UserGroupDao
    abstract fun getRecapYearStatsDao(): RecapYearStatsDao
    /**
     * ChatMessageDao lives in this package, while the other DAOs come from the dao package.
     */
    abstract fun getChatMessageDao(): ChatMessageDao
}
