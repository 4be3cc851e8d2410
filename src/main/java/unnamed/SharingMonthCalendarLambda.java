/*
 * Recomposition callback that calls SharingMonthCalendar with the arguments captured at
 * construction: a month's days, the selected days, the month, the first day of the week, a start
 * and end millisecond pair, the row count and the grid size. The incoming integer flags are
 * unboxed and otherwise ignored. The change flags it passes on are built from a fixed constant, so
 * every invocation passes the same value.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.recap.sharing.CalendarGridSize;
import com.daltedex.stepup.recap.sharing.SharingMonthCalendarComposeKt;

import java.time.YearMonth;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SharingMonthCalendarLambda implements Function2 {
    /**
     * days and selectedDays hold the caller's own collections, so any changes the caller makes
     * after construction are seen when invoke runs.
     */
    public final List days;
    public final Set selectedDays;
    public final YearMonth month;
    public final int firstDayOfWeek;
    public final long milestoneStartMillis;
    public final long milestoneEndMillis;
    public final int rowCount;
    public final CalendarGridSize gridSize;

    public SharingMonthCalendarLambda(
            List list,
            Set set,
            YearMonth yearMonth,
            int i,
            long j,
            long j2,
            int i2,
            CalendarGridSize calendarGridSize,
            int i3) {
        this.days = list;
        this.selectedDays = set;
        this.month = yearMonth;
        this.firstDayOfWeek = i;
        this.milestoneStartMillis = j;
        this.milestoneEndMillis = j2;
        this.rowCount = i2;
        this.gridSize = calendarGridSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The constant is used as is rather than being derived from the caller's flags, unlike the
        // other callbacks that set bit 0 on a stored value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(817913857);
        SharingMonthCalendarComposeKt.SharingMonthCalendar(
                this.days,
                this.selectedDays,
                this.month,
                this.firstDayOfWeek,
                this.milestoneStartMillis,
                this.milestoneEndMillis,
                this.rowCount,
                this.gridSize,
                composer,
                changed);
        return Unit.INSTANCE;
    }
}
