/*
 * Holds four unrelated one-argument operations selected by kind, all parameterized by the captured
 * int index. The default branch queries recap_year_stats with index as the year and maps at most
 * one row into a RecapYearStatsEntity. Kind 2 computes an index offset for a staggered grid item,
 * kind 1 requests nested prefetches starting at index, and kind 0 always throws. Every branch runs
 * inside one try, so any Throwable, checked or not, leaves through sneakyThrow unchanged.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureResult;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureResultKt;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.daltedex.stepup.database.entity.RecapYearStatsEntity;
import com.daltedex.stepup.network.beans.RecapYearStatsData;
import com.daltedex.stepup.network.beans.RegionRankStatData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecapYearStatsQuery implements Function1 {
    /**
     * Its meaning depends on kind: the queried year in the default branch, the base position in
     * kinds 1 and 2, and the reported position in kind 0.
     */
    public final int index;
    public final int kind;

    @Override
    public final Object invoke(final Object o) {
        try {
            final int kind = this.kind;
            final int index = this.index;
            switch (kind) {
                // Any kind other than 0, 1 or 2 runs the query, so a caller of the (index, kind)
                // constructor must pass a kind outside that range to reach it.
                default: {
                    final SQLiteConnection sqLiteConnection = (SQLiteConnection)o;
                    sqLiteConnection.getClass();
                    // The query's single ? is in the WHERE year clause; index is handed to G at
                    // position 1 before any row is touched.
                    final SQLiteStatement statement = sqLiteConnection.P1("SELECT * FROM recap_year_stats WHERE year = ?");
                    try {
                        statement.G(1, (long)index);
                        // The ints returned by SQLiteStatementUtil.c are used below as column
                        // positions for isNull, getLong, getDouble and u1, so each name must match
                        // a column of recap_year_stats.
                        final int yearColumn = SQLiteStatementUtil.c(statement, "year");
                        final int globalRankColumn = SQLiteStatementUtil.c(statement, "global_rank");
                        final int globalCountColumn = SQLiteStatementUtil.c(statement, "global_count");
                        final int globalPercentileColumn = SQLiteStatementUtil.c(statement, "global_percentile");
                        final int globalNameColumn = SQLiteStatementUtil.c(statement, "global_name");
                        final int countryRankColumn = SQLiteStatementUtil.c(statement, "country_rank");
                        final int countryCountColumn = SQLiteStatementUtil.c(statement, "country_count");
                        final int countryPercentileColumn = SQLiteStatementUtil.c(statement, "country_percentile");
                        final int countryNameColumn = SQLiteStatementUtil.c(statement, "country_name");
                        final int cityRankColumn = SQLiteStatementUtil.c(statement, "city_rank");
                        final int cityCountColumn = SQLiteStatementUtil.c(statement, "city_count");
                        final int cityPercentileColumn = SQLiteStatementUtil.c(statement, "city_percentile");
                        final int cityNameColumn = SQLiteStatementUtil.c(statement, "city_name");
                        RecapYearStatsEntity recapYearStatsEntity;
                        // L1 is called only once, so at most one row is mapped even if several
                        // rows share the year; when it returns false, the result is null.
                        if (statement.L1()) {
                            // Integer columns are read as long and narrowed with an int cast, so a
                            // stored value outside the int range wraps instead of failing.
                            final int year = (int)statement.getLong(yearColumn);
                            RegionRankStatData globalStats;
                            // A region object is built only when at least one of its four columns
                            // is non-null; if all four are NULL, the region stays null. For
                            // example, a row with only global_name set yields
                            // RegionRankStatData(null, null, null, name) for global.
                            if (!statement.isNull(globalRankColumn) || !statement.isNull(globalCountColumn) || !statement.isNull(globalPercentileColumn) || !statement.isNull(globalNameColumn)) {
                                Integer globalRank;
                                // Each field is checked for NULL on its own, so a missing rank,
                                // count, percentile or name becomes a null field while the others
                                // keep their values.
                                if (statement.isNull(globalRankColumn)) {
                                    globalRank = null;
                                }
                                else {
                                    globalRank = (int)statement.getLong(globalRankColumn);
                                }
                                Integer globalCount;
                                if (statement.isNull(globalCountColumn)) {
                                    globalCount = null;
                                }
                                else {
                                    globalCount = (int)statement.getLong(globalCountColumn);
                                }
                                Double globalPercentile;
                                if (statement.isNull(globalPercentileColumn)) {
                                    globalPercentile = null;
                                }
                                else {
                                    globalPercentile = statement.getDouble(globalPercentileColumn);
                                }
                                String globalName;
                                if (statement.isNull(globalNameColumn)) {
                                    globalName = null;
                                }
                                else {
                                    globalName = statement.u1(globalNameColumn);
                                }
                                globalStats = new RegionRankStatData(globalRank, globalCount, globalPercentile, globalName);
                            }
                            else {
                                globalStats = null;
                            }
                            RegionRankStatData countryStats;
                            // Applies the same rule as the global group to the four country
                            // columns.
                            if (!statement.isNull(countryRankColumn) || !statement.isNull(countryCountColumn) || !statement.isNull(countryPercentileColumn) || !statement.isNull(countryNameColumn)) {
                                Integer countryRank;
                                if (statement.isNull(countryRankColumn)) {
                                    countryRank = null;
                                }
                                else {
                                    countryRank = (int)statement.getLong(countryRankColumn);
                                }
                                Integer countryCount;
                                if (statement.isNull(countryCountColumn)) {
                                    countryCount = null;
                                }
                                else {
                                    countryCount = (int)statement.getLong(countryCountColumn);
                                }
                                Double countryPercentile;
                                if (statement.isNull(countryPercentileColumn)) {
                                    countryPercentile = null;
                                }
                                else {
                                    countryPercentile = statement.getDouble(countryPercentileColumn);
                                }
                                String countryName;
                                if (statement.isNull(countryNameColumn)) {
                                    countryName = null;
                                }
                                else {
                                    countryName = statement.u1(countryNameColumn);
                                }
                                countryStats = new RegionRankStatData(countryRank, countryCount, countryPercentile, countryName);
                            }
                            else {
                                countryStats = null;
                            }
                            RegionRankStatData cityStats;
                            // Applies the same rule to the city columns; the three groups are
                            // independent, so any mix of null and non-null regions can result.
                            if (!statement.isNull(cityRankColumn) || !statement.isNull(cityCountColumn) || !statement.isNull(cityPercentileColumn) || !statement.isNull(cityNameColumn)) {
                                Integer cityRank;
                                if (statement.isNull(cityRankColumn)) {
                                    cityRank = null;
                                }
                                else {
                                    cityRank = (int)statement.getLong(cityRankColumn);
                                }
                                Integer cityCount;
                                if (statement.isNull(cityCountColumn)) {
                                    cityCount = null;
                                }
                                else {
                                    cityCount = (int)statement.getLong(cityCountColumn);
                                }
                                Double cityPercentile;
                                if (statement.isNull(cityPercentileColumn)) {
                                    cityPercentile = null;
                                }
                                else {
                                    cityPercentile = statement.getDouble(cityPercentileColumn);
                                }
                                String cityName;
                                if (statement.isNull(cityNameColumn)) {
                                    cityName = null;
                                }
                                else {
                                    cityName = statement.u1(cityNameColumn);
                                }
                                cityStats = new RegionRankStatData(cityRank, cityCount, cityPercentile, cityName);
                            }
                            else {
                                cityStats = null;
                            }
                            // The three region objects go into RecapYearStatsData in global,
                            // country, city order, and the entity pairs that with the year read
                            // from the row rather than with index.
                            final RecapYearStatsData recapYearStatsData = new RecapYearStatsData(globalStats, countryStats, cityStats);
                            recapYearStatsEntity = new RecapYearStatsEntity(recapYearStatsData, year);
                        }
                        else {
                            recapYearStatsEntity = null;
                        }
                        return recapYearStatsEntity;
                    }
                    finally {
                        // Runs whether mapping returns or throws, so the statement is closed
                        // before any exception reaches the catch below.
                        statement.close();
                    }
                }
                case 2: {
                    final LazyStaggeredGridItemInfo lazyStaggeredGridItemInfo = (LazyStaggeredGridItemInfo)o;
                    final LazyStaggeredGridMeasureResult measureResult = LazyStaggeredGridMeasureResultKt.a;
                    // Returns the item's index relative to the captured index: an item at 7 with
                    // index 5 gives 2, and items before index give negative values.
                    return lazyStaggeredGridItemInfo.getIndex() - index;
                }
                case 1: {
                    final NestedPrefetchScope nestedPrefetchScope = (NestedPrefetchScope)o;
                    // The current snapshot, its e() result and Companion.b of it are passed to
                    // Companion.f before any prefetch request. When a() yields null, e() is
                    // skipped and null is passed for the function.
                    final Snapshot snapshot = Snapshot.Companion.a();
                    Function1 function = null;
                    if (snapshot != null) {
                        function = snapshot.e();
                    }
                    Snapshot.Companion.f(snapshot, Snapshot.Companion.b(snapshot), function);
                    // -1 means no explicit nested prefetch count; fall back to two items
                    final int count = nestedPrefetchScope.b() == -1 ? 2 : nestedPrefetchScope.b();
                    // Requests positions index through index + count - 1: with index 10 and b()
                    // returning -1, the calls are a(10) and a(11). A b() of 0, or any negative
                    // value other than -1, makes no calls.
                    for (int i = 0; i < count; ++i) {
                        nestedPrefetchScope.a(i + index);
                    }
                    return Unit.INSTANCE;
                }
                case 0: {
                    ((Integer)o).intValue();
                    // The argument is only unboxed; whatever its value, this branch throws with
                    // index in the message, e.g. "Collection doesn't contain element at index 4."
                    // for index 4.
                    throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + index + ".");
                }
            }
        }
        catch (Throwable thrown) {
            // Rethrows the caught Throwable itself, not a wrapper, so callers see the original
            // type and stack trace.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fixes kind to 1, the nested prefetch branch.
     */
    public RecapYearStatsQuery(final LazyListState lazyListState, final int index) {
        this.kind = 1;
        this.index = index;
    }

    public RecapYearStatsQuery(final int index, final int kind) {
        this.kind = kind;
        this.index = index;
    }

    /**
     * The unchecked cast to T is erased at run time, so any Throwable passes through without a
     * throws clause on invoke. The declared RuntimeException return lets callers write throw
     * before the call, and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
