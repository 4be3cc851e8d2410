/*
 * Implements HistoryDao on a RoomDatabase with explicit SQL for each method. The two reads are
 * Room flows that re-run their SELECT whenever the named table changes, mapping each row column by
 * column into an entity. Writes are suspending calls that run on a writable connection inside a
 * transaction. Inserts go through two EntityInsertAdapter objects, each pairing an INSERT OR
 * REPLACE statement with a bind function, and clearAll and replaceAll delegate to the interface's
 * own bodies, whose calls land back on this class's delete and insert methods.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.userhistory.HistoryDayEntity
import com.daltedex.stepup.database.userhistory.HistoryMetaEntity
import kotlinx.coroutines.flow.Flow

public class HistoryDao_Impl(
    __db: RoomDatabase,
) : HistoryDao {
    /**
     * Single database handle, set once in init; every method draws its connections from it, and
     * its table-change tracking drives the two flows.
     */
    private val __db: RoomDatabase

    /**
     * Turns a HistoryMetaEntity into one history_meta row. With OR REPLACE, a row that clashes on
     * the primary key or a unique column is deleted and the new one is written, so the insert does
     * not fail.
     */
    private val __insertAdapterOfHistoryMetaEntity: EntityInsertAdapter<HistoryMetaEntity> =
        object : EntityInsertAdapter<HistoryMetaEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `history_meta` (`id`,`goalStreak`,`goalTarget`,`averageSteps`,`bestDayIso`,`bestDaySteps`,`bestWeekStartIso`,`bestWeekEndIso`,`bestWeekSteps`,`lastUpdatedMillis`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            // Placeholders are numbered from 1 in the order of the column list in createQuery, so
            // a new column needs both the list and this numbering changed. Int fields widen to
            // Long and the Float averageSteps widens to Double, the kinds SQLiteStatement binds.
            protected override fun bind(statement: SQLiteStatement, entity: HistoryMetaEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.goalStreak.toLong())
                statement.bindLong(3, entity.goalTarget.toLong())
                statement.bindDouble(4, entity.averageSteps.toDouble())
                // Nullable fields bind SQL NULL when absent, so observeMeta reads them back as
                // null; for example, a null bestDaySteps is stored as NULL, not 0.
                val _tmpBestDayIso: String? = entity.bestDayIso
                if (_tmpBestDayIso == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpBestDayIso)
                }
                val _tmpBestDaySteps: Int? = entity.bestDaySteps
                if (_tmpBestDaySteps == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpBestDaySteps.toLong())
                }
                val _tmpBestWeekStartIso: String? = entity.bestWeekStartIso
                if (_tmpBestWeekStartIso == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpBestWeekStartIso)
                }
                val _tmpBestWeekEndIso: String? = entity.bestWeekEndIso
                if (_tmpBestWeekEndIso == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpBestWeekEndIso)
                }
                val _tmpBestWeekSteps: Int? = entity.bestWeekSteps
                if (_tmpBestWeekSteps == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpBestWeekSteps.toLong())
                }
                // lastUpdatedMillis is already a Long and binds unchanged.
                statement.bindLong(10, entity.lastUpdatedMillis)
            }
        }

    /**
     * Same scheme for history_day: dateIso, steps and weekStartIso always bind a value, while
     * distance and floors may bind NULL.
     */
    private val __insertAdapterOfHistoryDayEntity: EntityInsertAdapter<HistoryDayEntity> =
        object : EntityInsertAdapter<HistoryDayEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `history_day` (`dateIso`,`steps`,`distance`,`floors`,`weekStartIso`) VALUES (?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: HistoryDayEntity) {
                statement.bindText(1, entity.dateIso)
                statement.bindLong(2, entity.steps.toLong())
                val _tmpDistance: Int? = entity.distance
                if (_tmpDistance == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpDistance.toLong())
                }
                val _tmpFloors: Int? = entity.floors
                if (_tmpFloors == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpFloors.toLong())
                }
                statement.bindText(5, entity.weekStartIso)
            }
        }

    init {
        this.__db = __db
    }

    /**
     * Emits the meta row as an entity, or null while history_meta is empty. The query has no ORDER
     * BY, so if several rows exist, LIMIT 1 yields whichever row SQLite returns first.
     */
    public override fun observeMeta(): Flow<HistoryMetaEntity?> {
        val _sql: String = "SELECT * FROM history_meta LIMIT 1"
        // false runs the query outside a transaction; the table array names history_meta as the
        // only table whose changes make the flow query again.
        return createFlow(__db, false, arrayOf<String>("history_meta"), { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Closing the statement in finally releases it even when a column lookup or a read
            // throws.
            try {
                // Columns are found by name, so SELECT * works whatever the table's column order;
                // a missing column throws instead of reading the wrong one.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfGoalStreak: Int = getColumnIndexOrThrow(_stmt, "goalStreak")
                val _columnIndexOfGoalTarget: Int = getColumnIndexOrThrow(_stmt, "goalTarget")
                val _columnIndexOfAverageSteps: Int = getColumnIndexOrThrow(_stmt, "averageSteps")
                val _columnIndexOfBestDayIso: Int = getColumnIndexOrThrow(_stmt, "bestDayIso")
                val _columnIndexOfBestDaySteps: Int = getColumnIndexOrThrow(_stmt, "bestDaySteps")
                val _columnIndexOfBestWeekStartIso: Int =
                    getColumnIndexOrThrow(_stmt, "bestWeekStartIso")
                val _columnIndexOfBestWeekEndIso: Int =
                    getColumnIndexOrThrow(_stmt, "bestWeekEndIso")
                val _columnIndexOfBestWeekSteps: Int = getColumnIndexOrThrow(_stmt, "bestWeekSteps")
                val _columnIndexOfLastUpdatedMillis: Int =
                    getColumnIndexOrThrow(_stmt, "lastUpdatedMillis")
                // step() is false when no row exists, which becomes a null result rather than an
                // error.
                val _result: HistoryMetaEntity?
                if (_stmt.step()) {
                    val _tmpId: Int
                    // Integers come back as Long, and toInt keeps only the low 32 bits, so a
                    // stored 2147483648 would read as -2147483648.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpGoalStreak: Int
                    _tmpGoalStreak = _stmt.getLong(_columnIndexOfGoalStreak).toInt()
                    val _tmpGoalTarget: Int
                    _tmpGoalTarget = _stmt.getLong(_columnIndexOfGoalTarget).toInt()
                    val _tmpAverageSteps: Float
                    // The stored REAL is narrowed to Float, so any digits beyond Float precision
                    // are dropped.
                    _tmpAverageSteps = _stmt.getDouble(_columnIndexOfAverageSteps).toFloat()
                    // isNull is checked before reading, so a stored NULL becomes null instead of a
                    // default value; the same pattern repeats for every nullable column.
                    val _tmpBestDayIso: String?
                    if (_stmt.isNull(_columnIndexOfBestDayIso)) {
                        _tmpBestDayIso = null
                    } else {
                        _tmpBestDayIso = _stmt.getText(_columnIndexOfBestDayIso)
                    }
                    val _tmpBestDaySteps: Int?
                    if (_stmt.isNull(_columnIndexOfBestDaySteps)) {
                        _tmpBestDaySteps = null
                    } else {
                        _tmpBestDaySteps = _stmt.getLong(_columnIndexOfBestDaySteps).toInt()
                    }
                    val _tmpBestWeekStartIso: String?
                    if (_stmt.isNull(_columnIndexOfBestWeekStartIso)) {
                        _tmpBestWeekStartIso = null
                    } else {
                        _tmpBestWeekStartIso = _stmt.getText(_columnIndexOfBestWeekStartIso)
                    }
                    val _tmpBestWeekEndIso: String?
                    if (_stmt.isNull(_columnIndexOfBestWeekEndIso)) {
                        _tmpBestWeekEndIso = null
                    } else {
                        _tmpBestWeekEndIso = _stmt.getText(_columnIndexOfBestWeekEndIso)
                    }
                    val _tmpBestWeekSteps: Int?
                    if (_stmt.isNull(_columnIndexOfBestWeekSteps)) {
                        _tmpBestWeekSteps = null
                    } else {
                        _tmpBestWeekSteps = _stmt.getLong(_columnIndexOfBestWeekSteps).toInt()
                    }
                    val _tmpLastUpdatedMillis: Long
                    _tmpLastUpdatedMillis = _stmt.getLong(_columnIndexOfLastUpdatedMillis)
                    // Arguments are positional and must follow the constructor's parameter order,
                    // unlike the bind function, which names each field.
                    _result = HistoryMetaEntity(_tmpId, _tmpGoalStreak, _tmpGoalTarget,
                        _tmpAverageSteps, _tmpBestDayIso, _tmpBestDaySteps, _tmpBestWeekStartIso,
                        _tmpBestWeekEndIso, _tmpBestWeekSteps, _tmpLastUpdatedMillis)
                } else {
                    _result = null
                }
                // The labelled return ends the lambda and hands the value to the flow, not to
                // observeMeta.
                return@createFlow _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Emits all day rows in no set order, since the query has no ORDER BY; an empty table gives an
     * empty list, never null. Only changes to history_day re-run the query.
     */
    public override fun observeDays(): Flow<List<HistoryDayEntity>> {
        val _sql: String = "SELECT * FROM history_day"
        return createFlow(__db, false, arrayOf<String>("history_day"), { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfDateIso: Int = getColumnIndexOrThrow(_stmt, "dateIso")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
                val _columnIndexOfFloors: Int = getColumnIndexOrThrow(_stmt, "floors")
                val _columnIndexOfWeekStartIso: Int = getColumnIndexOrThrow(_stmt, "weekStartIso")
                val _result: MutableList<HistoryDayEntity> = mutableListOf()
                // Each step() moves to the next row and returns false after the last one.
                while (_stmt.step()) {
                    val _item: HistoryDayEntity
                    val _tmpDateIso: String
                    _tmpDateIso = _stmt.getText(_columnIndexOfDateIso)
                    val _tmpSteps: Int
                    _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
                    val _tmpDistance: Int?
                    if (_stmt.isNull(_columnIndexOfDistance)) {
                        _tmpDistance = null
                    } else {
                        _tmpDistance = _stmt.getLong(_columnIndexOfDistance).toInt()
                    }
                    val _tmpFloors: Int?
                    if (_stmt.isNull(_columnIndexOfFloors)) {
                        _tmpFloors = null
                    } else {
                        _tmpFloors = _stmt.getLong(_columnIndexOfFloors).toInt()
                    }
                    val _tmpWeekStartIso: String
                    // weekStartIso is read as non-null text, matching the insert adapter, which
                    // always binds it.
                    _tmpWeekStartIso = _stmt.getText(_columnIndexOfWeekStartIso)
                    _item = HistoryDayEntity(_tmpDateIso, _tmpSteps, _tmpDistance, _tmpFloors,
                        _tmpWeekStartIso)
                    _result.add(_item)
                }
                return@createFlow _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * false, true selects a writable connection inside a transaction; step() runs the DELETE once,
     * and no row count is returned.
     */
    public override suspend fun deleteAllDays() {
        val _sql: String = "DELETE FROM history_day"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Empties history_meta the same way, after which observeMeta emits null.
     */
    public override suspend fun deleteAllMeta() {
        val _sql: String = "DELETE FROM history_meta"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs the meta adapter on a writable connection in a transaction; when called from
     * replaceAll, it runs inside that outer transaction.
     */
    public override suspend fun insertMeta(meta: HistoryMetaEntity): Unit = performSuspending(__db,
            false, true, { _connection ->
        __insertAdapterOfHistoryMetaEntity.insert(_connection, meta)
    })

    /**
     * The adapter's list overload binds and runs its statement once per element, so an empty list
     * writes nothing.
     */
    public override suspend fun insertDays(days: List<HistoryDayEntity>): Unit =
            performSuspending(__db, false, true, { _connection ->
        __insertAdapterOfHistoryDayEntity.insert(_connection, days)
    })

    // Runs the interface's default implementation inside one transaction.
    public override suspend fun clearAll(): Unit = performInTransactionSuspending(__db, {
        // super@HistoryDao_Impl runs the body written in HistoryDao, whose deleteAllDays and
        // deleteAllMeta calls dispatch back to this class.
        super@HistoryDao_Impl.clearAll()
    })

    // Runs the interface's default implementation inside one transaction.
    public override suspend fun replaceAll(meta: HistoryMetaEntity,
            days: List<HistoryDayEntity>): Unit = performInTransactionSuspending(__db, {
        // The interface body clears the tables, then inserts meta, then inserts days. All three
        // calls dispatch to this class and run inside this transaction, so an exception in any
        // step rolls back the clear as well.
        super@HistoryDao_Impl.replaceAll(meta, days)
    })

    public companion object
}
