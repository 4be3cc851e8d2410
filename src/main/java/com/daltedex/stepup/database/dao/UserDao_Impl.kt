/*
 * Stores User profiles, each wrapped in a UserEntity, in the user table. Inserts flatten the
 * nested User into five columns through an adapter built in init. observeByUserIds builds an IN
 * list sized to the ids it is given and returns a flow that runs again after any change to the
 * user table, rebuilding each User from the columns. Writes run in a transaction on a writable
 * connection.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.UserEntity
import com.daltedex.stepup.network.beans.User
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:property-naming", "ktlint:standard:max-line-length", "ktlint:standard:filename")
@SuppressWarnings("consistency")
public class UserDao_Impl(
    __db: RoomDatabase,
) : UserDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and used by insertEntities. Its INSERT OR REPLACE replaces a row that
     * conflicts on a unique or primary key constraint instead of failing.
     */
    private val __insertionAdapterOfUserEntity: EntityInsertAdapter<UserEntity>

    init {
        this.__db = __db
        this.__insertionAdapterOfUserEntity =
            object : EntityInsertAdapter<UserEntity>() {
                protected override fun createQuery(): String = "INSERT OR REPLACE INTO `user` (`userId`,`type`,`firstName`,`lastName`,`profilePictureUrl`) VALUES (?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: UserEntity,
                ) {
                    val _user: User = entity.user
                    // userId is non-null and bound as text; each of the four other columns takes
                    // NULL when its field is null.
                    statement.bindText(1, _user.userId)
                    val _tmpType: String? = _user.type
                    if (_tmpType == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmpType)
                    }
                    val _tmpFirstName: String? = _user.firstName
                    if (_tmpFirstName == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpFirstName)
                    }
                    val _tmpLastName: String? = _user.lastName
                    if (_tmpLastName == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpLastName)
                    }
                    val _tmpProfilePictureUrl: String? = _user.profilePictureUrl
                    if (_tmpProfilePictureUrl == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, _tmpProfilePictureUrl)
                    }
                }
            }
    }

    /**
     * All entities are written in one transaction, so a failing row leaves none of them stored; an
     * empty list writes nothing.
     */
    override suspend fun insertEntities(entities: List<UserEntity>): Unit =
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            __insertionAdapterOfUserEntity.insert(_connection, entities)
        }

    /**
     * Emits the users whose ids appear in userIds, in no defined order, and runs again whenever
     * the user table changes. Ids with no row are simply absent from the list.
     */
    override fun observeByUserIds(userIds: List<String>): Flow<List<UserEntity>> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM user WHERE userId IN (")
        val _inputSize: Int = userIds.size
        // Appends one placeholder per id, separated by commas. Example: three ids give IN (?,?,?).
        // The SQL is built once, before the flow is created, and reused on every run.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return createFlow(
            this.__db,
            false,
            arrayOf<String>("user"),
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex_1: Int = 1
                // Binds the ids in list order starting at index 1, so each id meets the
                // placeholder at the same position.
                for (_item_1: String in userIds) {
                    _stmt.bindText(_argIndex_1, _item_1)
                    _argIndex_1++
                }
                // Column indexes are looked up once per run, before any row is read.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
                val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
                val _columnIndexOfProfilePictureUrl: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "profilePictureUrl",
                    )
                val _result: MutableList<UserEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item_2: UserEntity
                    val _tmpUser: User
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpFirstName: String?
                    if (_stmt.isNull(_columnIndexOfFirstName)) {
                        _tmpFirstName = null
                    } else {
                        _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
                    }
                    val _tmpLastName: String?
                    if (_stmt.isNull(_columnIndexOfLastName)) {
                        _tmpLastName = null
                    } else {
                        _tmpLastName = _stmt.getText(_columnIndexOfLastName)
                    }
                    val _tmpProfilePictureUrl: String?
                    if (_stmt.isNull(_columnIndexOfProfilePictureUrl)) {
                        _tmpProfilePictureUrl = null
                    } else {
                        _tmpProfilePictureUrl = _stmt.getText(_columnIndexOfProfilePictureUrl)
                    }
                    // Each row rebuilds a User and wraps it in a UserEntity; only userId is read
                    // without a NULL check.
                    _tmpUser =
                        User(
                            userId = _tmpUserId,
                            type = _tmpType,
                            firstName = _tmpFirstName,
                            lastName = _tmpLastName,
                            profilePictureUrl = _tmpProfilePictureUrl,
                        )
                    _item_2 = UserEntity(user = _tmpUser)
                    _result.add(_item_2)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a read throws.
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every user row; flows from observeByUserIds then run again and emit empty lists.
     */
    override suspend fun deleteAll() {
        val _sql: String = "DELETE FROM user"
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Creates a new delete adapter on each call, deletes by the nested userId and returns the
     * total number of rows removed.
     */
    public override suspend fun deleteEntities(vararg entities: UserEntity): Int =
        performSuspending(__db, false, true) { _connection ->
            UserDaoImpl2().handleMultiple(_connection, entities)
        }


    companion object
}
