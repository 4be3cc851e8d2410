/*
 * Captures the arguments of either a Material3 ButtonKt.a call or a LazyDslKt.b call, and makes
 * that call again when invoked with a Composer and an Integer. The two constructors fill the same
 * fields: each slot holds a value of a different type depending on kind, which the constructor
 * fixes. invoke reads every slot, casts it to the type that kind calls for, and forwards it
 * together with the rebuilt first changed mask.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayoutCallLambda implements Function2 {

    /**
     * 0 means the button call and 1 means the lazy-list call. Only the constructors set it, and
     * invoke uses it to pick the casts.
     */
    public final /* synthetic */ int kind;
    public final Modifier modifier;
    /**
     * Holds a FlingBehavior when kind is 1 and a ButtonElevation when kind is 0.
     */
    public final Object behaviorOrElevation;
    /**
     * Holds PaddingValues in both variants, and is cast back to PaddingValues at each call.
     */
    public final /* synthetic */ Object contentPadding;
    /**
     * Holds an Alignment.Vertical for kind 1 and ButtonColors for kind 0.
     */
    public final /* synthetic */ Object verticalOrColors;
    public final /* synthetic */ boolean enabled;
    /**
     * Holds an OverscrollEffect for kind 1 and a BorderStroke for kind 0.
     */
    public final /* synthetic */ Object effectOrStroke;
    /**
     * Holds a Function1 content builder for kind 1 and a ComposableLambdaImpl for kind 0.
     */
    public final /* synthetic */ Function content;
    public final int changed;
    public final int changed1;
    /**
     * Holds a LazyListState for kind 1 and the onClick Function0 for kind 0.
     */
    public final /* synthetic */ Object state;
    /**
     * Holds an Arrangement.Horizontal for kind 1 and a Shape for kind 0.
     */
    public final /* synthetic */ Object horizontalOrShape;


    /**
     * Sets kind to 1. Each argument goes into the slot that the default branch of invoke casts
     * back to the same type.
     */
    public LayoutCallLambda(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, Arrangement.Horizontal horizontal, Alignment.Vertical vertical, FlingBehavior flingBehavior, boolean enabled, OverscrollEffect overscrollEffect, Function1 content, int changed, int changed1) {
        this.kind = 1;
        this.modifier = modifier;
        this.state = lazyListState;
        this.contentPadding = paddingValues;
        this.horizontalOrShape = horizontal;
        this.verticalOrColors = vertical;
        this.behaviorOrElevation = flingBehavior;
        this.enabled = enabled;
        this.effectOrStroke = overscrollEffect;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;

    }

    /**
     * Sets kind to 0. onClick is stored in state, shape in horizontalOrShape, colors in
     * verticalOrColors, elevation in behaviorOrElevation and border in effectOrStroke.
     */
    public LayoutCallLambda(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation,
                            BorderStroke border, PaddingValues contentPadding, ComposableLambdaImpl content, int changed, int changed1) {
        this.kind = 0;
        this.state = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.horizontalOrShape = shape;
        this.verticalOrColors = colors;
        this.behaviorOrElevation = elevation;
        this.effectOrStroke = border;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;

    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changed;
        Object effectOrStroke = this.effectOrStroke;
        Object behaviorOrElevation = this.behaviorOrElevation;
        Object verticalOrColors = this.verticalOrColors;
        Object horizontalOrShape = this.horizontalOrShape;
        Object stateOrOnClick = this.state;
        Function function = this.content;
        // The casts below succeed only because kind and the stored types are set together. A slot
        // holding the other variant's type would make its cast throw ClassCastException.
        switch (kind) {
            case 0:
                Function0 onClick = (Function0) stateOrOnClick;
                Shape shape = (Shape) horizontalOrShape;
                ButtonColors colors = (ButtonColors) verticalOrColors;
                ButtonElevation elevation = (ButtonElevation) behaviorOrElevation;
                BorderStroke border = (BorderStroke) effectOrStroke;
                ComposableLambdaImpl content = (ComposableLambdaImpl) function;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 of the first mask is forced before updateChangedFlags, so a stored 4
                // becomes 5. The second mask, named defaults here, is passed as stored.
                int forcedFlags = changedFlags | 1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(forcedFlags);
                int defaults = this.changed1;
                ButtonKt.a(onClick, this.modifier, this.enabled, shape, colors, elevation, border, (PaddingValues) this.contentPadding, content, composer, changed, defaults);
                return unit;
            // Any kind other than 0 takes this branch. Only the lazy-list constructor produces
            // such a value, namely 1.
            default:
                LazyListState state = (LazyListState) stateOrOnClick;
                Arrangement.Horizontal horizontalArrangement = (Arrangement.Horizontal) horizontalOrShape;
                Alignment.Vertical verticalAlignment = (Alignment.Vertical) verticalOrColors;
                FlingBehavior flingBehavior = (FlingBehavior) behaviorOrElevation;
                OverscrollEffect overscrollEffect = (OverscrollEffect) effectOrStroke;
                Function1 content2 = (Function1) function;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int forcedFlags2 = changedFlags | 1;
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(forcedFlags2);
                int defaults2 = this.changed1;
                // The argument order differs from the button call: modifier comes first and state
                // second.
                LazyDslKt.b(this.modifier, state, (PaddingValues) this.contentPadding, horizontalArrangement, verticalAlignment, flingBehavior, this.enabled, overscrollEffect, content2, composer2, changed2, defaults2);
                return unit;
        }
    }
}
