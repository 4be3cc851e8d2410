/*
 * Replays a DividerKt.a call with the captured modifier, width and colour when Compose invokes it
 * with a Composer. The Integer argument is only type-checked. The stored flags get their lowest
 * bit set before updateChangedFlags, and changed is passed through as given.
 */
package unnamed;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerComposableLambda implements Function2 {
    public final Modifier modifier;
    public final float width;
    public final long color;
    public final int flags;
    public final int changed;

    public DividerComposableLambda(Modifier modifier, float width, long color, int flags, int changed) {
        this.modifier = modifier;
        this.width = width;
        this.color = color;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For stored flags of 0, the value handed to updateChangedFlags is 1.
        DividerKt.a(this.modifier, this.width, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
        return Unit.INSTANCE;
    }
}
