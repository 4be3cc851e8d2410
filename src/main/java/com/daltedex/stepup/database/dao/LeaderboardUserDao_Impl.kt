/*
 * Implements the leaderboard_user queries over a Room database. Each method builds its SQL and
 * prepares a statement on a connection from performSuspending for one-shot calls, or from
 * createFlow for observed queries that run again after leaderboard_user changes. It then binds
 * arguments from index 1, reads rows by column name and closes the statement in finally. Each row
 * becomes a LeaderboardUserEntity with a LeaderboardUserData built from the same columns, using
 * the null and boolean rules the insert adapter applies when writing.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.LeaderboardUserEntity
import com.daltedex.stepup.network.beans.LeaderboardUserData
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:property-naming", "ktlint:standard:max-line-length", "ktlint:standard:filename")
@SuppressWarnings("consistency")
public class LeaderboardUserDao_Impl(
    __db: RoomDatabase,
) : LeaderboardUserDao {
    /**
     * The database every method runs on; it is set once in init and handed to performSuspending
     * and createFlow, which supply the connection.
     */
    private val __db: RoomDatabase

    /**
     * Insert adapter created once in init and shared by every insertEntities call. Its INSERT OR
     * REPLACE deletes a row that collides on a unique or primary key constraint and then inserts
     * the new one, so writing the same entity twice leaves one row instead of raising an error.
     */
    private val __insertionAdapterOfLeaderboardUserEntity: EntityInsertAdapter<LeaderboardUserEntity>

    /**
     * Both fields are assigned here, so they are set before any method can run.
     */
    init {
        this.__db = __db
        this.__insertionAdapterOfLeaderboardUserEntity =
            object : EntityInsertAdapter<LeaderboardUserEntity>() {
                // The column list fixes the bind indexes below. The entity's day, groupId and
                // blockIndex go to 1 to 3, then userId, rank, steps, totalSteps, isFinal and
                // dateTime of the nested LeaderboardUserData go to 4 to 9. Reordering one side
                // without the other stores values in the wrong columns.
                protected override fun createQuery(): String = "INSERT OR REPLACE INTO `leaderboard_user` (`day`,`groupId`,`blockIndex`,`userId`,`rank`,`steps`,`totalSteps`,`isFinal`,`dateTime`) VALUES (?,?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: LeaderboardUserEntity,
                ) {
                    statement.bindText(1, entity.day)
                    statement.bindText(2, entity.groupId)
                    // blockIndex is an Int widened to Long for bindLong; every reader narrows it
                    // back with toInt, which gives the same number because it started as an Int.
                    statement.bindLong(3, entity.blockIndex.toLong())
                    // The nested LeaderboardUserData is stored flat in the same row, not in a
                    // table of its own; its userId is non-null and is bound as text.
                    val _leaderboardUserData: LeaderboardUserData = entity.leaderboardUserData
                    statement.bindText(4, _leaderboardUserData.userId)
                    val _tmpRank: Int? = _leaderboardUserData.rank
                    if (_tmpRank == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(5, _tmpRank.toLong())
                    }
                    // steps and totalSteps are Double? and go through bindDouble, so a value such
                    // as 1234.5 keeps its fraction; null becomes SQL NULL.
                    val _tmpSteps: Double? = _leaderboardUserData.steps
                    if (_tmpSteps == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindDouble(6, _tmpSteps)
                    }
                    val _tmpTotalSteps: Double? = _leaderboardUserData.totalSteps
                    if (_tmpTotalSteps == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindDouble(7, _tmpTotalSteps)
                    }
                    // isFinal is first turned into Int?, so a single null check decides between
                    // NULL and a number. null gives NULL, true gives 1 and false gives 0.
                    val _tmpIsFinal: Boolean? = _leaderboardUserData.isFinal
                    val _tmp: Int?
                    if (_tmpIsFinal == null) {
                        _tmp = null
                    } else {
                        _tmp = if (_tmpIsFinal) 1 else 0
                    }
                    if (_tmp == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindLong(8, _tmp.toLong())
                    }
                    val _tmpDateTime: String? = _leaderboardUserData.dateTime
                    if (_tmpDateTime == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpDateTime)
                    }
                }
            }
    }

    /**
     * Runs on a writable connection inside a transaction, so either every entity is written or, if
     * one statement throws, none stays. An empty list writes nothing.
     */
    override suspend fun insertEntities(entities: List<LeaderboardUserEntity>): Unit =
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            __insertionAdapterOfLeaderboardUserEntity.insert(_connection, entities)
        }

    /**
     * Flow of the single row for one user, group and day. It emits null when there is no such row
     * and runs again after any write to leaderboard_user, even a write to other users' rows.
     */
    override fun observeLeaderboard(
        userId: String,
        groupId: String,
        day: String,
    ): Flow<LeaderboardUserEntity?> {
        // The placeholders take userId, groupId and day in that order, which differs from the
        // day-first order of the other queries; the binds below follow this order.
        val _sql: String =
            "SELECT * FROM leaderboard_user WHERE userId = ? AND groupId = ? AND day = ? LIMIT 1"
        return createFlow(
            this.__db,
            false,
            arrayOf<String>("leaderboard_user"),
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // createFlow hands this lambda a connection, and the statement is prepared on it once
            // per run of the query.
            try {
                val _argIndex_1: Int = 1
                _stmt.bindText(_argIndex_1, userId)
                val _argIndex_2: Int = 2
                _stmt.bindText(_argIndex_2, groupId)
                val _argIndex_3: Int = 3
                _stmt.bindText(_argIndex_3, day)
                // All nine column indexes are resolved before step. getColumnIndexOrThrow throws
                // if the result lacks a name, so a renamed column fails here even when no row
                // matches.
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
                val _columnIndexOfBlockIndex: Int = getColumnIndexOrThrow(_stmt, "blockIndex")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfRank: Int = getColumnIndexOrThrow(_stmt, "rank")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfTotalSteps: Int = getColumnIndexOrThrow(_stmt, "totalSteps")
                val _columnIndexOfIsFinal: Int = getColumnIndexOrThrow(_stmt, "isFinal")
                val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
                // Holds the mapped row when step finds one and null otherwise; LIMIT 1 means no
                // second step is needed.
                val _result: LeaderboardUserEntity?
                if (_stmt.step()) {
                    val _tmpDay: String
                    _tmpDay = _stmt.getText(_columnIndexOfDay)
                    val _tmpGroupId: String
                    _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                    val _tmpBlockIndex: Int
                    // Integer columns come back as Long through getLong, and toInt narrows them to
                    // the entity's Int fields.
                    _tmpBlockIndex = _stmt.getLong(_columnIndexOfBlockIndex).toInt()
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpRank: Int?
                    if (_stmt.isNull(_columnIndexOfRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank = _stmt.getLong(_columnIndexOfRank).toInt()
                    }
                    val _tmpSteps: Double?
                    if (_stmt.isNull(_columnIndexOfSteps)) {
                        _tmpSteps = null
                    } else {
                        _tmpSteps = _stmt.getDouble(_columnIndexOfSteps)
                    }
                    val _tmpTotalSteps: Double?
                    if (_stmt.isNull(_columnIndexOfTotalSteps)) {
                        _tmpTotalSteps = null
                    } else {
                        _tmpTotalSteps = _stmt.getDouble(_columnIndexOfTotalSteps)
                    }
                    // isFinal is rebuilt in two stages that mirror the writer. The column is read
                    // as Int? first; then NULL gives null, 0 gives false and any other value gives
                    // true. Example: a stored 1 gives true.
                    val _tmpIsFinal: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFinal)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFinal).toInt()
                    }
                    _tmpIsFinal =
                        if (_tmp == null) {
                            null
                        } else {
                            _tmp != 0
                        }
                    val _tmpDateTime: String?
                    if (_stmt.isNull(_columnIndexOfDateTime)) {
                        _tmpDateTime = null
                    } else {
                        _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                    }
                    // The flat columns are regrouped: day, groupId and blockIndex go onto the
                    // entity itself, and the six remaining columns go into a new
                    // LeaderboardUserData.
                    _result =
                        LeaderboardUserEntity(
                            day = _tmpDay,
                            groupId = _tmpGroupId,
                            blockIndex = _tmpBlockIndex,
                            leaderboardUserData =
                                LeaderboardUserData(
                                    userId = _tmpUserId,
                                    rank = _tmpRank,
                                    steps = _tmpSteps,
                                    totalSteps = _tmpTotalSteps,
                                    isFinal = _tmpIsFinal,
                                    dateTime = _tmpDateTime,
                                ),
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or read
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * One-shot read of every row for one day and group in rank order; it suspends until the query
     * finishes instead of returning a flow.
     */
    override suspend fun getByDayAndGroup(
        day: String,
        groupId: String,
    ): List<LeaderboardUserEntity> {
        // Ascending rank puts rows with a NULL rank before any ranked row, because SQLite sorts
        // NULL lowest; rows with equal ranks have no fixed order among themselves.
        val _sql: String =
            "SELECT * FROM leaderboard_user WHERE day = ? AND groupId = ? ORDER BY rank ASC"
        // true then false asks for a read-only connection without a transaction, since the query
        // only reads.
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex_1: Int = 1
                _stmt.bindText(_argIndex_1, day)
                val _argIndex_2: Int = 2
                _stmt.bindText(_argIndex_2, groupId)
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
                val _columnIndexOfBlockIndex: Int = getColumnIndexOrThrow(_stmt, "blockIndex")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfRank: Int = getColumnIndexOrThrow(_stmt, "rank")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfTotalSteps: Int = getColumnIndexOrThrow(_stmt, "totalSteps")
                val _columnIndexOfIsFinal: Int = getColumnIndexOrThrow(_stmt, "isFinal")
                val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
                // Starts empty and grows by one entity per row, so a day and group with no rows
                // give an empty list, not null.
                val _result: MutableList<LeaderboardUserEntity> = mutableListOf()
                // step advances to the next row and returns false after the last one, which ends
                // the loop.
                while (_stmt.step()) {
                    val _item: LeaderboardUserEntity
                    val _tmpDay: String
                    _tmpDay = _stmt.getText(_columnIndexOfDay)
                    val _tmpGroupId: String
                    _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                    val _tmpBlockIndex: Int
                    // Example: a blockIndex stored as 2 comes back as the Long 2 and then as the
                    // Int 2.
                    _tmpBlockIndex = _stmt.getLong(_columnIndexOfBlockIndex).toInt()
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpRank: Int?
                    if (_stmt.isNull(_columnIndexOfRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank = _stmt.getLong(_columnIndexOfRank).toInt()
                    }
                    val _tmpSteps: Double?
                    if (_stmt.isNull(_columnIndexOfSteps)) {
                        _tmpSteps = null
                    } else {
                        // steps and totalSteps are read back with getDouble, the counterpart of
                        // bindDouble in the writer.
                        _tmpSteps = _stmt.getDouble(_columnIndexOfSteps)
                    }
                    val _tmpTotalSteps: Double?
                    if (_stmt.isNull(_columnIndexOfTotalSteps)) {
                        _tmpTotalSteps = null
                    } else {
                        _tmpTotalSteps = _stmt.getDouble(_columnIndexOfTotalSteps)
                    }
                    val _tmpIsFinal: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFinal)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFinal).toInt()
                    }
                    _tmpIsFinal =
                        if (_tmp == null) {
                            null
                        } else {
                            _tmp != 0
                        }
                    val _tmpDateTime: String?
                    if (_stmt.isNull(_columnIndexOfDateTime)) {
                        _tmpDateTime = null
                    } else {
                        // dateTime is kept as the stored text and is not parsed here.
                        _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                    }
                    _item =
                        LeaderboardUserEntity(
                            day = _tmpDay,
                            groupId = _tmpGroupId,
                            blockIndex = _tmpBlockIndex,
                            leaderboardUserData =
                                LeaderboardUserData(
                                    userId = _tmpUserId,
                                    rank = _tmpRank,
                                    steps = _tmpSteps,
                                    totalSteps = _tmpTotalSteps,
                                    isFinal = _tmpIsFinal,
                                    dateTime = _tmpDateTime,
                                ),
                        )
                    _result.add(_item)
                }
                // The list becomes the result of the performSuspending block and therefore of the
                // suspend call.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Flow form of getByDayAndGroup with the same SQL and mapping. It runs again after every
     * change to leaderboard_user, including changes to other days or groups.
     */
    override fun observeByDayAndGroup(
        day: String,
        groupId: String,
    ): Flow<List<LeaderboardUserEntity>> {
        val _sql: String =
            "SELECT * FROM leaderboard_user WHERE day = ? AND groupId = ? ORDER BY rank ASC"
        // false asks that each run not be wrapped in a transaction; the table array names the
        // table whose changes trigger a new run.
        return createFlow(
            this.__db,
            false,
            arrayOf<String>("leaderboard_user"),
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex_1: Int = 1
                _stmt.bindText(_argIndex_1, day)
                val _argIndex_2: Int = 2
                _stmt.bindText(_argIndex_2, groupId)
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
                val _columnIndexOfBlockIndex: Int = getColumnIndexOrThrow(_stmt, "blockIndex")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfRank: Int = getColumnIndexOrThrow(_stmt, "rank")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfTotalSteps: Int = getColumnIndexOrThrow(_stmt, "totalSteps")
                val _columnIndexOfIsFinal: Int = getColumnIndexOrThrow(_stmt, "isFinal")
                val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
                // Each run builds a fresh list, so a later run never changes a list that was
                // already emitted.
                val _result: MutableList<LeaderboardUserEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: LeaderboardUserEntity
                    val _tmpDay: String
                    _tmpDay = _stmt.getText(_columnIndexOfDay)
                    val _tmpGroupId: String
                    _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                    val _tmpBlockIndex: Int
                    _tmpBlockIndex = _stmt.getLong(_columnIndexOfBlockIndex).toInt()
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpRank: Int?
                    if (_stmt.isNull(_columnIndexOfRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank = _stmt.getLong(_columnIndexOfRank).toInt()
                    }
                    val _tmpSteps: Double?
                    if (_stmt.isNull(_columnIndexOfSteps)) {
                        _tmpSteps = null
                    } else {
                        _tmpSteps = _stmt.getDouble(_columnIndexOfSteps)
                    }
                    val _tmpTotalSteps: Double?
                    if (_stmt.isNull(_columnIndexOfTotalSteps)) {
                        _tmpTotalSteps = null
                    } else {
                        _tmpTotalSteps = _stmt.getDouble(_columnIndexOfTotalSteps)
                    }
                    val _tmpIsFinal: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFinal)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFinal).toInt()
                    }
                    _tmpIsFinal =
                        if (_tmp == null) {
                            null
                        } else {
                            _tmp != 0
                        }
                    val _tmpDateTime: String?
                    if (_stmt.isNull(_columnIndexOfDateTime)) {
                        _tmpDateTime = null
                    } else {
                        _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                    }
                    _item =
                        LeaderboardUserEntity(
                            day = _tmpDay,
                            groupId = _tmpGroupId,
                            blockIndex = _tmpBlockIndex,
                            leaderboardUserData =
                                LeaderboardUserData(
                                    userId = _tmpUserId,
                                    rank = _tmpRank,
                                    steps = _tmpSteps,
                                    totalSteps = _tmpTotalSteps,
                                    isFinal = _tmpIsFinal,
                                    dateTime = _tmpDateTime,
                                ),
                        )
                    _result.add(_item)
                }
                // The finished list is what this run of the flow emits.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * One-shot lookup of one user's row for a day and group. Its placeholders take day, groupId
     * and userId, the reverse of the userId-first order in observeLeaderboard.
     */
    override suspend fun getByDayGroupAndUser(
        day: String,
        groupId: String,
        userId: String,
    ): LeaderboardUserEntity? {
        // LIMIT 1 stops after the first match, so the result can never hold two rows for the same
        // user.
        val _sql: String =
            "SELECT * FROM leaderboard_user WHERE day = ? AND groupId = ? AND userId = ? LIMIT 1"
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex_1: Int = 1
                _stmt.bindText(_argIndex_1, day)
                val _argIndex_2: Int = 2
                _stmt.bindText(_argIndex_2, groupId)
                val _argIndex_3: Int = 3
                _stmt.bindText(_argIndex_3, userId)
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
                val _columnIndexOfBlockIndex: Int = getColumnIndexOrThrow(_stmt, "blockIndex")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfRank: Int = getColumnIndexOrThrow(_stmt, "rank")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfTotalSteps: Int = getColumnIndexOrThrow(_stmt, "totalSteps")
                val _columnIndexOfIsFinal: Int = getColumnIndexOrThrow(_stmt, "isFinal")
                val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
                // Stays null when no row matches; otherwise it holds the single row allowed by
                // LIMIT 1.
                val _result: LeaderboardUserEntity?
                if (_stmt.step()) {
                    val _tmpDay: String
                    _tmpDay = _stmt.getText(_columnIndexOfDay)
                    val _tmpGroupId: String
                    _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                    val _tmpBlockIndex: Int
                    _tmpBlockIndex = _stmt.getLong(_columnIndexOfBlockIndex).toInt()
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpRank: Int?
                    if (_stmt.isNull(_columnIndexOfRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank = _stmt.getLong(_columnIndexOfRank).toInt()
                    }
                    val _tmpSteps: Double?
                    if (_stmt.isNull(_columnIndexOfSteps)) {
                        _tmpSteps = null
                    } else {
                        _tmpSteps = _stmt.getDouble(_columnIndexOfSteps)
                    }
                    val _tmpTotalSteps: Double?
                    if (_stmt.isNull(_columnIndexOfTotalSteps)) {
                        _tmpTotalSteps = null
                    } else {
                        _tmpTotalSteps = _stmt.getDouble(_columnIndexOfTotalSteps)
                    }
                    val _tmpIsFinal: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFinal)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFinal).toInt()
                    }
                    _tmpIsFinal =
                        if (_tmp == null) {
                            null
                        } else {
                            _tmp != 0
                        }
                    val _tmpDateTime: String?
                    if (_stmt.isNull(_columnIndexOfDateTime)) {
                        _tmpDateTime = null
                    } else {
                        _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                    }
                    _result =
                        LeaderboardUserEntity(
                            day = _tmpDay,
                            groupId = _tmpGroupId,
                            blockIndex = _tmpBlockIndex,
                            leaderboardUserData =
                                LeaderboardUserData(
                                    userId = _tmpUserId,
                                    rank = _tmpRank,
                                    steps = _tmpSteps,
                                    totalSteps = _tmpTotalSteps,
                                    isFinal = _tmpIsFinal,
                                    dateTime = _tmpDateTime,
                                ),
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row of one day within one group; rows of that day in other groups and rows of
     * other days remain.
     */
    override suspend fun deleteByDayAndGroup(
        day: String,
        groupId: String,
    ) {
        // Example: if a day has rows in three groups, only the rows of the given groupId are
        // deleted.
        val _sql: String = "DELETE FROM leaderboard_user WHERE day = ? AND groupId = ?"
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A single index variable is reused, first as 1 for day and then as 2 for groupId.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, day)
                _argIndex = 2
                _stmt.bindText(_argIndex, groupId)
                // One step runs the DELETE, which yields no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every row of the table with no filter and no ORDER BY, so the order is whatever
     * SQLite produces.
     */
    override suspend fun getAll(): List<LeaderboardUserEntity> {
        val _sql: String = "SELECT * FROM leaderboard_user"
        // Read-only connection without a transaction; an empty table gives an empty list.
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
                val _columnIndexOfBlockIndex: Int = getColumnIndexOrThrow(_stmt, "blockIndex")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfRank: Int = getColumnIndexOrThrow(_stmt, "rank")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfTotalSteps: Int = getColumnIndexOrThrow(_stmt, "totalSteps")
                val _columnIndexOfIsFinal: Int = getColumnIndexOrThrow(_stmt, "isFinal")
                val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
                // Each row is mapped exactly as in getByDayAndGroup.
                val _result: MutableList<LeaderboardUserEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: LeaderboardUserEntity
                    val _tmpDay: String
                    _tmpDay = _stmt.getText(_columnIndexOfDay)
                    val _tmpGroupId: String
                    _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                    val _tmpBlockIndex: Int
                    _tmpBlockIndex = _stmt.getLong(_columnIndexOfBlockIndex).toInt()
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpRank: Int?
                    if (_stmt.isNull(_columnIndexOfRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank = _stmt.getLong(_columnIndexOfRank).toInt()
                    }
                    val _tmpSteps: Double?
                    if (_stmt.isNull(_columnIndexOfSteps)) {
                        _tmpSteps = null
                    } else {
                        _tmpSteps = _stmt.getDouble(_columnIndexOfSteps)
                    }
                    val _tmpTotalSteps: Double?
                    if (_stmt.isNull(_columnIndexOfTotalSteps)) {
                        _tmpTotalSteps = null
                    } else {
                        _tmpTotalSteps = _stmt.getDouble(_columnIndexOfTotalSteps)
                    }
                    val _tmpIsFinal: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFinal)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFinal).toInt()
                    }
                    _tmpIsFinal =
                        if (_tmp == null) {
                            null
                        } else {
                            _tmp != 0
                        }
                    val _tmpDateTime: String?
                    if (_stmt.isNull(_columnIndexOfDateTime)) {
                        _tmpDateTime = null
                    } else {
                        _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                    }
                    _item =
                        LeaderboardUserEntity(
                            day = _tmpDay,
                            groupId = _tmpGroupId,
                            blockIndex = _tmpBlockIndex,
                            leaderboardUserData =
                                LeaderboardUserData(
                                    userId = _tmpUserId,
                                    rank = _tmpRank,
                                    steps = _tmpSteps,
                                    totalSteps = _tmpTotalSteps,
                                    isFinal = _tmpIsFinal,
                                    dateTime = _tmpDateTime,
                                ),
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
     * Returns the rows of one day across all groups in one list, sorted by rank alone, so rows of
     * different groups interleave by rank.
     */
    override suspend fun getByDay(day: String): List<LeaderboardUserEntity> {
        val _sql: String = "SELECT * FROM leaderboard_user WHERE day = ? ORDER BY rank ASC"
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex_1: Int = 1
                _stmt.bindText(_argIndex_1, day)
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
                val _columnIndexOfBlockIndex: Int = getColumnIndexOrThrow(_stmt, "blockIndex")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfRank: Int = getColumnIndexOrThrow(_stmt, "rank")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfTotalSteps: Int = getColumnIndexOrThrow(_stmt, "totalSteps")
                val _columnIndexOfIsFinal: Int = getColumnIndexOrThrow(_stmt, "isFinal")
                val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
                val _result: MutableList<LeaderboardUserEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: LeaderboardUserEntity
                    val _tmpDay: String
                    _tmpDay = _stmt.getText(_columnIndexOfDay)
                    val _tmpGroupId: String
                    _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                    val _tmpBlockIndex: Int
                    _tmpBlockIndex = _stmt.getLong(_columnIndexOfBlockIndex).toInt()
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpRank: Int?
                    if (_stmt.isNull(_columnIndexOfRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank = _stmt.getLong(_columnIndexOfRank).toInt()
                    }
                    val _tmpSteps: Double?
                    if (_stmt.isNull(_columnIndexOfSteps)) {
                        _tmpSteps = null
                    } else {
                        _tmpSteps = _stmt.getDouble(_columnIndexOfSteps)
                    }
                    val _tmpTotalSteps: Double?
                    if (_stmt.isNull(_columnIndexOfTotalSteps)) {
                        _tmpTotalSteps = null
                    } else {
                        _tmpTotalSteps = _stmt.getDouble(_columnIndexOfTotalSteps)
                    }
                    val _tmpIsFinal: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFinal)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFinal).toInt()
                    }
                    _tmpIsFinal =
                        if (_tmp == null) {
                            null
                        } else {
                            _tmp != 0
                        }
                    val _tmpDateTime: String?
                    if (_stmt.isNull(_columnIndexOfDateTime)) {
                        _tmpDateTime = null
                    } else {
                        _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                    }
                    _item =
                        LeaderboardUserEntity(
                            day = _tmpDay,
                            groupId = _tmpGroupId,
                            blockIndex = _tmpBlockIndex,
                            leaderboardUserData =
                                LeaderboardUserData(
                                    userId = _tmpUserId,
                                    rank = _tmpRank,
                                    steps = _tmpSteps,
                                    totalSteps = _tmpTotalSteps,
                                    isFinal = _tmpIsFinal,
                                    dateTime = _tmpDateTime,
                                ),
                        )
                    _result.add(_item)
                }
                // An empty list is returned when the day has no rows in any group.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes the day's rows in every group; deleteByDayAndGroup narrows the same delete to a
     * single groupId.
     */
    override suspend fun deleteByDay(day: String) {
        val _sql: String = "DELETE FROM leaderboard_user WHERE day = ?"
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, day)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Clears the whole table; flows observing leaderboard_user then run again and see no rows.
     */
    override suspend fun deleteAll() {
        val _sql: String = "DELETE FROM leaderboard_user"
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A DELETE without WHERE matches every row, and one step runs it.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Creates a fresh delete adapter on each call and removes each entity's row by day, groupId
     * and blockIndex. It returns the total number of rows deleted, so an entity with no matching
     * row adds 0. Example: three entities of which two exist give 2.
     */
    public override suspend fun deleteEntities(vararg entities: LeaderboardUserEntity): Int =
        performSuspending(__db, false, true) { _connection ->
            LeaderboardUserDaoImpl2().handleMultiple(_connection, entities)
        }


    companion object
}
