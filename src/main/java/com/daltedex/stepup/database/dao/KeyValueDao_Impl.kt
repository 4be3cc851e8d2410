/*
 * Implements KeyValueDao on a RoomDatabase. observeValue reads through a Room flow tied to
 * key_value, and getValue reads through a read-only suspending call. Every delete and insert is a
 * suspending call on a writable connection in a transaction. Inserts use an INSERT OR REPLACE
 * adapter, so writing an existing key overwrites its value, while entity deletes go through
 * KeyValueDeleteAdapter and match rows by key alone.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.KeyValueEntity
import kotlinx.coroutines.flow.Flow

public class KeyValueDao_Impl(
    __db: RoomDatabase,
) : KeyValueDao {
    /**
     * Database handle, set once in init and used by every method.
     */
    private val __db: RoomDatabase

    /**
     * Binds key, then value, in the order of the column list.
     */
    private val __insertAdapterOfKeyValueEntity: EntityInsertAdapter<KeyValueEntity> =
        object : EntityInsertAdapter<KeyValueEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `key_value` (`key`,`value`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: KeyValueEntity) {
                statement.bindText(1, entity.key)
                statement.bindText(2, entity.`value`)
            }
        }

    init {
        this.__db = __db
    }

    public override fun observeValue(key: String): Flow<String?> {
        val _sql: String = "SELECT value FROM key_value WHERE `key` = ?"
        // Any write to key_value re-runs the query, including writes to other keys, so the flow
        // can emit the same value more than once.
        return createFlow(__db, false, arrayOf<String>("key_value"), { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, key)
                // Only the first row is read; no matching row and a NULL value both give null.
                val _result: String?
                if (_stmt.step()) {
                    val _tmp: String?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                return@createFlow _result
            } finally {
                _stmt.close()
            }
        })
    }

    public override suspend fun getValue(key: String): String? {
        val _sql: String = "SELECT value FROM key_value WHERE `key` = ? LIMIT 1"
        // true, false selects a read-only connection with no transaction, which is enough for one
        // SELECT.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, key)
                val _result: String?
                if (_stmt.step()) {
                    val _tmp: String?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                // As the lambda's last expression, this is the value getValue returns.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteByKey(key: String): Int {
        val _sql: String = "DELETE FROM key_value WHERE `key` = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, key)
                _stmt.step()
                // getTotalChangedRows reports the rows changed by the last statement on this
                // connection, so an absent key returns 0.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun clearByKey(prefix: String): Int {
        val _sql: String = "DELETE FROM key_value WHERE instr(`key`, ?) = 1"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // prefix is matched literally and case-sensitively against the start of each key.
                _stmt.bindText(_argIndex, prefix)
                // Example: the prefix "user." deletes "user.name", where instr gives 1, and keeps
                // "old.user.name", where it gives 5.
                _stmt.step()
                // Counts every row that the prefix DELETE removed.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Batch insert through the REPLACE adapter, with all rows in one transaction, so a failure
     * midway leaves none of them written.
     */
    public override suspend fun insertEntities(entities: List<KeyValueEntity>): Unit =
            performSuspending(__db, false, true, { _connection ->
        __insertAdapterOfKeyValueEntity.insert(_connection, entities)
    })

    /**
     * Returns the number of rows removed; an entity whose key is not stored adds 0, and its value
     * plays no part in the match.
     */
    public override suspend fun deleteEntities(vararg entities: KeyValueEntity): Int =
            performSuspending(__db, false, true, { _connection ->
        var _result: Int = 0
        // handleMultiple runs the adapter's DELETE once per entity and sums the changed-row
        // counts.
        _result += KeyValueDeleteAdapter().handleMultiple(_connection, entities)
        _result
    })

    public companion object
}
