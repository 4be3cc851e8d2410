/*
 * Holds the arguments of one selection-handle composable call and replays them into
 * AndroidSelectionHandles_androidKt.b on each invoke, so the handle can be redrawn with the same
 * offset provider, direction, visibility, position, line height and modifier.
 */
package unnamed;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionHandlesComposable implements Function2 {
    public final int $$changed;
    /**
     * Passed to the callee as stored, unlike $$changed, which gets its lowest bit set and goes
     * through updateChangedFlags.
     */
    public final int $$default;
    public final Modifier $modifier;
    public final long $position;
    public final boolean $isStartHandle;
    public final boolean $isHandleVisible;
    public final float $lineHeight;
    public final OffsetProvider $offsetProvider;
    public final ResolvedTextDirection $textDirection;

    /**
     * Argument order matches the order used in the replayed call, with changed and defaultFlags
     * last.
     */
    public SelectionHandlesComposable(OffsetProvider offsetProvider, boolean isStartHandle, ResolvedTextDirection textDirection, boolean isHandleVisible, long position, float lineHeight, Modifier modifier, int changed, int defaultFlags) {
        this.$offsetProvider = offsetProvider;
        this.$isStartHandle = isStartHandle;
        this.$textDirection = textDirection;
        this.$isHandleVisible = isHandleVisible;
        this.$position = position;
        this.$lineHeight = lineHeight;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // The Composer is cast from the first Object argument; the second invoke argument is not
        // read.
        AndroidSelectionHandles_androidKt.b(this.$offsetProvider, this.$isStartHandle, this.$textDirection, this.$isHandleVisible, this.$position, this.$lineHeight, this.$modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
