/*
 * Stores the arguments of one of three composable calls and makes that call when invoked with a
 * Composer and an Integer. That (Composer, Int) shape is the one Compose uses for lambdas it
 * re-runs to recompose a scope. Each constructor fixes mode and fills packedValue, argument and
 * otherArgument with the types its branch later casts back. Constructor and branch must stay
 * paired: argument holds the PullRefreshState, the String or the Shape, and otherArgument holds
 * the Modifier or the Function1.
 */
package unnamed;

import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt;
import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.daltedex.stepup.activities.SpotlightOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {

    /**
     * Set only by the constructors: 0 for the PullRefreshState form, 1 for the String and callback
     * form, 2 for the Modifier and Shape form. invoke sends any value other than 0 and 1 to its
     * default branch.
     */
    public final int mode;
    public final long packedValue;
    public final Object argument;
    public final Object otherArgument;

    public ComposableDispatcher(long packedValue, String text, Function1 callback, int changed) {
        this.mode = 1;
        this.packedValue = packedValue;
        this.argument = text;
        this.otherArgument = callback;
    }

    public ComposableDispatcher(PullRefreshState state, long packedValue, Modifier modifier, int changed) {
        this.mode = 0;
        this.argument = state;
        this.packedValue = packedValue;
        this.otherArgument = modifier;
    }

    public ComposableDispatcher(Modifier modifier, Shape shape, long packedValue, int changed) {
        this.mode = 2;
        this.otherArgument = modifier;
        this.argument = shape;
        this.packedValue = packedValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.otherArgument;
        Object obj4 = this.argument;
        switch (i) {
            case 0:
                // obj must be a Composer and obj2 a non-null Integer. The casts and the getClass()
                // check throw on a wrong type or a null second argument before any composable is
                // called.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(385);
                PullRefreshIndicatorKt.a((PullRefreshState) obj4, this.packedValue, (Modifier) obj3, composer, changed);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                SpotlightOverlayKt.SpotlightBubbleLayer(this.packedValue, (String) obj4, (Function1) obj3, composer2, changed2);
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(1);
                TimePickerDialogKt.b((Modifier) obj3, (Shape) obj4, this.packedValue, composer3, changed3);
                return unit;
        }
    }
}
