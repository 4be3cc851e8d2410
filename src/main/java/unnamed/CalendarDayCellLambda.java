/*
 * Captures the date, day number, selection, settings, size, text style and color of one
 * CalendarDayCell call and replays them with the Composer passed to invoke, returning Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.daltedex.stepup.recap.sharing.CalendarSettings;
import com.daltedex.stepup.recap.sharing.SharingCalendarDayCellKt;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CalendarDayCellLambda implements Function2 {
    public final boolean selected;
    public final float size;
    public final CalendarSettings settings;

    /**
     * Passed through as an int to CalendarDayCell.
     */
    public final int color;
    public final TextStyle textStyle;
    public final int dayNumber;
    public final LocalDate date;

    /**
     * Parameter order matches CalendarDayCell's argument order, which is also the order invoke
     * uses.
     */
    public CalendarDayCellLambda(LocalDate localDate, int dayNumber, boolean selected, CalendarSettings calendarSettings, float size, TextStyle textStyle, int color, int flags) {
        this.date = localDate;
        this.dayNumber = dayNumber;
        this.selected = selected;
        this.settings = calendarSettings;
        this.size = size;
        this.textStyle = textStyle;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Flags are always updateChangedFlags(1), whatever the Integer argument holds; that
        // argument is only unboxed, so null throws NullPointerException.
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        SharingCalendarDayCellKt.CalendarDayCell(this.date, this.dayNumber, this.selected, this.settings, this.size, this.textStyle, this.color, composer, a);
        return Unit.INSTANCE;
    }
}
