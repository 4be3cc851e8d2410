/*
 * Replays a ProgressIndicatorKt.a call whenever it is invoked with a Composer, using the captured
 * modifier, colors, stroke settings and flag values.
 */
package unnamed;

import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorComposable implements Function2 {
    public final Modifier modifier;
    public final long $color;
    public final float $strokeWidth;
    public final long $trackColor;
    public final int $strokeCap;
    public final int $changed;
    public final int $defaults;

    public ProgressIndicatorComposable(Modifier modifier, long j, float f, long j2, int i2, int i3, int i4) {
        this.modifier = modifier;
        this.$color = j;
        this.$strokeWidth = f;
        this.$trackColor = j2;
        this.$strokeCap = i2;
        this.$changed = i3;
        this.$defaults = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored changed mask before updateChangedFlags, so 4 becomes 5
        // and 5 stays 5. The defaults mask is passed last, unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ProgressIndicatorKt.a(this.modifier, this.$color, this.$strokeWidth, this.$trackColor, this.$strokeCap, composer, changedFlags, this.$defaults);
        return Unit.INSTANCE;
    }
}
