/*
 * Defers a call to MenuKt.a until a Composer is supplied. The constructor stores the menu
 * arguments, and invoke passes them on in the same order, together with the composer and fixed
 * changed flags.
 */
package unnamed;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ScrollState;
import androidx.compose.material3.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuLambda2 implements Function2 {
    public final float elevation;
    public final BorderStroke border;
    public final ComposableLambdaImpl content;
    public final long containerColor;
    /**
     * expanded is a MutableState and expandedState is a MutableTransitionState; both are forwarded
     * untouched, expandedState first.
     */
    public final MutableState<Boolean> expanded;
    public final MutableTransitionState<Boolean> expandedState;
    public final float minWidth;
    public final Modifier modifier;
    public final ScrollState scrollState;
    public final Shape shape;

    public DropdownMenuLambda2(Modifier modifier, MutableTransitionState<Boolean> mutableTransitionState, MutableState<Boolean> mutableState, ScrollState scrollState, Shape shape, long containerColor, float minWidth, float elevation, BorderStroke borderStroke, ComposableLambdaImpl composableLambdaImpl, int changed) {
        this.modifier = modifier;
        this.expandedState = mutableTransitionState;
        this.expanded = mutableState;
        this.scrollState = scrollState;
        this.shape = shape;
        this.containerColor = containerColor;
        this.minWidth = minWidth;
        this.elevation = elevation;
        this.border = borderStroke;
        this.content = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke must receive a Composer first and an Integer second; any other types fail these
        // casts with ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags passed on are always RecomposeScopeImplKt.updateChangedFlags(385).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
        // Ten stored values go out in constructor order, followed by the composer and the flags.
        MenuKt.a(this.modifier, this.expandedState, this.expanded, this.scrollState, this.shape, this.containerColor, this.minWidth, this.elevation, this.border, this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
