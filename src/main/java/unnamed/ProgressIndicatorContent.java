/*
 * Keeps the arguments of one call to ProgressIndicatorKt.a and repeats that call on the Composer
 * it receives. The first changed mask gets the force bit through updateChangedFlags, and the
 * defaults mask passes unchanged.
 */
package unnamed;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorContent implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float strokeWidth;
    public final long trackColor;
    /**
     * The stroke cap and gap are held as an int and a float, the raw forms of StrokeCap and Dp.
     */
    public final int strokeCap;
    public final float gapSize;
    public final int $$changed;
    public final int $$default;

    public ProgressIndicatorContent(Modifier modifier, long j, float f, long j2, int i, float f2, int i2, int i3) {
        this.modifier = modifier;
        this.color = j;
        this.strokeWidth = f;
        this.trackColor = j2;
        this.strokeCap = i;
        this.gapSize = f2;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // For example, a stored mask of 4 becomes 5 here, so the call runs even when nothing
        // compares as changed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ProgressIndicatorKt.a(this.modifier, this.color, this.strokeWidth, this.trackColor, this.strokeCap, this.gapSize, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
