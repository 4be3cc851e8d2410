/*
 * Stores up to five arguments and a changed mask so one of four composable calls can be replayed
 * later as a (Composer, changed) function. The kind picks the target: 0 calls a stored
 * ComposableLambdaImpl, 1 calls ContextMenuUi_androidKt.c, 2 calls MaterialThemeKt.a, and 3 or any
 * higher value calls TransitionKt.a. The five Object fields are untyped, so each kind relies on
 * the constructor having been given values of the types its branch casts to; a mismatch fails with
 * a ClassCastException only when invoke runs.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableDelegate implements Function2 {
    /**
     * Chooses the branch of invoke; set by the caller in the general constructor and fixed at 3 in
     * the Transition constructor.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Changed bits of the original call, passed through updateChangedFlags each time invoke runs.
     */
    public final int changedFlags;

    /**
     * Parameters arrive in the order first, third, fourth, second, fifth, so field names do not
     * follow argument order and callers must pass values in this order.
     */
    public ComposableDelegate(Object first, Object third, Object fourth, Object second, Object fifth, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    /**
     * Typed entry point for the transition case; the default branch of invoke casts the values
     * back to these same types.
     */
    public ComposableDelegate(Transition transition, Transition.TransitionAnimationState currentBounds, Object third, Object fourth, FiniteAnimationSpec contentTransform, int changedFlags) {
        this.kind = 3;
        this.first = transition;
        this.second = currentBounds;
        this.third = third;
        this.fourth = fourth;
        this.fifth = contentTransform;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object fifth = this.fifth;
        Object second = this.second;
        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changedFlags;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Here the low bit is ORed in after updateChangedFlags, while the other branches
                // OR it in before; e.g. stored flags 0 give updateChangedFlags(0) | 1.
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags) | 1;
                ((ComposableLambdaImpl) first).h(this.third, this.fourth, this.second, this.fifth, composer, changed);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ContextMenuUi_androidKt.c((String) first, (ContextMenuColors) third, (Modifier) fourth, (Function3) second, (Function0) fifth, composer, changed);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MaterialThemeKt.a((ColorScheme) first, (MotionScheme) third, (Shapes) fourth, (Typography) second, (Function2) fifth, composer, changed);
                return unit;
            }
            // Handles kind 3 from the Transition constructor, and also any kind above 2 passed to
            // the general constructor.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TransitionKt.a((Transition) first, (Transition.TransitionAnimationState) second, this.third, this.fourth, (FiniteAnimationSpec) fifth, composer, changed);
                return unit;
            }
        }
    }
}
