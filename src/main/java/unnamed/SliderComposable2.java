/*
 * Replays a call to one of two slider methods on a stored SliderDefaults instance when invoked
 * with a Composer and an Integer. Mode 0 calls d and any other mode calls e, each with the same
 * state, modifier, enabled flag, colors, two callbacks and two float sizes. Unlike similar
 * dispatchers, mode arrives as the last constructor argument, so the caller picks the branch.
 */
package unnamed;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SliderComposable2 implements Function2 {

    public final int mode;
    public final SliderDefaults defaults;
    public final SliderState sliderState;
    public final Modifier modifier;
    public final boolean enabled;
    public final SliderColors colors;
    public final Function2 callback;
    public final Function3 secondCallback;
    /**
     * Passed through unchanged as the two float arguments after the callbacks. The order, firstDp
     * then secondDp, must match the called method's parameters.
     */
    public final float firstDp;
    public final float secondDp;
    /**
     * Both branches set the lowest bit before updateChangedFlags, so the flag word handed on is
     * the same whichever method runs; for example, 8 becomes 9.
     */
    public final int changed;

    public SliderComposable2(SliderDefaults sliderDefaults, SliderState sliderState, Modifier modifier, boolean enabled, SliderColors sliderColors, Function2 function2, Function3 function3, float firstDp, float secondDp, int changed, int mode) {
        this.mode = mode;
        this.defaults = sliderDefaults;
        this.sliderState = sliderState;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = sliderColors;
        this.callback = function2;
        this.secondCallback = function3;
        this.firstDp = firstDp;
        this.secondDp = secondDp;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changed;
        switch (i) {
            case 0:
                // Each branch needs obj to be a Composer and obj2 a non-null Integer. The cast and
                // the getClass() check throw otherwise.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                SliderDefaults sliderDefaults = SliderDefaults.a;
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                this.defaults.d(this.sliderState, this.modifier, this.enabled, this.colors, this.callback, this.secondCallback, this.firstDp, this.secondDp, composer, updatedChanged);
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                SliderDefaults sliderDefaults2 = SliderDefaults.a;
                int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                this.defaults.e(this.sliderState, this.modifier, this.enabled, this.colors, this.callback, this.secondCallback, this.firstDp, this.secondDp, composer2, updatedChanged2);
                return unit;
        }
    }
}
