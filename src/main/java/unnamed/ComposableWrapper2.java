/*
 * Calls BoxKt.a with the stored modifier when selectionIndex is 0, and MenuKt.a otherwise. Either
 * call gets the Composer from invoke's first argument and a fixed mask passed through
 * updateChangedFlags. The Integer second argument is unused.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper2 implements Function2 {
    public final int selectionIndex;
    public final Modifier $modifier;

    /**
     * The last int is the branch index; the first int is not stored.
     */
    public ComposableWrapper2(Modifier modifier, int i, int i2) {
        this.selectionIndex = i2;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Index 0 uses mask 1 and any other index uses 49, each passed through updateChangedFlags
        // before the call.
        switch (this.selectionIndex) {
            case 0:
                Modifier modifier2 = $modifier;
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                BoxKt.a(modifier2, (Composer) p0, i);
                break;
            default:
                Modifier modifier3 = $modifier;
                int i2 = RecomposeScopeImplKt.updateChangedFlags(49);
                MenuKt.a(modifier3, (Composer) p0, i2);
                break;
        }

        return Unit.INSTANCE;
    }
}
