/*
 * Re-calls one of two composables with arguments captured at construction. Variant 0 calls
 * PullRefreshIndicatorKt.b with a PullRefreshState, and variant 1 calls SharingWidgetStyleButton
 * with a WidgetStyle. Both forms store one object, a boolean, a Modifier and two long values, and
 * invoke adds only the Composer. The int passed to either constructor is not kept; invoke uses a
 * fixed constant flag for each variant instead.
 */
package unnamed;

import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt;
import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.recap.sharing.SharingWidgetStyleButtonKt;
import com.daltedex.stepup.recap.sharing.WidgetStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PullRefreshWidgetLambda implements Function2 {
    public final int variant;
    /**
     * Holds a PullRefreshState for variant 0 or a WidgetStyle for variant 1. invoke casts
     * according to the variant, so a mismatch throws ClassCastException.
     */
    public final Object stateOrStyle;
    public final long firstColor;
    public final long secondColor;
    public final boolean active;
    public final Modifier modifier;

    /**
     * The two long values reach either target in the order given here, firstColor before
     * secondColor.
     */
    public PullRefreshWidgetLambda(boolean active, PullRefreshState pullState, Modifier modifier, long firstColor, long secondColor, int changed) {
        this.variant = 0;
        this.active = active;
        this.stateOrStyle = pullState;
        this.modifier = modifier;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }

    public PullRefreshWidgetLambda(WidgetStyle widgetStyle, long firstColor, long secondColor, boolean active, Modifier modifier, int changed) {
        this.variant = 1;
        this.stateOrStyle = widgetStyle;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.active = active;
        this.modifier = modifier;
    }

    /**
     * Expects a Composer and a boxed Integer whose value is only type-checked, and returns
     * Unit.INSTANCE for both variants.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.variant;
        Unit unit = Unit.INSTANCE;
        Object target = this.stateOrStyle;
        switch (mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The flags come from the constant 65 on every call, not from anything stored in
                // the object.
                PullRefreshIndicatorKt.b(this.active, (PullRefreshState) target, this.modifier, this.firstColor, this.secondColor, composer, RecomposeScopeImplKt.updateChangedFlags(65));
                return unit;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                SharingWidgetStyleButtonKt.SharingWidgetStyleButton((WidgetStyle) target, this.firstColor, this.secondColor, this.active, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(1600513));
                return unit;
        }
    }
}
