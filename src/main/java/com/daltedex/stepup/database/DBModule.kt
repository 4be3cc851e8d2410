package com.daltedex.stepup.database

import androidx.room.Room
import com.daltedex.stepup.database.dao.KeyValueDao
import com.daltedex.stepup.database.dao.LeaderboardDayDao
import com.daltedex.stepup.database.dao.LeaderboardUserDao

/**
 * Process-wide holder. The database and each DAO are created on first access and then reused.
 */
object DBModule {

    /**
     * A default lazy is synchronized, so concurrent first callers share one instance. It reads
     * CoreModule.applicationContext, which must be set before the first call.
     */
    private val databaseLazy = lazy {
        // The migrations chain each step from 1 to 9. With no destructive fallback, Room fails to
        // open older files if a step is missing.
        Room.databaseBuilder(
            CoreModule.applicationContext,
            StepupDatabase::class.java,
            DB_NAME)
            .addMigrations(
                MigrationKeyValue(1,2),
                MigrationSyncMetadata(2,3),
                MigrationHistory(3,4),
                MigrationUsers(4,5),
                MigrationLeaderboardDays(5,6),
                MigrationLeaderboardUserGroup(6,7),
                MigrationIndexes(7, 8),
                MigrationRecapYearStats(8, 9)
            )
            .build()
    }

    private val keyValueDaoLazy = lazy {
        getDatabase().getKeyValueDao()
    }

    private val historyDaoLazy = lazy {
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

    private val recapYearStatsDaoLazy = lazy {
        getDatabase().getRecapYearStatsDao()
    }

    private val chatMessageDaoLazy = lazy {
        getDatabase().getChatMessageDao()
    }

    fun getDatabase(): StepupDatabase = databaseLazy.value

    fun getKeyValueDao(): KeyValueDao = keyValueDaoLazy.value

    fun getLeaderboardDayDao(): LeaderboardDayDao = leaderboardDayDaoLazy.value

    fun getLeaderboardUserDao(): LeaderboardUserDao = leaderboardUserDaoLazy.value
}
