/*
 * Stores recap_year_stats rows looked up by year, each holding three optional regional rankings
 * flattened into twelve columns, four per region. The insert adapter built in init writes those
 * columns, and getByYear reads them back into the same nested objects. Both sides follow one rule:
 * a region whose four columns are all NULL counts as an absent region. Reads use a read-only
 * connection, writes use a writable one inside a transaction, and every statement is closed in
 * finally.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.RecapYearStatsEntity
import com.daltedex.stepup.network.beans.RecapYearStatsData
import com.daltedex.stepup.network.beans.RegionRankStatData

@Suppress("ktlint:standard:property-naming", "ktlint:standard:max-line-length", "ktlint:standard:filename")
@SuppressWarnings("consistency")
public class RecapYearStatsDao_Impl(
    __db: RoomDatabase,
) : RecapYearStatsDao {
    /**
     * The database every statement here runs on; it is set once in init.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and used by insert and insertEntities. Its INSERT OR REPLACE removes a
     * row that conflicts on a unique or primary key constraint and inserts the new one, instead of
     * failing.
     */
    private val __insertionAdapterOfRecapYearStatsEntity: EntityInsertAdapter<RecapYearStatsEntity>

    init {
        this.__db = __db
        this.__insertionAdapterOfRecapYearStatsEntity =
            object : EntityInsertAdapter<RecapYearStatsEntity>() {
                // There are thirteen columns: year at 1, then global at 2 to 5, country at 6 to 9
                // and city at 10 to 13, each region in the order rank, count, percentile, name.
                protected override fun createQuery(): String = "INSERT OR REPLACE INTO `recap_year_stats` (`year`,`global_rank`,`global_count`,`global_percentile`,`global_name`,`country_rank`,`country_count`,`country_percentile`,`country_name`,`city_rank`,`city_count`,`city_percentile`,`city_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: RecapYearStatsEntity,
                ) {
                    // year is an Int stored through bindLong, matching the integer bind that
                    // getByYear uses for lookups.
                    statement.bindLong(1, entity.year.toLong())
                    val _recapYearStatsData: RecapYearStatsData = entity.recapYearStatsData
                    // When the global region is present, each of its fields is bound separately,
                    // so a null field becomes NULL while the others keep their values.
                    val _tmpGlobal: RegionRankStatData? = _recapYearStatsData.global
                    if (_tmpGlobal != null) {
                        val _tmpRank: Int? = _tmpGlobal.rank
                        if (_tmpRank == null) {
                            statement.bindNull(2)
                        } else {
                            statement.bindLong(2, _tmpRank.toLong())
                        }
                        val _tmpCount: Int? = _tmpGlobal.count
                        if (_tmpCount == null) {
                            statement.bindNull(3)
                        } else {
                            statement.bindLong(3, _tmpCount.toLong())
                        }
                        val _tmpPercentile: Double? = _tmpGlobal.percentile
                        if (_tmpPercentile == null) {
                            statement.bindNull(4)
                        } else {
                            statement.bindDouble(4, _tmpPercentile)
                        }
                        val _tmpName: String? = _tmpGlobal.name
                        if (_tmpName == null) {
                            statement.bindNull(5)
                        } else {
                            statement.bindText(5, _tmpName)
                        }
                    } else {
                        // An absent region writes NULL into all four of its columns; getByYear
                        // turns four NULLs back into a null region.
                        statement.bindNull(2)
                        statement.bindNull(3)
                        statement.bindNull(4)
                        statement.bindNull(5)
                    }
                    // Country follows the same pattern at placeholders 6 to 9.
                    val _tmpCountry: RegionRankStatData? = _recapYearStatsData.country
                    if (_tmpCountry != null) {
                        val _tmpRank_1: Int? = _tmpCountry.rank
                        if (_tmpRank_1 == null) {
                            statement.bindNull(6)
                        } else {
                            statement.bindLong(6, _tmpRank_1.toLong())
                        }
                        val _tmpCount_1: Int? = _tmpCountry.count
                        if (_tmpCount_1 == null) {
                            statement.bindNull(7)
                        } else {
                            statement.bindLong(7, _tmpCount_1.toLong())
                        }
                        val _tmpPercentile_1: Double? = _tmpCountry.percentile
                        if (_tmpPercentile_1 == null) {
                            statement.bindNull(8)
                        } else {
                            statement.bindDouble(8, _tmpPercentile_1)
                        }
                        val _tmpName_1: String? = _tmpCountry.name
                        if (_tmpName_1 == null) {
                            statement.bindNull(9)
                        } else {
                            statement.bindText(9, _tmpName_1)
                        }
                    } else {
                        statement.bindNull(6)
                        statement.bindNull(7)
                        statement.bindNull(8)
                        statement.bindNull(9)
                    }
                    // City uses placeholders 10 to 13, the last ones in the statement.
                    val _tmpCity: RegionRankStatData? = _recapYearStatsData.city
                    if (_tmpCity != null) {
                        val _tmpRank_2: Int? = _tmpCity.rank
                        if (_tmpRank_2 == null) {
                            statement.bindNull(10)
                        } else {
                            statement.bindLong(10, _tmpRank_2.toLong())
                        }
                        val _tmpCount_2: Int? = _tmpCity.count
                        if (_tmpCount_2 == null) {
                            statement.bindNull(11)
                        } else {
                            statement.bindLong(11, _tmpCount_2.toLong())
                        }
                        val _tmpPercentile_2: Double? = _tmpCity.percentile
                        if (_tmpPercentile_2 == null) {
                            statement.bindNull(12)
                        } else {
                            statement.bindDouble(12, _tmpPercentile_2)
                        }
                        val _tmpName_2: String? = _tmpCity.name
                        if (_tmpName_2 == null) {
                            statement.bindNull(13)
                        } else {
                            statement.bindText(13, _tmpName_2)
                        }
                    } else {
                        statement.bindNull(10)
                        statement.bindNull(11)
                        statement.bindNull(12)
                        statement.bindNull(13)
                    }
                }
            }
    }

    /**
     * Inserts all entities in one transaction and returns one row id per entity, in the order
     * given.
     */
    override suspend fun insert(vararg entities: RecapYearStatsEntity): List<Long> =
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            __insertionAdapterOfRecapYearStatsEntity.insertAndReturnIdsList(_connection, entities)
        }

    /**
     * Reads the row for one year, or null; it uses a read-only connection without a transaction.
     */
    override suspend fun getByYear(year: Int): RecapYearStatsEntity? {
        val _sql: String = "SELECT * FROM recap_year_stats WHERE year = ? LIMIT 1"
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex_1: Int = 1
                // year is bound as an integer, the same way the adapter stores it.
                _stmt.bindLong(_argIndex_1, year.toLong())
                // All thirteen column indexes are resolved before step; a missing column makes
                // getColumnIndexOrThrow throw even when no row exists.
                val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
                val _columnIndexOfGlobalRank: Int = getColumnIndexOrThrow(_stmt, "global_rank")
                val _columnIndexOfGlobalCount: Int = getColumnIndexOrThrow(_stmt, "global_count")
                val _columnIndexOfGlobalPercentile: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "global_percentile",
                    )
                val _columnIndexOfGlobalName: Int = getColumnIndexOrThrow(_stmt, "global_name")
                val _columnIndexOfCountryRank: Int = getColumnIndexOrThrow(_stmt, "country_rank")
                val _columnIndexOfCountryCount: Int = getColumnIndexOrThrow(_stmt, "country_count")
                val _columnIndexOfCountryPercentile: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "country_percentile",
                    )
                val _columnIndexOfCountryName: Int = getColumnIndexOrThrow(_stmt, "country_name")
                val _columnIndexOfCityRank: Int = getColumnIndexOrThrow(_stmt, "city_rank")
                val _columnIndexOfCityCount: Int = getColumnIndexOrThrow(_stmt, "city_count")
                val _columnIndexOfCityPercentile: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "city_percentile",
                    )
                val _columnIndexOfCityName: Int = getColumnIndexOrThrow(_stmt, "city_name")
                // Stays null when no row has the requested year.
                val _result: RecapYearStatsEntity?
                if (_stmt.step()) {
                    val _tmpYear: Int
                    _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
                    val _tmpRecapYearStatsData: RecapYearStatsData
                    // A region is rebuilt only when at least one of its four columns is non-NULL.
                    // Example: global_rank 12 with the other three NULL gives a RegionRankStatData
                    // with rank 12 and the other fields null, while four NULLs give null.
                    val _tmpGlobal: RegionRankStatData?
                    if (_stmt.isNull(_columnIndexOfGlobalRank) &&
                        _stmt.isNull(_columnIndexOfGlobalCount) &&
                        _stmt.isNull(_columnIndexOfGlobalPercentile) &&
                        _stmt.isNull(_columnIndexOfGlobalName)
                    ) {
                        // So a region saved with all four fields null reads back as a null region,
                        // not as an object with null fields.
                        _tmpGlobal = null
                    } else {
                        val _tmpRank: Int?
                        if (_stmt.isNull(_columnIndexOfGlobalRank)) {
                            _tmpRank = null
                        } else {
                            // rank and count come back through getLong and toInt; values that were
                            // bound from an Int always fit.
                            _tmpRank = _stmt.getLong(_columnIndexOfGlobalRank).toInt()
                        }
                        val _tmpCount: Int?
                        if (_stmt.isNull(_columnIndexOfGlobalCount)) {
                            _tmpCount = null
                        } else {
                            _tmpCount = _stmt.getLong(_columnIndexOfGlobalCount).toInt()
                        }
                        val _tmpPercentile: Double?
                        if (_stmt.isNull(_columnIndexOfGlobalPercentile)) {
                            _tmpPercentile = null
                        } else {
                            // percentile is read as a double, matching bindDouble on write.
                            _tmpPercentile = _stmt.getDouble(_columnIndexOfGlobalPercentile)
                        }
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfGlobalName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfGlobalName)
                        }
                        _tmpGlobal =
                            RegionRankStatData(
                                rank = _tmpRank,
                                count = _tmpCount,
                                percentile = _tmpPercentile,
                                name = _tmpName,
                            )
                    }
                    // Country uses the same all-NULL test on its own four columns, independent of
                    // the global result.
                    val _tmpCountry: RegionRankStatData?
                    if (_stmt.isNull(_columnIndexOfCountryRank) &&
                        _stmt.isNull(_columnIndexOfCountryCount) &&
                        _stmt.isNull(_columnIndexOfCountryPercentile) &&
                        _stmt.isNull(_columnIndexOfCountryName)
                    ) {
                        _tmpCountry = null
                    } else {
                        val _tmpRank_1: Int?
                        if (_stmt.isNull(_columnIndexOfCountryRank)) {
                            _tmpRank_1 = null
                        } else {
                            _tmpRank_1 = _stmt.getLong(_columnIndexOfCountryRank).toInt()
                        }
                        val _tmpCount_1: Int?
                        if (_stmt.isNull(_columnIndexOfCountryCount)) {
                            _tmpCount_1 = null
                        } else {
                            _tmpCount_1 = _stmt.getLong(_columnIndexOfCountryCount).toInt()
                        }
                        val _tmpPercentile_1: Double?
                        if (_stmt.isNull(_columnIndexOfCountryPercentile)) {
                            _tmpPercentile_1 = null
                        } else {
                            _tmpPercentile_1 = _stmt.getDouble(_columnIndexOfCountryPercentile)
                        }
                        val _tmpName_1: String?
                        if (_stmt.isNull(_columnIndexOfCountryName)) {
                            _tmpName_1 = null
                        } else {
                            _tmpName_1 = _stmt.getText(_columnIndexOfCountryName)
                        }
                        _tmpCountry =
                            RegionRankStatData(
                                rank = _tmpRank_1,
                                count = _tmpCount_1,
                                percentile = _tmpPercentile_1,
                                name = _tmpName_1,
                            )
                    }
                    // City is decided the same way, so a row can have a city region and no global
                    // region.
                    val _tmpCity: RegionRankStatData?
                    if (_stmt.isNull(_columnIndexOfCityRank) &&
                        _stmt.isNull(_columnIndexOfCityCount) &&
                        _stmt.isNull(_columnIndexOfCityPercentile) &&
                        _stmt.isNull(_columnIndexOfCityName)
                    ) {
                        _tmpCity = null
                    } else {
                        val _tmpRank_2: Int?
                        if (_stmt.isNull(_columnIndexOfCityRank)) {
                            _tmpRank_2 = null
                        } else {
                            _tmpRank_2 = _stmt.getLong(_columnIndexOfCityRank).toInt()
                        }
                        val _tmpCount_2: Int?
                        if (_stmt.isNull(_columnIndexOfCityCount)) {
                            _tmpCount_2 = null
                        } else {
                            _tmpCount_2 = _stmt.getLong(_columnIndexOfCityCount).toInt()
                        }
                        val _tmpPercentile_2: Double?
                        if (_stmt.isNull(_columnIndexOfCityPercentile)) {
                            _tmpPercentile_2 = null
                        } else {
                            _tmpPercentile_2 = _stmt.getDouble(_columnIndexOfCityPercentile)
                        }
                        val _tmpName_2: String?
                        if (_stmt.isNull(_columnIndexOfCityName)) {
                            _tmpName_2 = null
                        } else {
                            _tmpName_2 = _stmt.getText(_columnIndexOfCityName)
                        }
                        _tmpCity =
                            RegionRankStatData(
                                rank = _tmpRank_2,
                                count = _tmpCount_2,
                                percentile = _tmpPercentile_2,
                                name = _tmpName_2,
                            )
                    }
                    // The three regions are regrouped into one RecapYearStatsData, which is then
                    // wrapped together with the year.
                    _tmpRecapYearStatsData =
                        RecapYearStatsData(
                            global = _tmpGlobal,
                            country = _tmpCountry,
                            city = _tmpCity,
                        )
                    _result =
                        RecapYearStatsEntity(
                            year = _tmpYear,
                            recapYearStatsData = _tmpRecapYearStatsData,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally keeps an exception during mapping from leaving the statement
                // open.
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row of the table; one step runs the DELETE.
     */
    override suspend fun deleteAll() {
        val _sql: String = "DELETE FROM recap_year_stats"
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
     * Uses the same INSERT OR REPLACE as insert but returns no row ids; an empty list writes
     * nothing.
     */
    public override suspend fun insertEntities(entities: List<RecapYearStatsEntity>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertionAdapterOfRecapYearStatsEntity.insert(_connection, entities)
        }

    /**
     * Creates a new year-keyed delete adapter on each call and returns the total number of rows
     * removed; an entity whose year has no row adds 0.
     */
    override suspend fun deleteEntities(vararg entities: RecapYearStatsEntity): Int =
        performSuspending(__db, false, true) { _connection ->
            RecapYearStatsDaoImpl2().handleMultiple(_connection, entities)
        }


    companion object
}
