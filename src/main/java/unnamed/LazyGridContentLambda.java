/*
 * Re-calls a lazy-grid composable with the arguments captured when it was built, in one of two
 * forms chosen by the constructor. Variant 0 stores a GridCells.Fixed and calls LazyGridDslKt.a,
 * while variant 1 stores a LazyGridSlotsProvider and calls LazyGridKt.a. Every grid argument sits
 * in a final field, so invoke supplies only the Composer and can run any number of times with the
 * same inputs. Each constructor takes its parameters in the same order as its target call.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridKt;
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyGridContentLambda implements Function2 {
    public final int variant;
    /**
     * Holds a GridCells.Fixed when variant is 0 and a LazyGridSlotsProvider otherwise. invoke
     * casts according to the variant, so pairing the wrong object with a variant throws
     * ClassCastException.
     */
    public final Object cellsOrSlots;
    public final Modifier modifier;
    public final LazyGridState state;
    public final PaddingValues contentPadding;
    public final Arrangement.Vertical verticalArrangement;
    public final Arrangement.Horizontal horizontalArrangement;
    public final FlingBehavior flingBehavior;
    public final boolean enabled;
    public final OverscrollEffect overscrollEffect;
    public final Function1 content;
    /**
     * This is the changed mask captured with the first call. invoke sets its lowest bit and passes
     * it through updateChangedFlags before calling the grid again.
     */
    public final int changedFlags;
    /**
     * This second flag word is forwarded as stored in variant 0 but passed through
     * updateChangedFlags in variant 1.
     */
    public final int extraFlags;

    /**
     * Builds the fixed-cells form, with the variant pinned to 0.
     */
    public LazyGridContentLambda(GridCells.Fixed fixed, Modifier modifier, LazyGridState lazyGridState, PaddingValues paddingValues, Arrangement.Vertical vertical, Arrangement.Horizontal horizontal, FlingBehavior flingBehavior, boolean enabled, OverscrollEffect overscrollEffect, Function1 content, int changedFlags, int extraFlags) {
        this.variant = 0;
        this.cellsOrSlots = fixed;
        this.modifier = modifier;
        this.state = lazyGridState;
        this.contentPadding = paddingValues;
        this.verticalArrangement = vertical;
        this.horizontalArrangement = horizontal;
        this.flingBehavior = flingBehavior;
        this.enabled = enabled;
        this.overscrollEffect = overscrollEffect;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Builds the slots-provider form with variant 1. Its parameter order follows LazyGridKt.a, so
     * it differs from the other constructor, where fling behavior comes after the arrangements.
     */
    public LazyGridContentLambda(Modifier modifier, LazyGridState lazyGridState, LazyGridSlotsProvider lazyGridSlotsProvider, PaddingValues paddingValues, FlingBehavior flingBehavior, boolean enabled, OverscrollEffect overscrollEffect, Arrangement.Vertical vertical, Arrangement.Horizontal horizontal, Function1 content, int changedFlags, int extraFlags) {
        this.variant = 1;
        this.modifier = modifier;
        this.state = lazyGridState;
        this.cellsOrSlots = lazyGridSlotsProvider;
        this.contentPadding = paddingValues;
        this.flingBehavior = flingBehavior;
        this.enabled = enabled;
        this.overscrollEffect = overscrollEffect;
        this.verticalArrangement = vertical;
        this.horizontalArrangement = horizontal;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Expects a Composer and a boxed Integer whose value is never read. The cast makes a
     * non-Integer argument throw, and getClass throws on null. The method returns Unit.INSTANCE in
     * both variants.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int extra = this.extraFlags;
        int mode = this.variant;
        Object cells = this.cellsOrSlots;
        int changed = this.changedFlags;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                GridCells.Fixed fixed = (GridCells.Fixed) cells;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Example: a captured mask of 6 becomes 7 before updateChangedFlags, so the
                // repeated call gets the same mask with its lowest bit on, while extraFlags goes
                // in unchanged.
                LazyGridDslKt.a(fixed, this.modifier, this.state, this.contentPadding, this.verticalArrangement, this.horizontalArrangement, this.flingBehavior, this.enabled, this.overscrollEffect, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), extra);
                break;
            default:
                LazyGridSlotsProvider lazyGridSlotsProvider = (LazyGridSlotsProvider) cells;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Unlike variant 0, both flag words pass through updateChangedFlags here.
                LazyGridKt.a(this.modifier, this.state, lazyGridSlotsProvider, this.contentPadding, this.flingBehavior, this.enabled, this.overscrollEffect, this.verticalArrangement, this.horizontalArrangement, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(extra));
                break;
        }
        return unit;
    }
}
