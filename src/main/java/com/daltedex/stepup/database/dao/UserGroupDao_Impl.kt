/*
 * Reads and writes the user_group table through Room, turning each row into a UserGroupEntity that
 * holds a UserGroup plus a position. Writes run through performSuspending with a transaction,
 * one-off reads use a read-only connection without one, and the observe methods return Flows from
 * createFlow that run the query again whenever user_group changes. Query methods prepare a
 * statement, bind arguments from index 1, step through the rows and close the statement in
 * finally. Rows are mapped by looking columns up by name, turning SQLite integers into Int and 0/1
 * into Boolean, and keeping NULL as null. The database and one insert adapter, both set in init,
 * are the only shared state.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.UserGroupEntity
import com.daltedex.stepup.network.beans.UserGroup
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class UserGroupDao_Impl(database: RoomDatabase) : UserGroupDao {
    /**
     * Every method runs against this database; it is assigned once in init and never reassigned.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insertEntities call to turn each entity into one
     * INSERT OR REPLACE row.
     */
    private val __insertAdapterOfUserGroupEntity: EntityInsertAdapter<UserGroupEntity>

    init {
        this.__db = database
        this.__insertAdapterOfUserGroupEntity = object : EntityInsertAdapter<UserGroupEntity>() {
            // OR REPLACE means a new row that breaks a primary-key or unique constraint deletes
            // the conflicting row and takes its place, so inserting an existing group overwrites
            // it instead of failing.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `user_group` (`position`,`groupId`,`name`,`role`,`isMysteryModeEnabled`,`goal`) VALUES (?,?,?,?,?,?)"

            // Fills the six placeholders in the order of the column list above: position first,
            // then the five UserGroup fields; each nullable field is bound as SQL NULL when it is
            // null.
            protected override fun bind(statement: SQLiteStatement, entity: UserGroupEntity) {
                statement.bindLong(1, entity.position.toLong())
                statement.bindText(2, entity.userGroup.groupId)
                val _tmpName: String? = entity.userGroup.name
                if (_tmpName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpName)
                }
                val _tmpRole: String? = entity.userGroup.role
                if (_tmpRole == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpRole)
                }
                // Booleans are stored as integers, so the column has three states: true becomes 1,
                // false becomes 0 and null stays NULL.
                val _tmp: Int?
                val _tmpIsMysteryModeEnabled: Boolean? = entity.userGroup.isMysteryModeEnabled
                if (_tmpIsMysteryModeEnabled == null) {
                    _tmp = null
                } else {
                    _tmp = if (_tmpIsMysteryModeEnabled) 1 else 0
                }
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmp.toLong())
                }
                val _tmpGoal: Int? = entity.userGroup.goal
                if (_tmpGoal == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpGoal.toLong())
                }
            }
        }
    }

    /**
     * The flags ask for a writable connection and a transaction, so the whole list goes in as one
     * unit; an empty list writes nothing.
     */
    public override suspend fun insertEntities(users: List<UserGroupEntity>): Unit =
        performSuspending(this.__db, false, true) { _connection ->
            this@UserGroupDao_Impl.__insertAdapterOfUserGroupEntity.insert(_connection, users)
            Unit
        }

    /**
     * Reads every row on a read-only connection; the query has no ORDER BY, so the list comes back
     * in whatever order SQLite returns.
     */
    public override suspend fun getAll(): List<UserGroupEntity> {
        val _sql: String = "SELECT * FROM user_group"
        return performSuspending(this.__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are found by name, so the layout behind SELECT * doesn't matter; a
                // missing column throws here rather than reading the wrong field.
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
                val _columnIndexOfIsMysteryModeEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isMysteryModeEnabled")
                val _columnIndexOfGoal: Int = getColumnIndexOrThrow(_stmt, "goal")
                val _result: MutableList<UserGroupEntity> = mutableListOf<UserGroupEntity>()
                // Each step() moves to the next row and returns false after the last one, so an
                // empty table gives an empty list.
                while (_stmt.step()) {
                    val _item: UserGroupEntity
                    // Integers come back as 64-bit values and toInt keeps only the low 32 bits, so
                    // a stored value outside the Int range would wrap.
                    val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpUserGroup: UserGroup
                    val _tmpGroupId: String
                    // groupId gets no NULL check because UserGroup takes it as a non-null String;
                    // the nullable fields below do get one.
                    _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpRole: String?
                    if (_stmt.isNull(_columnIndexOfRole)) {
                        _tmpRole = null
                    } else {
                        _tmpRole = _stmt.getText(_columnIndexOfRole)
                    }
                    val _tmpIsMysteryModeEnabled: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsMysteryModeEnabled)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsMysteryModeEnabled).toInt()
                    }
                    // Any nonzero stored value reads as true. For example, 1 and 2 both give true,
                    // 0 gives false and NULL gives null.
                    _tmpIsMysteryModeEnabled = if (_tmp == null) {
                        null
                    } else {
                        _tmp != 0
                    }
                    val _tmpGoal: Int?
                    if (_stmt.isNull(_columnIndexOfGoal)) {
                        _tmpGoal = null
                    } else {
                        _tmpGoal = _stmt.getLong(_columnIndexOfGoal).toInt()
                    }
                    // The arguments follow the UserGroup constructor's order: groupId, name, role,
                    // isMysteryModeEnabled, goal.
                    _tmpUserGroup = UserGroup(_tmpGroupId, _tmpName, _tmpRole, _tmpIsMysteryModeEnabled, _tmpGoal)
                    _item = UserGroupEntity(_tmpUserGroup, _tmpPosition)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The query selects only groupId, so column index 0 is always that column.
     */
    public override suspend fun getAllGroupIds(): List<String> {
        val _sql: String = "SELECT groupId FROM user_group"
        return performSuspending(this.__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<String> = mutableListOf<String>()
                while (_stmt.step()) {
                    val _item: String
                    // Read without a NULL check, the same as groupId in the full-row readers.
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts the rows on a read-only connection.
     */
    public override suspend fun getCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM user_group"
        return performSuspending(this.__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) returns one row even for an empty table, giving 0 through getLong; the
                // else branch covers only the case where no row comes back at all.
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The Flow is cold: it runs the query when collected and again each time Room reports a change
     * to user_group. The false flag means the query runs outside a transaction.
     */
    public override fun observeAll(): Flow<List<UserGroupEntity>> {
        val _tables: Array<String> = arrayOf("user_group")
        // The block is the same row mapping as getAll; a fresh statement is prepared and closed on
        // every run.
        return createFlow(this.__db, false, _tables, { _connection ->
            val _sql: String = "SELECT * FROM user_group"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
                val _columnIndexOfIsMysteryModeEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isMysteryModeEnabled")
                val _columnIndexOfGoal: Int = getColumnIndexOrThrow(_stmt, "goal")
                val _result: MutableList<UserGroupEntity> = mutableListOf<UserGroupEntity>()
                while (_stmt.step()) {
                    val _item: UserGroupEntity
                    val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpUserGroup: UserGroup
                    val _tmpGroupId: String
                    _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpRole: String?
                    if (_stmt.isNull(_columnIndexOfRole)) {
                        _tmpRole = null
                    } else {
                        _tmpRole = _stmt.getText(_columnIndexOfRole)
                    }
                    val _tmpIsMysteryModeEnabled: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsMysteryModeEnabled)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsMysteryModeEnabled).toInt()
                    }
                    _tmpIsMysteryModeEnabled = if (_tmp == null) {
                        null
                    } else {
                        _tmp != 0
                    }
                    val _tmpGoal: Int?
                    if (_stmt.isNull(_columnIndexOfGoal)) {
                        _tmpGoal = null
                    } else {
                        _tmpGoal = _stmt.getLong(_columnIndexOfGoal).toInt()
                    }
                    _tmpUserGroup = UserGroup(_tmpGroupId, _tmpName, _tmpRole, _tmpIsMysteryModeEnabled, _tmpGoal)
                    _item = UserGroupEntity(_tmpUserGroup, _tmpPosition)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Deletes every row in a write transaction.
     */
    public override suspend fun deleteAll(): Unit {
        val _sql: String = "DELETE FROM user_group"
        return performSuspending(this.__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // step() runs the DELETE; the statement returns no rows, so its result is ignored.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row whose groupId appears in groupIds, with the IN list sized to the input.
     */
    public override suspend fun getByGroupIds(groupIds: List<String>): Unit {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("DELETE FROM user_group WHERE `groupId` IN (")
        val _inputSize: Int = groupIds.size
        // Adds one placeholder per id. For example, three ids give IN (?,?,?).
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(this.__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Ids are bound from index 1 in list order, so each fills its own placeholder; a
            // duplicate id only repeats a value inside IN.
            var _argIndex: Int = 1
            for (_item: String in groupIds) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Matches the groupId column against the userId value. Only the first row stepped is mapped,
     * and the result is null when nothing matches.
     */
    public override suspend fun getByUserId(userId: String): UserGroupEntity? {
        val _sql: String = "SELECT * FROM user_group WHERE groupId = ?"
        return performSuspending(this.__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            try {
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
                val _columnIndexOfIsMysteryModeEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isMysteryModeEnabled")
                val _columnIndexOfGoal: Int = getColumnIndexOrThrow(_stmt, "goal")
                val _result: UserGroupEntity?
                if (_stmt.step()) {
                    val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpUserGroup: UserGroup
                    val _tmpGroupId: String
                    _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpRole: String?
                    if (_stmt.isNull(_columnIndexOfRole)) {
                        _tmpRole = null
                    } else {
                        _tmpRole = _stmt.getText(_columnIndexOfRole)
                    }
                    val _tmpIsMysteryModeEnabled: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsMysteryModeEnabled)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsMysteryModeEnabled).toInt()
                    }
                    _tmpIsMysteryModeEnabled = if (_tmp == null) {
                        null
                    } else {
                        _tmp != 0
                    }
                    val _tmpGoal: Int?
                    if (_stmt.isNull(_columnIndexOfGoal)) {
                        _tmpGoal = null
                    } else {
                        _tmpGoal = _stmt.getLong(_columnIndexOfGoal).toInt()
                    }
                    _tmpUserGroup = UserGroup(_tmpGroupId, _tmpName, _tmpRole, _tmpIsMysteryModeEnabled, _tmpGoal)
                    _result = UserGroupEntity(_tmpUserGroup, _tmpPosition)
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
     * Returns null both when no row has this groupId and when the row's role is NULL, so a caller
     * can't tell the two cases apart from the result.
     */
    public override suspend fun getRole(groupId: String): String? {
        val _sql: String = "SELECT role FROM user_group WHERE groupId = ?"
        return performSuspending(this.__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, groupId)
            try {
                val _result: String?
                if (_stmt.step()) {
                    // Only one column is selected, so index 0 is role.
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getText(0)
                    }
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
     * Room invalidates by table, so this Flow runs the query again after any change to user_group,
     * not only changes to this row, and can emit an equal value more than once. It emits null
     * while no row matches.
     */
    public override fun observeByUserId(userId: String): Flow<UserGroupEntity?> {
        val _sql: String = "SELECT * FROM user_group WHERE groupId = ?"
        return createFlow(this.__db, false, arrayOf("user_group"), { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            var _argIndex: Int = 1
            // The argument is bound inside the block, so each run binds it onto that run's newly
            // prepared statement.
            _stmt.bindText(_argIndex, userId)
            try {
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
                val _columnIndexOfIsMysteryModeEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isMysteryModeEnabled")
                val _columnIndexOfGoal: Int = getColumnIndexOrThrow(_stmt, "goal")
                val _result: UserGroupEntity?
                if (_stmt.step()) {
                    val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpUserGroup: UserGroup
                    val _tmpGroupId: String
                    _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpRole: String?
                    if (_stmt.isNull(_columnIndexOfRole)) {
                        _tmpRole = null
                    } else {
                        _tmpRole = _stmt.getText(_columnIndexOfRole)
                    }
                    val _tmpIsMysteryModeEnabled: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsMysteryModeEnabled)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsMysteryModeEnabled).toInt()
                    }
                    _tmpIsMysteryModeEnabled = if (_tmp == null) {
                        null
                    } else {
                        _tmp != 0
                    }
                    val _tmpGoal: Int?
                    if (_stmt.isNull(_columnIndexOfGoal)) {
                        _tmpGoal = null
                    } else {
                        _tmpGoal = _stmt.getLong(_columnIndexOfGoal).toInt()
                    }
                    _tmpUserGroup = UserGroup(_tmpGroupId, _tmpName, _tmpRole, _tmpIsMysteryModeEnabled, _tmpGoal)
                    _result = UserGroupEntity(_tmpUserGroup, _tmpPosition)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Deletes the rows whose groupId equals the value passed as userId; if no row matches, the
     * table is left unchanged.
     */
    public override suspend fun deleteByUserId(userId: String): Unit {
        val _sql: String = "DELETE FROM user_group WHERE groupId = ?"
        return performSuspending(this.__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The statement in deleteByUserId already matches on groupId, so this call only forwards to
     * it.
     */
    public override suspend fun deleteByGroupId(groupId: String): Unit = deleteByUserId(groupId)

    /**
     * Sets goal to groupCount on the row with this groupId. A null count stores NULL, and an
     * unknown id changes nothing.
     */
    public override suspend fun updateGroupCount(groupId: String, groupCount: Int?) {
        val _sql: String = "UPDATE user_group SET goal = ? WHERE groupId = ?"
        return performSuspending(this.__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            var _argIndex: Int = 1
            // Placeholder 1 is the SET value; it comes first because it comes first in the SQL.
            if (groupCount == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindLong(_argIndex, groupCount.toLong())
            }
            // Placeholder 2 is the WHERE value.
            _argIndex = 2
            _stmt.bindText(_argIndex, groupId)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The groups whose role column equals role. A NULL role never matches.
     */
    public override suspend fun getByRole(role: String): List<UserGroupEntity> {
        val _sql: String = "SELECT * FROM user_group WHERE role = ?"
        return performSuspending(this.__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            var _argIndex: Int = 1
            // The role is compared as text with SQL =, the only rule for which rows match.
            _stmt.bindText(_argIndex, role)
            try {
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
                val _columnIndexOfIsMysteryModeEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isMysteryModeEnabled")
                val _columnIndexOfGoal: Int = getColumnIndexOrThrow(_stmt, "goal")
                val _result: MutableList<UserGroupEntity> = mutableListOf<UserGroupEntity>()
                while (_stmt.step()) {
                    val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpGroupId: String = _stmt.getText(_columnIndexOfGroupId)
                    val _tmpName: String? =
                        if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
                    val _tmpRole: String? =
                        if (_stmt.isNull(_columnIndexOfRole)) null else _stmt.getText(_columnIndexOfRole)
                    // Follows the same rule as the other readers: NULL gives null and any nonzero
                    // value gives true.
                    val _tmpIsMysteryModeEnabled: Boolean? =
                        if (_stmt.isNull(_columnIndexOfIsMysteryModeEnabled)) null
                        else _stmt.getLong(_columnIndexOfIsMysteryModeEnabled).toInt() != 0
                    val _tmpGoal: Int? =
                        if (_stmt.isNull(_columnIndexOfGoal)) null else _stmt.getLong(_columnIndexOfGoal).toInt()
                    val _tmpUserGroup = UserGroup(_tmpGroupId, _tmpName, _tmpRole, _tmpIsMysteryModeEnabled, _tmpGoal)
                    _result.add(UserGroupEntity(_tmpUserGroup, _tmpPosition))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    // Runs the interface's default implementation inside one transaction, so readers never see
    // the table emptied.
    public override suspend fun replaceAll(groups: List<UserGroupEntity>): Unit =
        performInTransactionSuspending(__db, {
            // The super call goes to UserGroupDao's own body, not back to this override, so it
            // can't recurse; every write it makes joins the surrounding transaction.
            super@UserGroupDao_Impl.replaceAll(groups)
        })

    /**
     * Deletes each entity's row by groupId in one write transaction, using a new
     * UserGroupEntityDeleteAdapter on each call. It returns the number of rows removed, and an
     * entity with no stored row adds 0.
     */
    public override suspend fun deleteEntities(vararg entities: UserGroupEntity): Int =
        performSuspending(this.__db, false, true) { _connection ->
            UserGroupEntityDeleteAdapter().handleMultiple(_connection, entities)
        }

    public companion object
}
