/*
 * Holds every argument of one SharingMonthCalendarComposeKt.MonthCalendarContent call, including
 * its two changed-flag words. It makes that same call each time it is invoked with a Composer and
 * an Integer. Fields are passed through in constructor order. Nothing is copied or checked, so the
 * List and Set handed on are the instances the constructor received.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;

import com.daltedex.stepup.recap.sharing.CalendarGridSize;
import com.daltedex.stepup.recap.sharing.SharingMonthCalendarComposeKt;

import java.time.YearMonth;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SharingMonthCalendarComposable2 implements Function2 {

    public final List itemList;
    public final Set itemSet;
    public final YearMonth yearMonth;
    public final int number;
    public final Color color;
    public final boolean flag;
    public final long firstPackedValue;
    public final long secondPackedValue;
    public final int secondNumber;
    public final CalendarGridSize gridSize;
    /**
     * First flags word: invoke sets its lowest bit before updateChangedFlags, while changed1 goes
     * through unaltered. Example: changed 4 and changed1 0 become updateChangedFlags(5) and
     * updateChangedFlags(0).
     */
    public final int changed;
    public final int changed1;

    public SharingMonthCalendarComposable2(List itemList, Set itemSet, YearMonth yearMonth, int number, Color color, boolean flag, long firstPackedValue, long secondPackedValue, int secondNumber, CalendarGridSize gridSize, int changed, int changed1) {
        this.itemList = itemList;
        this.itemSet = itemSet;
        this.yearMonth = yearMonth;
        this.number = number;
        this.color = color;
        this.flag = flag;
        this.firstPackedValue = firstPackedValue;
        this.secondPackedValue = secondPackedValue;
        this.secondNumber = secondNumber;
        this.gridSize = gridSize;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A null second argument fails the getClass() check below, and a non-Integer one fails its
        // cast, before the calendar call is made.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        SharingMonthCalendarComposeKt.MonthCalendarContent(this.itemList, this.itemSet, this.yearMonth, this.number, this.color, this.flag, this.firstPackedValue, this.secondPackedValue, this.secondNumber, this.gridSize, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
