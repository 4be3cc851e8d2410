/*
 * Recomposition callback that calls TabRowDefaults.b again with the modifier, thickness, color and
 * flag words captured at construction, drawing into the composer it is given.
 */
package unnamed;

import androidx.compose.material3.TabRowDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabRowLambda2 implements Function2 {
    public final TabRowDefaults defaults;
    public final Modifier modifier;
    public final float thickness;
    public final long color;
    public final int changed;
    /**
     * Forwarded last and unchanged, unlike changed, which is rebuilt on every call.
     */
    public final int defaultFlags;

    public TabRowLambda2(
            TabRowDefaults tabRowDefaults,
            Modifier modifier,
            float f,
            long j,
            int i,
            int i2) {
        this.defaults = tabRowDefaults;
        this.modifier = modifier;
        this.thickness = f;
        this.color = j;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before recomputing, so for example a stored 0 goes into updateChangedFlags
        // as 1.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.defaults.b(
                this.modifier,
                this.thickness,
                this.color,
                composer,
                flags,
                this.defaultFlags);
        return Unit.INSTANCE;
    }
}
