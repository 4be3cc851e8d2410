/*
 * Serves four unrelated four-argument callbacks chosen by kind, each using the captured payload
 * differently. Kind 0 creates a framework SQLite cursor after binding a SupportSQLiteQuery's
 * arguments. Kind 1 renders one page of the history pager from a HistoryUiState, kind 2 stores a
 * crop rectangle on a RecapActivity, and any other kind renders one grid cell sized from a
 * CalendarGridSize. The payload type must match the kind, or the cast at the top of the branch
 * throws ClassCastException.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import com.daltedex.stepup.activities.history.GenericBarListKt;
import com.daltedex.stepup.activities.history.HistoryUiState;
import com.daltedex.stepup.activities.history.StepUpCalendarUiState;
import com.daltedex.stepup.activities.history.StepUpCalendarViewComposeKt;
import com.daltedex.stepup.recap.sharing.CalendarGridSize;
import com.daltedex.stepup.recap.ui.RecapActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class CursorOrCalendarContent implements Function4 {
    /**
     * Selects the invoke branch; it is set at construction together with the payload whose type it
     * implies.
     */
    public final int kind;
    public final Object payload;

    public CursorOrCalendarContent(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                SupportSQLiteQuery supportQuery = (SupportSQLiteQuery) payload;
                // The arguments arrive in the framework cursor-factory order: database, driver,
                // edit table, query.
                SQLiteDatabase database = (SQLiteDatabase) obj;
                SQLiteCursorDriver driver = (SQLiteCursorDriver) obj2;
                String editTable = (String) obj3;
                SQLiteQuery query = (SQLiteQuery) obj4;
                String[] frameworkStrings = FrameworkSQLiteDatabase.b;
                // Binding has to happen before the cursor is created so that the query carries the
                // support query's arguments when it runs; requireNonNull throws
                // NullPointerException if the query is null.
                supportQuery.bindTo(new FrameworkSQLiteProgram(Objects.requireNonNull(query)));
                return new SQLiteCursor(driver, editTable, query);
            case 1:
                HistoryUiState uiState = (HistoryUiState) payload;
                PagerScope horizontalPager = (PagerScope) obj;
                int intValue = ((Integer) obj2).intValue();
                Composer composeComposer = (Composer) obj3;
                int intValue2 = ((Integer) obj4).intValue();
                horizontalPager.getClass();
                // Bits 16 and 32 describe the page argument; when neither is set its change state
                // is unknown, so the composer is asked and records 32 if the page changed or 16 if
                // it did not.
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composeComposer.changed(intValue) ? 32 : 16;
                }
                // The body is skipped only when the masked flags equal 144, that is, page
                // unchanged, bit 128 set and force bit 1 clear; a mask of 144 skips, while 160
                // (page changed) masks to 128 and runs.
                if (composeComposer.shouldExecute((intValue2 & 145) != 144, intValue2 & 1)) {
                    // Page 0 is the day list, 1 the week list, 2 the month list and 3 the
                    // calendar; each branch sits in its own replace group with a distinct key, so
                    // the composer can tell the pages apart.
                    switch (intValue) {
                        case 0:
                            composeComposer.startReplaceGroup(-866620934);
                            GenericBarListKt.GenericBarList(uiState.getDayViewData(), uiState.getAggregationMode(), true, composeComposer, 384, 0);
                            composeComposer.endReplaceGroup();
                            break;
                        case 1:
                            composeComposer.startReplaceGroup(-866616982);
                            GenericBarListKt.GenericBarList(uiState.getWeekViewData(), uiState.getAggregationMode(), false, composeComposer, 0, 4);
                            composeComposer.endReplaceGroup();
                            break;
                        case 2:
                            composeComposer.startReplaceGroup(-866613525);
                            GenericBarListKt.GenericBarList(uiState.getMonthViewData(), uiState.getAggregationMode(), false, composeComposer, 0, 4);
                            composeComposer.endReplaceGroup();
                            break;
                        case 3:
                            composeComposer.startReplaceGroup(-1095100332);
                            StepUpCalendarUiState calendarUiState = uiState.getCalendarUiState();
                            // The calendar view appears only when a calendar state exists and
                            // holds at least one month; otherwise an empty group keeps the group
                            // structure the same shape.
                            if (calendarUiState != null && !calendarUiState.getMonthUiStateList().isEmpty()) {
                                composeComposer.startReplaceGroup(-1094935722);
                                StepUpCalendarViewComposeKt.StepUpCalendarViewCompose(calendarUiState, null, composeComposer, 0);
                                composeComposer.endReplaceGroup();
                            } else {
                                composeComposer.startReplaceGroup(-1094824246);
                                composeComposer.endReplaceGroup();
                            }
                            composeComposer.endReplaceGroup();
                            break;
                        default:
                            // Page indices past 3 render nothing but still open and close a group.
                            composeComposer.startReplaceGroup(-1094784566);
                            composeComposer.endReplaceGroup();
                            break;
                    }
                } else {
                    composeComposer.skipToGroupEnd();
                }
                return unit;
            case 2:
                RecapActivity activity = (RecapActivity) payload;
                float floatValue = ((Float) obj).floatValue();
                float floatValue2 = ((Float) obj2).floatValue();
                float floatValue3 = ((Float) obj3).floatValue();
                float floatValue4 = ((Float) obj4).floatValue();
                // The four floats arrive in left, top, right, bottom order and overwrite the
                // activity's crop fields directly.
                activity.cropLeft = floatValue;
                activity.cropTop = floatValue2;
                activity.cropRight = floatValue3;
                activity.cropBottom = floatValue4;
                return unit;
            default:
                CalendarGridSize grid = (CalendarGridSize) payload;
                LazyGridItemScope items = (LazyGridItemScope) obj;
                ((Integer) obj2).intValue();
                Composer composeComposer2 = (Composer) obj3;
                int intValue3 = ((Integer) obj4).intValue();
                items.getClass();
                // Skips when the bits selected by 129 equal 128, that is, bit 128 set and force
                // bit 1 clear; otherwise grid.cellHeight goes to SizeKt.h on the base Modifier and
                // the result goes to BoxKt.a.
                if (composeComposer2.shouldExecute((intValue3 & 129) != 128, intValue3 & 1)) {
                    BoxKt.a(SizeKt.h(Modifier.Companion, grid.cellHeight), composeComposer2, 0);
                } else {
                    composeComposer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
