/*
 * Maps a single argument to a result chosen by kind. The branches cover type tests on recycler
 * items, exception reporting, string formatting, copies of the hidden-friends migration state, and
 * direct SQLite reads and deletes on the history tables. Each branch casts the argument to the
 * type it expects, so a mismatch throws ClassCastException. The SQL branches prepare a statement
 * on the given connection, step it and close it in a finally, so the statement is released whether
 * the query succeeds or throws. Kinds with no branch of their own return Unit.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationRowVo
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.formatIntegerCountDefault
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.fragments.v2.BottomSeeMoreVo
import com.daltedex.stepup.fragments.v2.LeaderBoardUserHitGoalVo
import com.daltedex.stepup.fragments.v2.MiddleSeeMoreVo
import com.daltedex.stepup.network.beans.RecapMonthlyStatsData
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.toRecapMonthlyStats
import com.daltedex.stepup.recyclerview.RecyclerViewItemVo
import com.daltedex.stepup.repositories.HealthConnectRepository
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.stepmodel.friends.HiddenPerson
import com.daltedex.stepup.stepmodel.friends.HideFriendsMigrationState


/**
 * kind is fixed at construction and selects one branch per instance. p1 is untyped, so each caller
 * must pass the type that its kind casts to.
 */
class ValueMapper(@JvmField val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 to 3 return true only when the item is an instance of the named class. For
            // example, a MiddleSeeMoreVo gives true for kind 1 and false for kinds 0, 2 and 3. A
            // null p1 fails the cast instead of returning false.
            0 -> return (p1 as RecyclerViewItemVo<*>) is LeaderBoardUserHitGoalVo
            1 -> return (p1 as RecyclerViewItemVo<*>) is MiddleSeeMoreVo
            2 -> return (p1 as RecyclerViewItemVo<*>) is BottomSeeMoreVo
            3 -> return (p1 as RecyclerViewItemVo<*>) is FriendInformation
            // Kinds 4 to 6 pass the Throwable to recordException with a tag, a fixed message, true
            // and a null final argument, and then return Unit.
            4 -> { recordException(LoggingTag.GROUPS, p1 as Throwable, "Error changeSelectedPosition", true, null); return Unit }
            5 -> { recordException(LoggingTag.APP, p1 as Throwable, "Error while inflating groups", true, null); return Unit }
            6 -> { recordException(LoggingTag.APP, p1 as Throwable, "Error while showing group host fragment", true, null); return Unit }
            // Prefixes a bullet, so "steps" becomes "- steps". Kind 8 also starts a new line,
            // turning "steps" into a newline followed by "- steps", which puts each joined item on
            // its own line.
            7 -> { return "- ${p1 as String}" }
            8 -> { return "\n- ${p1 as String}" }
            9 -> {
                val entry = p1 as Map.Entry<*, *>
                // The key goes through toDisplayName, and the value is narrowed with toLong before
                // formatIntegerCountDefault formats it. For example, a Double 1234.9 becomes 1234.
                return HealthConnectRepository.toDisplayName(entry.key as String) + ": " +
                    formatIntegerCountDefault((entry.value as Number).toLong().toInt())
            }
            10 -> {
                (p1 as Map.Entry<*, *>)
                // Joins key and value with a colon and no spaces, so key "a" with value 3 gives
                // "a:3". A null key or value prints as null.
                return "${p1.key}:${p1.value}"
            }
            // Returns a copy with promptCount raised by one, for example 2 becomes 3, and carries
            // every other field over.
            11 -> { return (p1 as HideFriendsMigrationState).copy(promptCount = p1.promptCount + 1) }
            // Kinds 12 and 16 both return a copy with done set to false. Kinds 13 and 15 both
            // return a copy with userChoices cleared to null.
            12 -> { return (p1 as HideFriendsMigrationState).copy(done = false) }
            13 -> { return (p1 as HideFriendsMigrationState).copy(userChoices = null) }
            14 -> { return (p1 as HiddenPerson).defaultChoice }
            15 -> { return (p1 as HideFriendsMigrationState).copy(userChoices = null) }
            16 -> { return (p1 as HideFriendsMigrationState).copy(done = false) }
            17 -> { return (p1 as HiddenFriendsMigrationRowVo).person.id }
            18 -> {
                // Removes every row of history_day. Kind 21 does the same for history_meta. In
                // both cases the statement is closed even if step throws.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM history_day")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            19 -> {
                // LIMIT 1 returns at most one history_meta row. The query has no ORDER BY, so if
                // the table holds several rows, it does not fix which one comes back.
                val _stmt = (p1 as SQLiteConnection).prepare("SELECT `history_meta`.`id` AS `id`, `history_meta`.`goalStreak` AS `goalStreak`, `history_meta`.`goalTarget` AS `goalTarget`, `history_meta`.`averageSteps` AS `averageSteps`, `history_meta`.`bestDayIso` AS `bestDayIso`, `history_meta`.`bestDaySteps` AS `bestDaySteps`, `history_meta`.`bestWeekStartIso` AS `bestWeekStartIso`, `history_meta`.`bestWeekEndIso` AS `bestWeekEndIso`, `history_meta`.`bestWeekSteps` AS `bestWeekSteps`, `history_meta`.`lastUpdatedMillis` AS `lastUpdatedMillis` FROM history_meta LIMIT 1")
                try {
                                // These indexes follow the order of the SELECT list. Adding or
                                // reordering a column in the query means renumbering them.
                                val _columnIndexOfId = 0
                                val _columnIndexOfGoalStreak = 1
                                val _columnIndexOfGoalTarget = 2
                                val _columnIndexOfAverageSteps = 3
                                val _columnIndexOfBestDayIso = 4
                                val _columnIndexOfBestDaySteps = 5
                                val _columnIndexOfBestWeekStartIso = 6
                                val _columnIndexOfBestWeekEndIso = 7
                                val _columnIndexOfBestWeekSteps = 8
                                val _columnIndexOfLastUpdatedMillis = 9
                                val _result: com.daltedex.stepup.database.userhistory.HistoryMetaEntity?
                                if (_stmt.step()) {
                                    val _tmpId: Int
                                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                                    val _tmpGoalStreak: Int
                                    _tmpGoalStreak = _stmt.getLong(_columnIndexOfGoalStreak).toInt()
                                    val _tmpGoalTarget: Int
                                    _tmpGoalTarget = _stmt.getLong(_columnIndexOfGoalTarget).toInt()
                                    val _tmpAverageSteps: Float
                                    // The column is read as a double and narrowed to Float, so
                                    // digits beyond Float precision are lost.
                                    _tmpAverageSteps = _stmt.getDouble(_columnIndexOfAverageSteps).toFloat()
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
                                    _result = com.daltedex.stepup.database.userhistory.HistoryMetaEntity(_tmpId,_tmpGoalStreak,_tmpGoalTarget,_tmpAverageSteps,_tmpBestDayIso,_tmpBestDaySteps,_tmpBestWeekStartIso,_tmpBestWeekEndIso,_tmpBestWeekSteps,_tmpLastUpdatedMillis)
                                } else {
                                    _result = null
                                }
                                return _result
                } finally {
                    _stmt.close()
                }
            }
            20 -> {
                // Returns every history_day row, ordered by dateIso text in descending order. An
                // empty table gives an empty list.
                val _stmt = (p1 as SQLiteConnection).prepare("SELECT `history_day`.`dateIso` AS `dateIso`, `history_day`.`steps` AS `steps`, `history_day`.`distance` AS `distance`, `history_day`.`floors` AS `floors`, `history_day`.`weekStartIso` AS `weekStartIso` FROM history_day ORDER BY dateIso DESC")
                try {
                                val _columnIndexOfDateIso = 0
                                val _columnIndexOfSteps = 1
                                val _columnIndexOfDistance = 2
                                val _columnIndexOfFloors = 3
                                val _columnIndexOfWeekStartIso = 4
                                val _result: ArrayList<com.daltedex.stepup.database.userhistory.HistoryDayEntity> = arrayListOf()
                                // Each step moves to the next row. dateIso, steps and weekStartIso
                                // are read directly, while distance and floors become null for
                                // NULL columns.
                                while (_stmt.step()) {
                                    val _item: com.daltedex.stepup.database.userhistory.HistoryDayEntity
                                    val _tmpDateIso: String
                                    _tmpDateIso = _stmt.getText(_columnIndexOfDateIso)
                                    val _tmpSteps: Int
                                    // Counts are read as Long and cut to Int with toInt, which
                                    // keeps only the low 32 bits of larger values.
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
                                    _tmpWeekStartIso = _stmt.getText(_columnIndexOfWeekStartIso)
                                    _item = com.daltedex.stepup.database.userhistory.HistoryDayEntity(_tmpDateIso,_tmpSteps,_tmpDistance,_tmpFloors,_tmpWeekStartIso)
                                    _result.add(_item)
                                }
                                return _result
                } finally {
                    _stmt.close()
                }
            }
            21 -> {
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM history_meta")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            // Converts the stats bean with toRecapMonthlyStats and wraps the result in
            // Result.success. Kind 26 wraps the list argument the same way.
            22 -> { return Result.success((p1 as RecapMonthlyStatsData).toRecapMonthlyStats()) }
            // Kind 23 ignores its argument and returns Unit, the same as the else branch does for
            // any kind not listed.
            23 -> { return Unit }
            // The cast is to Exception, not Throwable, so a Throwable that is not an Exception,
            // such as an Error, throws ClassCastException here.
            25 -> { recordException(LoggingTag.IAR, p1 as Exception, "In-app review launch failed", true, null); return Unit }
            26 -> { return Result.success(p1 as List<*>) }
            else -> { return Unit }
        }
    }
}
