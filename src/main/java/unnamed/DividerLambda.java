/*
 * Function2 that, given a Composer, calls DividerKt.a again with the captured thickness, color,
 * modifier and flags.
 */
package unnamed;

import androidx.compose.material.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float thickness;
    public final int flags;

    public DividerLambda(Modifier modifier, long color, float thickness, int flags) {
        this.modifier = modifier;
        this.color = color;
        this.thickness = thickness;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // The incoming changed value is unboxed but not used. Instead, flags | 1 always sets bit 0
        // (flags 4 becomes 5) before updateChangedFlags adjusts the mask.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DividerKt.a(this.thickness, a, this.color, (Composer) composerArg, this.modifier);
        return Unit.INSTANCE;
    }
}
