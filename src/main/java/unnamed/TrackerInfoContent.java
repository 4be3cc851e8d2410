/*
 * Renders TrackerInformationSection with the captured enabled flag and modifier. Both mode
 * branches make the identical call with flags from updateChangedFlags(1). The result therefore
 * does not depend on mode or on the incoming int.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.theme.composables.tracker.TrackerInformationScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrackerInfoContent implements Function2 {
    public final int mode;
    public final boolean enabled;
    public final Modifier modifier;

    public TrackerInfoContent(boolean enabled, Modifier modifier, int changed, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Unit result = Unit.INSTANCE;
        Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (mode) {
            case 0:
                TrackerInformationScreenKt.TrackerInformationSection(enabled, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return result;
            default:
                TrackerInformationScreenKt.TrackerInformationSection(enabled, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return result;
        }
    }
}
