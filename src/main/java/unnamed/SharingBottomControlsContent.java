/*
 * Draws the sharing bottom controls again with the stored modifier, progress value and action
 * callback on the Composer it receives. The stored changed mask is forced through bit 0 before the
 * call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.recap.sharing.SharingBottomControlsViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SharingBottomControlsContent implements Function2 {
    public final int $$changed;
    /**
     * Copied at construction, so each invoke draws the progress value captured when this instance
     * was built.
     */
    public final float progress;
    public final Modifier modifier;
    public final Function1 onAction;

    public SharingBottomControlsContent(Modifier modifier, float f, Function1 function1, int i) {
        this.modifier = modifier;
        this.progress = f;
        this.onAction = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // For example, a stored mask of 4 becomes 5 before updateChangedFlags, which forces the
        // view to run.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SharingBottomControlsViewKt.SharingBottomControlsView(this.modifier, this.progress, this.onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
