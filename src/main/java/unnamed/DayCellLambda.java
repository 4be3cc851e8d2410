/*
 * Stores the date, the number and the four flags of one day cell so that invoke can repeat the
 * VDaycellKt.DayCell call with a Composer given at run time.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.history.VDaycellKt;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DayCellLambda implements Function2 {
    public final LocalDate date;
    public final int value;
    public final boolean selected;
    public final boolean today;
    public final boolean enabled;
    public final boolean highlighted;

    public DayCellLambda(final LocalDate date, final int value, final boolean selected, final boolean today, final boolean enabled, final boolean highlighted, final int changed) {
        this.date = date;
        this.value = value;
        this.selected = selected;
        this.today = today;
        this.enabled = enabled;
        this.highlighted = highlighted;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer)o2).intValue();
        // The flag word is the constant 1, so only bit 0 is set on every run.
        VDaycellKt.DayCell(this.date, this.value, this.selected, this.today, this.enabled, this.highlighted, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
