/*
 * Implements StepupDatabase on SQLite through Room's open-delegate API: it creates, drops,
 * validates and clears nine tables and hands out eight DAOs that share this database instance.
 * Room obtains the delegate from createOpenDelegate when opening the database. On a fresh file,
 * createAllTables builds the schema. On every open, onValidateSchema compares each table with its
 * expected shape and onOpen attaches the invalidation tracker. The same nine table names are
 * repeated in createAllTables, dropAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker, so a table change has to be made in all five places.
 */
package com.daltedex.stepup.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.daltedex.stepup.database.dao.HistoryDao
import com.daltedex.stepup.database.dao.HistoryDao_Impl
import com.daltedex.stepup.database.dao.KeyValueDao
import com.daltedex.stepup.database.dao.KeyValueDao_Impl
import com.daltedex.stepup.database.dao.LeaderboardDayDao
import com.daltedex.stepup.database.dao.LeaderboardDayDao_Impl
import com.daltedex.stepup.database.dao.LeaderboardUserDao
import com.daltedex.stepup.database.dao.LeaderboardUserDao_Impl
import com.daltedex.stepup.database.dao.RecapYearStatsDao
import com.daltedex.stepup.database.dao.RecapYearStatsDao_Impl
import com.daltedex.stepup.database.dao.UserDao
import com.daltedex.stepup.database.dao.UserDao_Impl
import com.daltedex.stepup.database.dao.UserGroupDao
import com.daltedex.stepup.database.dao.UserGroupDao_Impl
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "PropertyName")
public class StepupDatabase_Impl : StepupDatabase() {
  /**
   * Each DAO field is a Kotlin lazy in its default synchronized mode. A DAO is therefore
   * constructed at most once, on the first call to its getter, even when several threads ask at
   * the same moment. Every DAO is given this database instance.
   */
  private val _ChatMessagesDao: Lazy<ChatMessageDao> = lazy {
    ChatMessageDao_Impl(this)
  }

  private val _leaderboardDayDao: Lazy<LeaderboardDayDao> = lazy {
    LeaderboardDayDao_Impl(this)
  }

  private val _leaderboardUserDao: Lazy<LeaderboardUserDao> = lazy {
    LeaderboardUserDao_Impl(this)
  }

  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _userGroupDao: Lazy<UserGroupDao> = lazy {
    UserGroupDao_Impl(this)
  }

  private val _keyValueDao: Lazy<KeyValueDao> = lazy {
    KeyValueDao_Impl(this)
  }

  private val _historyDao: Lazy<HistoryDao> = lazy {
    HistoryDao_Impl(this)
  }

  private val _recapYearStatsDao: Lazy<RecapYearStatsDao> = lazy {
    RecapYearStatsDao_Impl(this)
  }

  /**
   * Builds the delegate that carries the schema's version, its identity hashes, and the create,
   * drop and validate steps.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // The first argument is the schema version. The two hex strings are the current and legacy
    // identity hashes, which Room checks against the value stored in room_master_table. The first
    // string must stay identical to the one inserted at the end of createAllTables.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(9, "01b21cd97a69f46af612f417a7ae3410", "d6d44f160038d59fe8d01458b83b0630") {
      // Every statement uses IF NOT EXISTS, so running this again on a database that already has
      // some of the tables skips those tables rather than failing. Existing rows are kept and
      // existing definitions are not altered.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The composite key makes a row unique per (userId, friendId, date). For example, two rows
        // with the same userId and friendId can coexist only if their date values differ.
        // updatedAt is the only NOT NULL column outside the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages` (`userId` TEXT NOT NULL, `friendId` TEXT NOT NULL, `date` TEXT NOT NULL, `dateText` TEXT, `text` TEXT, `messagesJson` TEXT, `summary` TEXT, `more` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `friendId`, `date`))")
        // The key (day, groupId) allows one row per day for each group. The separate groupId index
        // serves lookups by group alone, which the key's index cannot serve because groupId is not
        // its leading column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `leaderboard_day` (`day` TEXT NOT NULL, `date` TEXT, `endDate` TEXT, `isCustom` INTEGER NOT NULL, `totalSteps` INTEGER, `averageSteps` INTEGER, `groupId` TEXT NOT NULL, `middleSeeMore` INTEGER NOT NULL, `bottomSeeMore` INTEGER NOT NULL, `goalMetByUserCount` INTEGER, PRIMARY KEY(`day`, `groupId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_leaderboard_day_groupId` ON `leaderboard_day` (`groupId`)")
        // The key order is userId, day, groupId, which differs from the order the columns are
        // declared in. The validation below mirrors this with key positions 1, 2 and 3 on those
        // columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `leaderboard_user` (`day` TEXT NOT NULL, `groupId` TEXT NOT NULL, `blockIndex` INTEGER NOT NULL, `userId` TEXT NOT NULL, `rank` INTEGER, `steps` REAL, `totalSteps` REAL, `isFinal` INTEGER, `dateTime` TEXT, PRIMARY KEY(`userId`, `day`, `groupId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_leaderboard_user_userId` ON `leaderboard_user` (`userId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_leaderboard_user_day` ON `leaderboard_user` (`day`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_leaderboard_user_groupId` ON `leaderboard_user` (`groupId`)")
        // Only userId is required. Every profile field may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userId` TEXT NOT NULL, `type` TEXT, `firstName` TEXT, `lastName` TEXT, `profilePictureUrl` TEXT, PRIMARY KEY(`userId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `key_value` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_group` (`position` INTEGER NOT NULL, `groupId` TEXT NOT NULL, `name` TEXT, `role` TEXT, `isMysteryModeEnabled` INTEGER, `goal` INTEGER, PRIMARY KEY(`groupId`))")
        // Every column except the best-day and best-week fields is NOT NULL. Inserts therefore
        // need goalStreak, goalTarget, averageSteps and lastUpdatedMillis filled in.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history_meta` (`id` INTEGER NOT NULL, `goalStreak` INTEGER NOT NULL, `goalTarget` INTEGER NOT NULL, `averageSteps` REAL NOT NULL, `bestDayIso` TEXT, `bestDaySteps` INTEGER, `bestWeekStartIso` TEXT, `bestWeekEndIso` TEXT, `bestWeekSteps` INTEGER, `lastUpdatedMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Each dateIso holds one row. weekStartIso is required, so every day row must name its
        // week start.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history_day` (`dateIso` TEXT NOT NULL, `steps` INTEGER NOT NULL, `distance` INTEGER, `floors` INTEGER, `weekStartIso` TEXT NOT NULL, PRIMARY KEY(`dateIso`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recap_year_stats` (`year` INTEGER NOT NULL, `global_rank` INTEGER, `global_count` INTEGER, `global_percentile` REAL, `global_name` TEXT, `country_rank` INTEGER, `country_count` INTEGER, `country_percentile` REAL, `country_name` TEXT, `city_rank` INTEGER, `city_count` INTEGER, `city_percentile` REAL, `city_name` TEXT, PRIMARY KEY(`year`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_recap_year_stats_year` ON `recap_year_stats` (`year`)")
        // room_master_table is created last and receives the identity hash string also passed to
        // the delegate above. If this value and the constructor argument differ, Room treats the
        // stored schema as not matching.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '01b21cd97a69f46af612f417a7ae3410')")
      }

      // Drops exactly the nine data tables. SQLite removes their indexes along with them.
      // room_master_table is not dropped here.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `chat_messages`")
        connection.execSQL("DROP TABLE IF EXISTS `leaderboard_day`")
        connection.execSQL("DROP TABLE IF EXISTS `leaderboard_user`")
        connection.execSQL("DROP TABLE IF EXISTS `user`")
        connection.execSQL("DROP TABLE IF EXISTS `key_value`")
        connection.execSQL("DROP TABLE IF EXISTS `user_group`")
        connection.execSQL("DROP TABLE IF EXISTS `history_meta`")
        connection.execSQL("DROP TABLE IF EXISTS `history_day`")
        connection.execSQL("DROP TABLE IF EXISTS `recap_year_stats`")
      }

      // No work runs after first creation. All tables and the master row come from
      // createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Binds the invalidation tracker to the opened connection, so observers of the tables listed
      // in createInvalidationTracker are notified of writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit  {
      }

      // Removes FTS sync triggers after a migration. No table here is registered as FTS, as the
      // empty shadow-table map in createInvalidationTracker shows.
      public override fun onPostMigrate(connection: SQLiteConnection): Unit  {
        dropFtsSyncTriggers(connection)
      }

      // Validates the nine tables one after another. For each table it builds the expected
      // TableInfo, reads the actual one from the connection and compares the two. It returns a
      // failing result at the first mismatch, so later tables are not examined and only one
      // table's difference is reported.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsChatMessages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are the name, the declared SQL type, not-null, the 1-based position
        // in the primary key (0 when the column is outside the key) and the default value. Here
        // userId, friendId and date get positions 1, 2 and 3, matching PRIMARY KEY(userId,
        // friendId, date).
        _columnsChatMessages.put("userId", Column("userId", "TEXT", true, 1, null, 1))
        _columnsChatMessages.put("friendId", Column("friendId", "TEXT", true, 2, null, 1))
        _columnsChatMessages.put("date", Column("date", "TEXT", true, 3, null, 1))
        // Nullable columns pass false for not-null and 0 for key position. A column declared NOT
        // NULL on disk but false here makes the comparison fail.
        _columnsChatMessages.put("dateText", Column("dateText", "TEXT", false, 0, null, 1))
        _columnsChatMessages.put("text", Column("text", "TEXT", false, 0, null, 1))
        _columnsChatMessages.put("messagesJson", Column("messagesJson", "TEXT", false, 0, null,
            1))
        _columnsChatMessages.put("summary", Column("summary", "TEXT", false, 0, null, 1))
        _columnsChatMessages.put("more", Column("more", "TEXT", false, 0, null, 1))
        _columnsChatMessages.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, 1))
        // The foreign-key and index sets are empty because the CREATE TABLE for chat_messages
        // declares neither. An extra index or foreign key found on disk would make the tables
        // unequal.
        val _foreignKeysChatMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChatMessages: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChatMessages: TableInfo = TableInfo("chat_messages", _columnsChatMessages, _foreignKeysChatMessages, _indicesChatMessages)
        // Reads the columns, foreign keys and indexes the table actually has on this connection,
        // which is what the expected info is compared against.
        val _existingChatMessages: TableInfo = read(connection, "chat_messages")
        if (!_infoChatMessages.equals(_existingChatMessages)) {
          // trimMargin strips everything up to each leading pipe. The message reads as the table
          // and entity class, then the indented Expected block with the expected info, a blank
          // line, and the Found block with what was read from disk.
          return RoomOpenDelegate.ValidationResult(false, """
              |chat_messages(com.daltedex.stepup.database.ChatMessageEntity).
              | Expected:
              |""".trimMargin() + _infoChatMessages + """
              |
              | Found:
              |""".trimMargin() + _existingChatMessages)
        }
        val _columnsLeaderboardDay: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLeaderboardDay.put("day", Column("day", "TEXT", true, 1, null, 1))
        _columnsLeaderboardDay.put("date", Column("date", "TEXT", false, 0, null, 1))
        _columnsLeaderboardDay.put("endDate", Column("endDate", "TEXT", false, 0, null, 1))
        _columnsLeaderboardDay.put("isCustom", Column("isCustom", "INTEGER", true, 0, null, 1))
        _columnsLeaderboardDay.put("totalSteps", Column("totalSteps", "INTEGER", false, 0, null, 1))
        _columnsLeaderboardDay.put("averageSteps", Column("averageSteps", "INTEGER", false, 0, null,
            1))
        // groupId is declared after several other columns but is second in the key, so its key
        // position is 2.
        _columnsLeaderboardDay.put("groupId", Column("groupId", "TEXT", true, 2, null, 1))
        _columnsLeaderboardDay.put("middleSeeMore", Column("middleSeeMore", "INTEGER", true, 0, null,
            1))
        _columnsLeaderboardDay.put("bottomSeeMore", Column("bottomSeeMore", "INTEGER", true, 0, null,
            1))
        _columnsLeaderboardDay.put("goalMetByUserCount", Column("goalMetByUserCount", "INTEGER",
            false, 0, null, 1))
        val _foreignKeysLeaderboardDay: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLeaderboardDay: MutableSet<TableInfo.Index> = mutableSetOf()
        // The Index arguments are the name, whether it is unique, its columns and their sort
        // orders. The name and column must match the CREATE INDEX statement in createAllTables
        // exactly, or validation fails on an otherwise correct table.
        _indicesLeaderboardDay.add(TableInfo.Index("index_leaderboard_day_groupId", false,
            listOf("groupId"), listOf("ASC")))
        val _infoLeaderboardDay: TableInfo = TableInfo("leaderboard_day", _columnsLeaderboardDay,
            _foreignKeysLeaderboardDay, _indicesLeaderboardDay)
        val _existingLeaderboardDay: TableInfo = read(connection, "leaderboard_day")
        if (!_infoLeaderboardDay.equals(_existingLeaderboardDay)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |leaderboard_day(com.daltedex.stepup.database.entity.LeaderboardDayEntity).
              | Expected:
              |""".trimMargin() + _infoLeaderboardDay + """
              |
              | Found:
              |""".trimMargin() + _existingLeaderboardDay)
        }
        // leaderboard_user is checked with three single-column, non-unique ascending indexes,
        // matching its three CREATE INDEX statements.
        val _columnsLeaderboardUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // day has key position 2 and groupId has position 3, while userId, set further down, has
        // position 1. Positions follow the PRIMARY KEY clause, not the order in which the columns
        // are declared.
        _columnsLeaderboardUser.put("day", Column("day", "TEXT", true, 2, null, 1))
        _columnsLeaderboardUser.put("groupId", Column("groupId", "TEXT", true, 3, null, 1))
        _columnsLeaderboardUser.put("blockIndex", Column("blockIndex", "INTEGER", true, 0, null, 1))
        _columnsLeaderboardUser.put("userId", Column("userId", "TEXT", true, 1, null, 1))
        _columnsLeaderboardUser.put("rank", Column("rank", "INTEGER", false, 0, null, 1))
        // steps and totalSteps are REAL here, whereas the same names in leaderboard_day are
        // INTEGER. The type string must match each table's own declaration.
        _columnsLeaderboardUser.put("steps", Column("steps", "REAL", false, 0, null, 1))
        _columnsLeaderboardUser.put("totalSteps", Column("totalSteps", "REAL", false, 0, null, 1))
        _columnsLeaderboardUser.put("isFinal", Column("isFinal", "INTEGER", false, 0, null, 1))
        _columnsLeaderboardUser.put("dateTime", Column("dateTime", "TEXT", false, 0, null, 1))
        val _foreignKeysLeaderboardUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLeaderboardUser: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLeaderboardUser.add(TableInfo.Index("index_leaderboard_user_userId", false,
            listOf("userId"), listOf("ASC")))
        _indicesLeaderboardUser.add(TableInfo.Index("index_leaderboard_user_day", false,
            listOf("day"), listOf("ASC")))
        _indicesLeaderboardUser.add(TableInfo.Index("index_leaderboard_user_groupId", false,
            listOf("groupId"), listOf("ASC")))
        val _infoLeaderboardUser: TableInfo = TableInfo("leaderboard_user",
            _columnsLeaderboardUser, _foreignKeysLeaderboardUser, _indicesLeaderboardUser)
        val _existingLeaderboardUser: TableInfo = read(connection, "leaderboard_user")
        if (!_infoLeaderboardUser.equals(_existingLeaderboardUser)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |leaderboard_user(com.daltedex.stepup.database.entity.LeaderboardUserEntity).
              | Expected:
              |""".trimMargin() + _infoLeaderboardUser + """
              |
              | Found:
              |""".trimMargin() + _existingLeaderboardUser)
        }
        // The user table declares only its key. Its four other columns are nullable TEXT.
        val _columnsUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUser.put("userId", Column("userId", "TEXT", true, 1, null, 1))
        _columnsUser.put("type", Column("type", "TEXT", false, 0, null, 1))
        _columnsUser.put("firstName", Column("firstName", "TEXT", false, 0, null, 1))
        _columnsUser.put("lastName", Column("lastName", "TEXT", false, 0, null, 1))
        _columnsUser.put("profilePictureUrl", Column("profilePictureUrl", "TEXT", false, 0, null, 1))
        val _foreignKeysUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUser: TableInfo = TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser)
        val _existingUser: TableInfo = read(connection, "user")
        if (!_infoUser.equals(_existingUser)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user(com.daltedex.stepup.database.entity.UserEntity).
              | Expected:
              |""".trimMargin() + _infoUser + """
              |
              | Found:
              |""".trimMargin() + _existingUser)
        }
        // Both key_value columns are NOT NULL, and key alone is the primary key, so each key holds
        // one value.
        val _columnsKeyValue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsKeyValue.put("key", Column("key", "TEXT", true, 1, null, 1))
        _columnsKeyValue.put("value", Column("value", "TEXT", true, 0, null, 1))
        val _foreignKeysKeyValue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesKeyValue: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoKeyValue: TableInfo = TableInfo("key_value", _columnsKeyValue, _foreignKeysKeyValue,
            _indicesKeyValue)
        val _existingKeyValue: TableInfo = read(connection, "key_value")
        if (!_infoKeyValue.equals(_existingKeyValue)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |key_value(com.daltedex.stepup.database.entity.KeyValueEntity).
              | Expected:
              |""".trimMargin() + _infoKeyValue + """
              |
              | Found:
              |""".trimMargin() + _existingKeyValue)
        }
        val _columnsUserGroup: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // position is NOT NULL but outside the key, so it takes key position 0, while groupId is
        // the sole key column at position 1.
        _columnsUserGroup.put("position", Column("position", "INTEGER", true, 0, null, 1))
        _columnsUserGroup.put("groupId", Column("groupId", "TEXT", true, 1, null, 1))
        _columnsUserGroup.put("name", Column("name", "TEXT", false, 0, null, 1))
        _columnsUserGroup.put("role", Column("role", "TEXT", false, 0, null, 1))
        _columnsUserGroup.put("isMysteryModeEnabled", Column("isMysteryModeEnabled", "INTEGER",
            false, 0, null, 1))
        _columnsUserGroup.put("goal", Column("goal", "INTEGER", false, 0, null, 1))
        val _foreignKeysUserGroup: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserGroup: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserGroup: TableInfo = TableInfo("user_group", _columnsUserGroup,
            _foreignKeysUserGroup, _indicesUserGroup)
        val _existingUserGroup: TableInfo = read(connection, "user_group")
        if (!_infoUserGroup.equals(_existingUserGroup)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_group(com.daltedex.stepup.database.entity.UserGroupEntity).
              | Expected:
              |""".trimMargin() + _infoUserGroup + """
              |
              | Found:
              |""".trimMargin() + _existingUserGroup)
        }
        val _columnsHistoryMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is the only key column. Its INTEGER type matches the CREATE TABLE statement.
        _columnsHistoryMeta.put("id", Column("id", "INTEGER", true, 1, null, 1))
        _columnsHistoryMeta.put("goalStreak", Column("goalStreak", "INTEGER", true, 0, null, 1))
        _columnsHistoryMeta.put("goalTarget", Column("goalTarget", "INTEGER", true, 0, null, 1))
        // averageSteps is REAL and required here, while the other step counts in this table are
        // INTEGER.
        _columnsHistoryMeta.put("averageSteps", Column("averageSteps", "REAL", true, 0, null, 1))
        _columnsHistoryMeta.put("bestDayIso", Column("bestDayIso", "TEXT", false, 0, null, 1))
        _columnsHistoryMeta.put("bestDaySteps", Column("bestDaySteps", "INTEGER", false, 0, null, 1))
        _columnsHistoryMeta.put("bestWeekStartIso", Column("bestWeekStartIso", "TEXT", false, 0,
            null, 1))
        _columnsHistoryMeta.put("bestWeekEndIso", Column("bestWeekEndIso", "TEXT", false, 0, null,
            1))
        _columnsHistoryMeta.put("bestWeekSteps", Column("bestWeekSteps", "INTEGER", false, 0, null,
            1))
        _columnsHistoryMeta.put("lastUpdatedMillis", Column("lastUpdatedMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysHistoryMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistoryMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHistoryMeta: TableInfo = TableInfo("history_meta", _columnsHistoryMeta,
            _foreignKeysHistoryMeta, _indicesHistoryMeta)
        val _existingHistoryMeta: TableInfo = read(connection, "history_meta")
        if (!_infoHistoryMeta.equals(_existingHistoryMeta)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |history_meta(com.daltedex.stepup.database.userhistory.HistoryMetaEntity).
              | Expected:
              |""".trimMargin() + _infoHistoryMeta + """
              |
              | Found:
              |""".trimMargin() + _existingHistoryMeta)
        }
        val _columnsHistoryDay: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // dateIso is the only key column, and weekStartIso further down is also required. distance
        // and floors may be null.
        _columnsHistoryDay.put("dateIso", Column("dateIso", "TEXT", true, 1, null, 1))
        _columnsHistoryDay.put("steps", Column("steps", "INTEGER", true, 0, null, 1))
        _columnsHistoryDay.put("distance", Column("distance", "INTEGER", false, 0, null, 1))
        _columnsHistoryDay.put("floors", Column("floors", "INTEGER", false, 0, null, 1))
        _columnsHistoryDay.put("weekStartIso", Column("weekStartIso", "TEXT", true, 0, null, 1))
        val _foreignKeysHistoryDay: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistoryDay: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHistoryDay: TableInfo = TableInfo("history_day", _columnsHistoryDay,
            _foreignKeysHistoryDay, _indicesHistoryDay)
        val _existingHistoryDay: TableInfo = read(connection, "history_day")
        if (!_infoHistoryDay.equals(_existingHistoryDay)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |history_day(com.daltedex.stepup.database.userhistory.HistoryDayEntity).
              | Expected:
              |""".trimMargin() + _infoHistoryDay + """
              |
              | Found:
              |""".trimMargin() + _existingHistoryDay)
        }
        val _columnsRecapYearStats: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // year is both the primary key and the subject of a separate non-unique index. The
        // validation below expects that index to exist under its exact name.
        _columnsRecapYearStats.put("year", Column("year", "INTEGER", true, 1, null, 1))
        // Each of the three scopes, global, country and city, carries the same four nullable
        // fields: rank, count, percentile as REAL, and name.
        _columnsRecapYearStats.put("global_rank", Column("global_rank", "INTEGER", false, 0, null,
            1))
        _columnsRecapYearStats.put("global_count", Column("global_count", "INTEGER", false, 0, null,
            1))
        _columnsRecapYearStats.put("global_percentile", Column("global_percentile", "REAL", false, 0,
            null, 1))
        _columnsRecapYearStats.put("global_name", Column("global_name", "TEXT", false, 0, null, 1))
        _columnsRecapYearStats.put("country_rank", Column("country_rank", "INTEGER", false, 0, null,
            1))
        _columnsRecapYearStats.put("country_count", Column("country_count", "INTEGER", false, 0,
            null, 1))
        _columnsRecapYearStats.put("country_percentile", Column("country_percentile", "REAL", false,
            0, null, 1))
        _columnsRecapYearStats.put("country_name", Column("country_name", "TEXT", false, 0, null,
            1))
        _columnsRecapYearStats.put("city_rank", Column("city_rank", "INTEGER", false, 0, null, 1))
        _columnsRecapYearStats.put("city_count", Column("city_count", "INTEGER", false, 0, null, 1))
        _columnsRecapYearStats.put("city_percentile", Column("city_percentile", "REAL", false, 0,
            null, 1))
        _columnsRecapYearStats.put("city_name", Column("city_name", "TEXT", false, 0, null, 1))
        val _foreignKeysRecapYearStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecapYearStats: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRecapYearStats.add(TableInfo.Index("index_recap_year_stats_year", false,
            listOf("year"), listOf("ASC")))
        val _infoRecapYearStats: TableInfo = TableInfo("recap_year_stats", _columnsRecapYearStats,
            _foreignKeysRecapYearStats, _indicesRecapYearStats)
        val _existingRecapYearStats: TableInfo = read(connection, "recap_year_stats")
        if (!_infoRecapYearStats.equals(_existingRecapYearStats)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |recap_year_stats(com.daltedex.stepup.database.entity.RecapYearStatsEntity).
              | Expected:
              |""".trimMargin() + _infoRecapYearStats + """
              |
              | Found:
              |""".trimMargin() + _existingRecapYearStats)
        }
        // Reached only when all nine tables matched their expected definitions.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Deletes the rows of the nine tables while keeping their definitions.
   */
  public override fun clearAllTables() {
    // false is passed as the foreign-key flag, which agrees with every table validating with an
    // empty foreign-key set. The table names must stay in step with createAllTables.
    super.performClear(false, "chat_messages", "leaderboard_day", "leaderboard_user", "user", "key_value", "user_group", "history_meta", "history_day", "recap_year_stats")
  }

  /**
   * Builds a tracker watching the same nine tables. No FTS shadow tables and no views are
   * registered, so both maps stay empty.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_messages", "leaderboard_day",
        "leaderboard_user", "user", "key_value", "user_group", "history_meta", "history_day", "recap_year_stats")
  }

  /**
   * Maps each DAO interface to the type converters it needs. All eight map to an empty list
   * because no DAO requires one.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ChatMessageDao::class, emptyList())
    _typeConvertersMap.put(LeaderboardDayDao::class, emptyList())
    _typeConvertersMap.put(LeaderboardUserDao::class, emptyList())
    _typeConvertersMap.put(UserDao::class, emptyList())
    _typeConvertersMap.put(UserGroupDao::class, emptyList())
    _typeConvertersMap.put(KeyValueDao::class, emptyList())
    _typeConvertersMap.put(HistoryDao::class, emptyList())
    _typeConvertersMap.put(RecapYearStatsDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns a new empty set on each call, since no auto-migration specs are used.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns a new empty list regardless of the specs passed in, so no migrations are produced
   * automatically.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns its lazy field's value, building the DAO on the first call and returning
   * that same instance afterwards.
   */
  public override fun getChatMessageDao(): ChatMessageDao = _ChatMessagesDao.value

  public override fun getLeaderboardDayDao(): LeaderboardDayDao = _leaderboardDayDao.value

  public override fun getLeaderboardUserDao(): LeaderboardUserDao = _leaderboardUserDao.value

  public override fun getUserDao(): UserDao = _userDao.value

  public override fun getUserGroupDao(): UserGroupDao = _userGroupDao.value

  public override fun getKeyValueDao(): KeyValueDao = _keyValueDao.value

  public override fun getHistoryDao(): HistoryDao = _historyDao.value

  public override fun getRecapYearStatsDao(): RecapYearStatsDao = _recapYearStatsDao.value
}
