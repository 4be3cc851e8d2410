/*
 * Replays a WeekdayHeader call with the captured date and modifier when Compose invokes the lambda
 * with a Composer, ignoring the incoming flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.recap.sharing.WeekdayHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeekdayHeaderLambda implements Function2 {

    public final long date;
    public final Modifier modifier;
    public final int changed;

    public WeekdayHeaderLambda(long date, Modifier modifier, int changed) {
        this.date = date;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ((Number) flagsArg).intValue();
        // WeekdayHeader takes the flags first and the modifier last; changed | 1 turns a stored 2
        // into 3.
        WeekdayHeaderKt.WeekdayHeader(RecomposeScopeImplKt.updateChangedFlags(changed | 1), date, (Composer) composerArg, modifier);
        return Unit.INSTANCE;
    }
}
