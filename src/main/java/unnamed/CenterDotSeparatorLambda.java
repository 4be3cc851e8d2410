/*
 * Adapts CenterDotSeparatorKt.CenterDotSeparator to a two-argument function: the constructor
 * captures two spacings and a color, and each invoke replays the composable with them on the
 * composer it receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.base.adapters.ui.CenterDotSeparatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CenterDotSeparatorLambda implements Function2 {
    public final float startSpacing;
    public final long color;
    public final float endSpacing;

    public CenterDotSeparatorLambda(final float startSpacing, final float endSpacing, final int n, final long color) {
        this.startSpacing = startSpacing;
        this.endSpacing = endSpacing;
        this.color = color;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // The flags passed are always updateChangedFlags(1), never derived from the incoming
        // Integer, which is only cast and checked for null.
        CenterDotSeparatorKt.CenterDotSeparator(this.startSpacing, this.endSpacing, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
