/*
 * Reads and writes the leaderboard_day table through a Room database, and also deletes or inserts
 * leaderboard_user rows for a group. One-shot writes run through performSuspending on a writable
 * connection inside a transaction. The two observe methods use createFlow, which runs the query
 * again whenever leaderboard_day changes. Inserts share one adapter built in init, while deletes
 * by entity build a fresh day-keyed delete adapter on each call.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.LeaderboardDayEntity
import com.daltedex.stepup.database.entity.LeaderboardUserEntity
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:property-naming", "ktlint:standard:max-line-length", "ktlint:standard:filename")
@SuppressWarnings("consistency")
public class LeaderboardDayDao_Impl(
    __db: RoomDatabase,
) : LeaderboardDayDao {
    /**
     * The database every statement of this DAO runs on; it is set once in init.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by insert and insertEntities. Its INSERT OR REPLACE deletes a
     * row that collides on a unique or primary key constraint and inserts the new one, instead of
     * failing.
     */
    private val __insertionAdapterOfLeaderboardDayEntity: EntityInsertAdapter<LeaderboardDayEntity>

    init {
        this.__db = __db
        this.__insertionAdapterOfLeaderboardDayEntity =
            object : EntityInsertAdapter<LeaderboardDayEntity>() {
                // Ten columns and ten placeholders in this order; bind below must fill indexes 1
                // to 10 in the same order, or values land in the wrong columns.
                protected override fun createQuery(): String = "INSERT OR REPLACE INTO `leaderboard_day` (`day`,`date`,`endDate`,`isCustom`,`totalSteps`,`averageSteps`,`groupId`,`middleSeeMore`,`bottomSeeMore`,`goalMetByUserCount`) VALUES (?,?,?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: LeaderboardDayEntity,
                ) {
                    // day and groupId are bound as text with no null branch, because bindText here
                    // takes non-null values; the other text and number fields turn null into SQL
                    // NULL.
                    statement.bindText(1, entity.day)
                    val _tmpDate: String? = entity.date
                    if (_tmpDate == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmpDate)
                    }
                    val _tmpEndDate: String? = entity.endDate
                    if (_tmpEndDate == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpEndDate)
                    }
                    // Booleans are written as 1 or 0; both observe methods turn any non-zero value
                    // back into true.
                    val _tmp: Int = if (entity.isCustom) 1 else 0
                    statement.bindLong(4, _tmp.toLong())
                    val _tmpTotalSteps: Long? = entity.totalSteps
                    if (_tmpTotalSteps == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(5, _tmpTotalSteps)
                    }
                    val _tmpAverageSteps: Int? = entity.averageSteps
                    if (_tmpAverageSteps == null) {
                        statement.bindNull(6)
                    } else {
                        // averageSteps and goalMetByUserCount are Int? widened to Long for
                        // binding, so reading them back with toInt restores the same number.
                        statement.bindLong(6, _tmpAverageSteps.toLong())
                    }
                    statement.bindText(7, entity.groupId)
                    val _tmp_1: Int = if (entity.middleSeeMore) 1 else 0
                    statement.bindLong(8, _tmp_1.toLong())
                    val _tmp_2: Int = if (entity.bottomSeeMore) 1 else 0
                    statement.bindLong(9, _tmp_2.toLong())
                    val _tmpGoalMetByUserCount: Int? = entity.goalMetByUserCount
                    if (_tmpGoalMetByUserCount == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindLong(10, _tmpGoalMetByUserCount.toLong())
                    }
                }
            }
    }

    /**
     * Runs on a writable connection in a transaction, so either all entities are stored or, if one
     * statement throws, none stay. It returns one row id per entity, in argument order.
     */
    override suspend fun insert(vararg entities: LeaderboardDayEntity): List<Long> =
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            __insertionAdapterOfLeaderboardDayEntity.insertAndReturnIdsList(_connection, entities)
        }

    /**
     * Emits the row for one day and group, or null when none matches. The query runs again after
     * any write to leaderboard_day, even one that touches other rows.
     */
    override fun observeByDayAndGroup(day: String, groupId: String): Flow<LeaderboardDayEntity?> {
        // LIMIT 1 keeps a single row; with no ORDER BY, the query does not fix which of several
        // matching rows comes back.
        val _sql: String = "SELECT * FROM leaderboard_day WHERE day = ? AND groupId = ? LIMIT 1"
        return createFlow(this.__db, false, arrayOf<String>("leaderboard_day")) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                _stmt.bindText(1, day)
                _stmt.bindText(2, groupId)
                // When the result is empty the lambda returns null at once, so no column lookup
                // happens.
                if (!_stmt.step()) return@createFlow null
                // col resolves the column index by name on every call and throws if the result
                // lacks that column. textOrNull and longOrNull check isNull first, so a NULL
                // column gives null rather than an empty string or 0.
                fun col(name: String): Int = getColumnIndexOrThrow(_stmt, name)
                fun textOrNull(name: String): String? = if (_stmt.isNull(col(name))) null else _stmt.getText(col(name))
                fun longOrNull(name: String): Long? = if (_stmt.isNull(col(name))) null else _stmt.getLong(col(name))
                // Example: averageSteps stored as 4200 comes back through longOrNull and toInt as
                // 4200. A NULL totalSteps stays null, and isCustom stored as 0 becomes false.
                LeaderboardDayEntity(
                    day = _stmt.getText(col("day")),
                    date = textOrNull("date"),
                    endDate = textOrNull("endDate"),
                    isCustom = _stmt.getLong(col("isCustom")) != 0L,
                    totalSteps = longOrNull("totalSteps"),
                    averageSteps = longOrNull("averageSteps")?.toInt(),
                    groupId = _stmt.getText(col("groupId")),
                    middleSeeMore = _stmt.getLong(col("middleSeeMore")) != 0L,
                    bottomSeeMore = _stmt.getLong(col("bottomSeeMore")) != 0L,
                    goalMetByUserCount = longOrNull("goalMetByUserCount")?.toInt(),
                )
            } finally {
                // Closing in finally releases the statement even when a column lookup or read
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Emits every row whose date lies between start and end, with both bounds included, sorted by
     * date. It runs again after any change to leaderboard_day.
     */
    override fun observeRange(
        start: String,
        end: String,
    ): Flow<List<LeaderboardDayEntity>> {
        // BETWEEN compares the stored date with the two bound strings, so start and end must use
        // the same text format as the column. A row with a NULL date never matches. When start is
        // greater than end, the result is empty.
        val _sql: String =
            "SELECT * FROM leaderboard_day WHERE date BETWEEN ? AND ? ORDER BY date ASC"
        return createFlow(
            this.__db,
            false,
            arrayOf<String>("leaderboard_day"),
        ) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                val _argIndex_1: Int = 1
                _stmt.bindText(_argIndex_1, start)
                val _argIndex_22: Int = 2
                _stmt.bindText(_argIndex_22, end)
                // Column indexes are looked up once, before the loop, and reused for every row; a
                // missing column throws before any row is read.
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfIsCustom: Int = getColumnIndexOrThrow(_stmt, "isCustom")
                val _columnIndexOfTotalSteps: Int = getColumnIndexOrThrow(_stmt, "totalSteps")
                val _columnIndexOfAverageSteps: Int = getColumnIndexOrThrow(_stmt, "averageSteps")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
                val _columnIndexOfMiddleSeeMore: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "middleSeeMore",
                    )
                val _columnIndexOfBottomSeeMore: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "bottomSeeMore",
                    )
                val _columnIndexOfGoalMetByUserCount: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "goalMetByUserCount",
                    )
                val _result: MutableList<LeaderboardDayEntity> = mutableListOf()
                // Each step moves to the next row and returns false after the last one, so an
                // empty range yields an empty list, never null.
                while (_stmt.step()) {
                    val _item: LeaderboardDayEntity
                    val _tmpDay: String
                    _tmpDay = _stmt.getText(_columnIndexOfDay)
                    val _tmpDate: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getText(_columnIndexOfDate)
                    }
                    val _tmpEndDate: String?
                    if (_stmt.isNull(_columnIndexOfEndDate)) {
                        _tmpEndDate = null
                    } else {
                        _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
                    }
                    val _tmpIsCustom: Boolean
                    val _tmp: Int
                    // Any non-zero integer reads as true, while the writer stores only 0 or 1.
                    _tmp = _stmt.getLong(_columnIndexOfIsCustom).toInt()
                    _tmpIsCustom = _tmp != 0
                    val _tmpTotalSteps: Long?
                    if (_stmt.isNull(_columnIndexOfTotalSteps)) {
                        _tmpTotalSteps = null
                    } else {
                        _tmpTotalSteps = _stmt.getLong(_columnIndexOfTotalSteps)
                    }
                    val _tmpAverageSteps: Int?
                    if (_stmt.isNull(_columnIndexOfAverageSteps)) {
                        _tmpAverageSteps = null
                    } else {
                        // Int columns are read as Long and narrowed with toInt; a value that was
                        // bound from an Int always fits.
                        _tmpAverageSteps = _stmt.getLong(_columnIndexOfAverageSteps).toInt()
                    }
                    val _tmpGroupId: String
                    _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                    val _tmpMiddleSeeMore: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfMiddleSeeMore).toInt()
                    _tmpMiddleSeeMore = _tmp_1 != 0
                    val _tmpBottomSeeMore: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfBottomSeeMore).toInt()
                    _tmpBottomSeeMore = _tmp_2 != 0
                    val _tmpGoalMetByUserCount: Int?
                    if (_stmt.isNull(_columnIndexOfGoalMetByUserCount)) {
                        _tmpGoalMetByUserCount = null
                    } else {
                        _tmpGoalMetByUserCount = _stmt.getLong(_columnIndexOfGoalMetByUserCount).toInt()
                    }
                    _item =
                        LeaderboardDayEntity(
                            day = _tmpDay,
                            date = _tmpDate,
                            endDate = _tmpEndDate,
                            isCustom = _tmpIsCustom,
                            totalSteps = _tmpTotalSteps,
                            averageSteps = _tmpAverageSteps,
                            groupId = _tmpGroupId,
                            middleSeeMore = _tmpMiddleSeeMore,
                            bottomSeeMore = _tmpBottomSeeMore,
                            goalMetByUserCount = _tmpGoalMetByUserCount,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every leaderboard_day row; flows built on leaderboard_day then run again and see no
     * rows.
     */
    override suspend fun deleteAll() {
        val _sql: String = "DELETE FROM leaderboard_day"
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A single step runs the DELETE, which returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteForUser(userId: String) {
        // The caller passes a group id, after its user_group row is already gone. Only that
        // group's leaderboard_day rows are removed; rows of other groups stay.
        val _sql: String = "DELETE FROM leaderboard_day WHERE groupId = ?"
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The userId argument fills the groupId placeholder, so it is compared only with
                // groupId.
                _stmt.bindText(_argIndex, userId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every leaderboard_day row of one group and keeps the rows of other groups; a group
     * with no rows leaves the table unchanged.
     */
    override suspend fun deleteDaysOfGroup(groupId: String) {
        val _sql: String = "DELETE FROM leaderboard_day WHERE groupId = ?"
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, groupId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Acts on leaderboard_user rather than leaderboard_day, so flows on leaderboard_user run again
     * after it, while the two flows of this DAO do not.
     */
    override suspend fun deleteUsersOfGroup(groupId: String) {
        val _sql: String = "DELETE FROM leaderboard_user WHERE groupId = ?"
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, groupId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    // The user rows go through the user DAO's insert adapter, which writes the same columns.
    override suspend fun insertUsers(users: List<LeaderboardUserEntity>): Unit =
        LeaderboardUserDao_Impl(__db).insertEntities(users)

    // Runs the interface's default implementation inside one transaction.
    override suspend fun deleteGroupData(groupId: String): Unit = performInTransactionSuspending(__db, {
        // performInTransactionSuspending rolls back the writes made on this database during the
        // default body if it throws, so a failure does not leave a half-deleted group.
        super@LeaderboardDayDao_Impl.deleteGroupData(groupId)
    })

    // Runs the interface's default implementation inside one transaction.
    override suspend fun insertBoard(
        boards: List<Pair<LeaderboardDayEntity, List<LeaderboardUserEntity>>>,
    ): Unit = performInTransactionSuspending(__db, {
        // If the default body throws partway through, the writes it has already made on this
        // database are rolled back together with the rest.
        super@LeaderboardDayDao_Impl.insertBoard(boards)
    })

    /**
     * Uses the same INSERT OR REPLACE as insert but discards row ids; an empty list writes
     * nothing.
     */
    override suspend fun insertEntities(entities: List<LeaderboardDayEntity>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertionAdapterOfLeaderboardDayEntity.insert(_connection, entities)
        }

    /**
     * Builds a new day-keyed delete adapter on each call and returns the total number of rows
     * deleted. Each entity removes every row with its day, whatever its groupId. Example: if two
     * rows share a day in different groups, deleting one entity with that day returns 2.
     */
    override suspend fun deleteEntities(vararg entities: LeaderboardDayEntity): Int =
        performSuspending(__db, false, true) { _connection ->
            LeaderboardDayDaoImpl2().handleMultiple(_connection, entities)
        }


    companion object
}
