/*
 * Stores the arguments of one monthHeader call so Compose can run it again with a new Composer.
 * The incoming flags in p2 are unboxed but dropped. Instead, the changed flags are built from
 * calendarInternalCardHeight with bit 0 set.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.recap.sharing.MonthHeaderKt;

import java.time.YearMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes the month header with its captured arguments.
public final class MonthHeaderComposable implements Function2 {
    public final YearMonth yearMonth;
    public final int card;
    public final int cardCornerRadius;
    public final long dayLabel;
    public final long calendarDayBackground;
    /**
     * Despite its name, this value is used only as the base for the changed flags passed to
     * monthHeader. It is never passed as a height.
     */
    public final int calendarInternalCardHeight;

    public MonthHeaderComposable(YearMonth yearMonth, int card, int cardCornerRadius, long dayLabel,
            long calendarDayBackground, int calendarInternalCardHeight) {
        this.yearMonth = yearMonth;
        this.card = card;
        this.cardCornerRadius = cardCornerRadius;
        this.dayLabel = dayLabel;
        this.calendarDayBackground = calendarDayBackground;
        this.calendarInternalCardHeight = calendarInternalCardHeight;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // OR-ing with 0x1 sets the low bit before updateChangedFlags. For example, a stored 6
        // becomes 7, and a stored 7 stays 7.
        MonthHeaderKt.monthHeader(this.yearMonth, this.card, this.cardCornerRadius, this.dayLabel, this.calendarDayBackground, composer, RecomposeScopeImplKt.updateChangedFlags(this.calendarInternalCardHeight | 0x1));
        return Unit.INSTANCE;
    }
}
