/*
 * Captures the arguments of a dropdown menu call and re-issues that call with the supplied
 * composer each time it is invoked. The arguments are the enabled flag, menu value object, dismiss
 * callback, shape, container and content colors, border and change flags.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;

import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuKt;
import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuComposable implements Function2 {
    public final boolean enabled;
    public final StepUpDropdownMenuVo menuVo;
    public final Function0<Unit> onDismissRequest;
    public final Shape shape;
    /**
     * Container and content colors are kept as raw longs, the form in which the menu call takes
     * them.
     */
    public final long containerColor;
    public final long contentColor;
    public final BorderStroke border;
    /**
     * Flags recorded at construction; invoke uses these, not the flags it receives.
     */
    public final int changed;

    public DropdownMenuComposable(boolean enabled, StepUpDropdownMenuVo stepUpDropdownMenuVo, Function0<Unit> onDismissRequest, Shape shape, long containerColor, long contentColor, BorderStroke border, int changed) {
        this.enabled = enabled;
        this.menuVo = stepUpDropdownMenuVo;
        this.onDismissRequest = onDismissRequest;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.border = border;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // The stored flags, with the lowest bit set, go through updateChangedFlags before being
        // passed. For example, stored 6 becomes 7 ahead of that call.
        StepUpDropdownMenuKt.StepUpDropdownMenu(this.enabled, this.menuVo, this.onDismissRequest, this.shape, this.containerColor, this.contentColor, this.border, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
