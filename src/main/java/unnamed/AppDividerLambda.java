/*
 * Restart lambda that re-invokes AppDivider with the modifier, thickness, flags and mask captured
 * at construction, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.base.compose.AppDividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppDividerLambda implements Function2 {
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ int thickness;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int mask;

    public AppDividerLambda(Modifier modifier, int thickness, int changed, int mask) {
        this.modifier = modifier;
        this.thickness = thickness;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is unboxed and ignored. The stored changed flags get their lowest
        // bit set before passing through updateChangedFlags, while mask is passed exactly as
        // captured.
        AppDividerKt.AppDivider(this.modifier, this.thickness, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.mask);
        return Unit.INSTANCE;
    }
}
