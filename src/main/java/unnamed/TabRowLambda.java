/*
 * Re-runs a TabRowDefaults composable. Mode 0 calls defaults.a and any other mode calls
 * defaults.b. Both receive the elevation, a flag word, the packed color, the Composer from the
 * call and the modifier, in that order.
 */
package unnamed;

import androidx.compose.material.TabRowDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabRowLambda implements Function2 {
    public final int mode;
    public final TabRowDefaults defaults;
    public final Modifier modifier;
    public final float elevation;
    public final long color;

    public TabRowLambda(TabRowDefaults tabRowDefaults, Modifier modifier, float elevation, long color, int changedFlags, int mode) {
        this.mode = mode;
        this.defaults = tabRowDefaults;
        this.modifier = modifier;
        this.elevation = elevation;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) changed).intValue();
                // The flag word is always updateChangedFlags(3073), a fixed value, and nothing
                // passed into the call changes it. The incoming int is unboxed and then dropped.
                this.defaults.a(this.elevation, RecomposeScopeImplKt.updateChangedFlags(3073), this.color, composer, this.modifier);
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) changed).intValue();
                this.defaults.b(this.elevation, RecomposeScopeImplKt.updateChangedFlags(3073), this.color, composer, this.modifier);
                return unit;
            }
        }
    }
}
