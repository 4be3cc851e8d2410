/*
 * Re-invokes one of two composables with arguments captured at construction: mode 0 forwards chip
 * arguments to ChipKt.b, and mode 1, which reaches the default branch, forwards list arguments to
 * LazyDslKt.a. The Composer comes in as the first invoke argument. The stored changed value gets
 * bit 0 set and passes through updateChangedFlags, while defaultFlags is forwarded as is. The
 * generic Object and boolean fields are slots reused by both modes, so each constructor must fill
 * them in the order its branch reads them back.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.SelectableChipElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapperLambda
implements Function2 {
    /**
     * 0 for the chip call, 1 for the list call; the constructors set only these two values.
     */
    public final int mode;
    public final Modifier modifier;
    public final Object function0;
    public final Object two;
    /**
     * The chip's selected state in mode 0 and reverseLayout in mode 1.
     */
    public final boolean selected;
    public final Object three;
    public final Object four;
    public final Object five;
    /**
     * Holds enabled in mode 0 and scrollEnabled in mode 1, whatever the name suggests.
     */
    public final boolean thirdService;
    public final Object six;
    public final Object seven;
    /**
     * Changed flags of the original call; invoke ORs in 1, so a stored 6 becomes 7.
     */
    public final int changed;
    public final int defaultFlags;

    /**
     * Slots three to seven take arrangement, alignment, fling behavior, overscroll effect and
     * content, the order in which the default branch casts them.
     */
    public ComposeWrapperLambda(Modifier modifier, LazyListState listState, PaddingValues contentPadding, boolean reverseLayout, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior, boolean scrollEnabled, OverscrollEffect overscrollEffect, Function1 content, int changed, int defaultFlags) {
        this.mode = 1;
        this.modifier = modifier;
        this.function0 = listState;
        this.two = contentPadding;
        this.selected = reverseLayout;
        this.three = verticalArrangement;
        this.four = horizontalAlignment;
        this.five = flingBehavior;
        this.thirdService = scrollEnabled;
        this.six = overscrollEffect;
        this.seven = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Here function0 really holds the click callback and seven holds the border; label goes to two
     * and icon to three.
     */
    public ComposeWrapperLambda(boolean selected, Function0 onClick, ComposableLambdaImpl label, Modifier modifier, boolean enabled, Function2 icon, Shape shape, SelectableChipColors chipColors, SelectableChipElevation chipElevation, BorderStroke border, int changed, int defaultFlags) {
        this.mode = 0;
        this.selected = selected;
        this.function0 = onClick;
        this.two = label;
        this.modifier = modifier;
        this.thirdService = enabled;
        this.three = icon;
        this.four = shape;
        this.five = chipColors;
        this.six = chipElevation;
        this.seven = border;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                Function0 onClick = (Function0) this.function0;
                ComposableLambdaImpl label = (ComposableLambdaImpl) this.two;
                Function2 icon = (Function2) this.three;
                Shape shape = (Shape) this.four;
                SelectableChipColors chipColors = (SelectableChipColors) this.five;
                SelectableChipElevation chipElevation = (SelectableChipElevation) this.six;
                BorderStroke border = (BorderStroke) this.seven;
                Composer composer = (Composer) composerArg;
                // Bit 0 is set on every re-invocation, so a changed value of 0 becomes 1 before
                // updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // selected and thirdService are passed in their chip meanings: selected first and
                // enabled fifth.
                ChipKt.b(this.selected, onClick, label, this.modifier, this.thirdService, icon, shape, chipColors,
                        chipElevation, border, composer, updatedFlags, this.defaultFlags);
                return unit;
            }
            // Handles mode 1, the only other value the constructors set.
            default: {
                LazyListState listState = (LazyListState) this.function0;
                PaddingValues contentPadding = (PaddingValues) this.two;
                Arrangement.Vertical verticalArrangement = (Arrangement.Vertical) this.three;
                Alignment.Horizontal horizontalAlignment = (Alignment.Horizontal) this.four;
                FlingBehavior flingBehavior = (FlingBehavior) this.five;
                OverscrollEffect overscrollEffect = (OverscrollEffect) this.six;
                Function1 content = (Function1) this.seven;
                Composer composer = (Composer) composerArg;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // selected and thirdService here carry reverseLayout and scrollEnabled, each in
                // the position the list call takes it.
                LazyDslKt.a(this.modifier, listState, contentPadding, this.selected, verticalArrangement,
                        horizontalAlignment, flingBehavior, this.thirdService, overscrollEffect, content, composer,
                        updatedFlags, this.defaultFlags);
                return unit;
            }
        }
    }
}
