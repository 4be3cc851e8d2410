/*
 * A process-wide holder that builds the Room database on first use and hands out its DAOs. Each
 * DAO sits in its own lazy that reads databaseLazy, so the first DAO request also builds the
 * database, and that happens at most once. Function getters, @JvmName properties and plain
 * properties all read the same lazies, so they return the same instances to Kotlin and Java
 * callers.
 */
package com.daltedex.stepup.database

import androidx.room.Room
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.database.dao.HistoryDao
import com.daltedex.stepup.database.dao.KeyValueDao
import com.daltedex.stepup.database.dao.LeaderboardDayDao
import com.daltedex.stepup.database.dao.LeaderboardUserDao
import com.daltedex.stepup.database.dao.RecapYearStatsDao
import com.daltedex.stepup.database.dao.UserDao
import com.daltedex.stepup.database.dao.UserGroupDao
import com.daltedex.stepup.database.migration.Migration2
import com.daltedex.stepup.database.migration.Migration3
import com.daltedex.stepup.database.migration.Migration4
import com.daltedex.stepup.database.migration.Migration5
import com.daltedex.stepup.database.migration.Migration6
import com.daltedex.stepup.database.migration.Migration7
import com.daltedex.stepup.database.migration.Migration8
import com.daltedex.stepup.database.migration.Migration9

object DBModule {

    /**
     * A default lazy is synchronized, so concurrent first callers share one instance. It reads
     * AppModule's application context, which must be set before the first call.
     */
    @JvmField
    val databaseLazy = lazy {
        // Room chains the registered steps from the file's stored version up to 9. For example, a
        // version 6 file runs Migration7, then Migration8, then Migration9. If a step in that path
        // is missing, the open fails.
        Room.databaseBuilder(
            AppModule.getApplicationContext(),
            StepupDatabase::class.java,
            DB_NAME)
            .addMigrations(
                Migration2(1,2),
                Migration3(2,3),
                Migration4(3,4),
                Migration5(4,5),
                Migration6(5,6),
                Migration7(6,7),
                Migration8(7, 8),
                Migration9(8, 9)
            )
            .build()
    }

    /**
     * Every DAO lazy goes through getDatabase(), so the database must be buildable when any DAO is
     * first requested.
     */
    private val keyValueDaoLazy = lazy {
        getDatabase().getKeyValueDao()
    }

    val historyDaoLazy = lazy {
        getDatabase().getHistoryDao()
    }

    private val userDaoLazy = lazy {
        getDatabase().getUserDao()
    }

    private val leaderboardDayDaoLazy = lazy {
        getDatabase().getLeaderboardDayDao()
    }

    private val leaderboardUserDaoLazy = lazy {
        getDatabase().getLeaderboardUserDao()
    }

    private val userGroupDaoLazy = lazy {
        getDatabase().getUserGroupDao()
    }

    val recapYearStatsDaoLazy = lazy {
        getDatabase().getRecapYearStatsDao()
    }

    private val chatMessageDaoLazy = lazy {
        getDatabase().getChatMessageDao()
    }

    /**
     * This is the function form of the database property; both return the same cached instance.
     */
    fun getDatabase(): StepupDatabase = databaseLazy.value

    fun getKeyValueDao(): KeyValueDao = keyValueDaoLazy.value

    fun getLeaderboardDayDao(): LeaderboardDayDao = leaderboardDayDaoLazy.value

    fun getLeaderboardUserDao(): LeaderboardUserDao = leaderboardUserDaoLazy.value

    val database: StepupDatabase @JvmName("database") get() = databaseLazy.value

    val keyValueDao: KeyValueDao @JvmName("keyValueDao") get() = keyValueDaoLazy.value

    val leaderboardDayDao: LeaderboardDayDao @JvmName("leaderboardDayDao") get() = leaderboardDayDaoLazy.value

    val leaderboardUserDao: LeaderboardUserDao @JvmName("leaderboardUserDao") get() = leaderboardUserDaoLazy.value

    /**
     * These DAOs have no get-function twin, so they need no renamed JVM getter.
     */
    val historyDao: HistoryDao get() = historyDaoLazy.value

    val userDao: UserDao get() = userDaoLazy.value

    val userGroupDao: UserGroupDao get() = userGroupDaoLazy.value

    val recapYearStatsDao: RecapYearStatsDao get() = recapYearStatsDaoLazy.value

    val chatMessageDao: ChatMessageDao get() = chatMessageDaoLazy.value
}
