/*
 * Captures the arguments for one of three Compose Material calls and makes that call when invoked
 * with a Composer. Each constructor fixes kind, and the Object fields take a different type per
 * kind, which invoke casts back. Kind 0 goes to SnackbarKt.b, kind 1 to TabRowKt.a and kind 2 to
 * TooltipKt.a. The incoming flags argument is never read; the changed flags come from the stored
 * value or, for the tab row, from a fixed constant.
 */
package unnamed;

import androidx.compose.material.SnackbarKt;
import androidx.compose.material3.TabRowKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeDelegateLambda implements Function2 {

    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final float elevation;
    public final ComposableLambdaImpl content;
    // Tooltip scope, snackbar action or tab row lambda, depending on kind
    public final Object receiverOrAction;
    // Shape for snackbar and tooltip, composable lambda for the tab row
    public final Object shapeOrLambda;
    // Changed flags for snackbar and tooltip, tab index for the tab row
    public final int changedOrTabIndex;
    public final int kind;

    /**
     * Tooltip form. Elevation comes before shape here, matching the argument order that
     * TooltipKt.a receives in invoke.
     */
    public ComposeDelegateLambda(TooltipScope tooltipScope, Modifier modifier, float elevation, Shape shape, long containerColor, long contentColor, ComposableLambdaImpl content, int changed) {
        kind = 2;
        receiverOrAction = tooltipScope;
        this.modifier = modifier;
        this.elevation = elevation;
        shapeOrLambda = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.content = content;
        changedOrTabIndex = changed;
    }

    /**
     * Snackbar form. receiverOrAction must be a Function2, because invoke casts it to one.
     */
    public ComposeDelegateLambda(Modifier modifier, Function2 action, Shape shape, long containerColor, long contentColor, float elevation, ComposableLambdaImpl content, int changed) {
        kind = 0;
        this.modifier = modifier;
        receiverOrAction = action;
        shapeOrLambda = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.content = content;
        changedOrTabIndex = changed;
    }

    /**
     * Tab row form. The two extra lambdas fill receiverOrAction and shapeOrLambda in order, and
     * invoke passes them to TabRowKt.a in that same order.
     */
    public ComposeDelegateLambda(int tabIndex, Modifier modifier, long containerColor, long contentColor, float elevation, ComposableLambdaImpl content, ComposableLambdaImpl firstLambda, ComposableLambdaImpl secondLambda, int changed) {
        kind = 1;
        changedOrTabIndex = tabIndex;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.content = content;
        receiverOrAction = firstLambda;
        shapeOrLambda = secondLambda;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (kind) {
            case 0:
                // The stored flags are OR-ed with 1 before updateChangedFlags, so a stored 0
                // becomes 1.
                SnackbarKt.b(modifier, (Function2) receiverOrAction, (Shape) shapeOrLambda, containerColor, contentColor, elevation, content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedOrTabIndex | 1));
                return Unit.INSTANCE;
            case 1:
                // changedOrTabIndex is the first argument here, so the flags come from the fixed
                // value 14376961 instead.
                TabRowKt.a(changedOrTabIndex, modifier, containerColor, contentColor, elevation, content, (ComposableLambdaImpl) receiverOrAction, (ComposableLambdaImpl) shapeOrLambda, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(14376961));
                return Unit.INSTANCE;
            // Any kind other than 0 and 1 is treated as a tooltip, and the tooltip constructor is
            // the only one that sets such a kind.
            default:
                TooltipKt.a((TooltipScope) receiverOrAction, modifier, elevation, (Shape) shapeOrLambda, containerColor, contentColor, content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedOrTabIndex | 1));
                return Unit.INSTANCE;
        }
    }
}
