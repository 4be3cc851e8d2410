/*
 * Composable lambda that draws CenterDotSeparator in the captured color, or tells the composer to
 * skip when it does not need to run.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.daltedex.stepup.base.adapters.ui.CenterDotSeparatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CenterDotSeparatorComposable implements Function2 {
    public final long color;

    public CenterDotSeparatorComposable(long color) {
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Skips composition when the inputs are unchanged.
        if (composer.r(changed & 1, (changed & 3) != 2)) {
            // Both leading float arguments and the final flag word are always 0, so color is the
            // only input that differs between instances.
            CenterDotSeparatorKt.CenterDotSeparator(0.0F, 0.0F, color, composer, 0);
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
