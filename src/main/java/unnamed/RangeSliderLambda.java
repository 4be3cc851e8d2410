/*
 * Compose recomposition callback that calls a SliderDefaults range-slider routine again with the
 * exact arguments captured at construction. The integer variant chooses which routine: 0 calls
 * defaults.g, and any other value calls defaults.c. Both calls receive the same state, modifier,
 * enabled flag, colors, thumb and track lambdas and the two sizes, plus the composer given to
 * invoke and change flags rebuilt from the stored value.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Takes a (Composer, Integer) pair, the shape Compose uses for a block it can run again on
 * recomposition.
 */
public final class RangeSliderLambda implements Function2 {
    public final int variant;
    public final SliderDefaults defaults;
    public final RangeSliderState state;
    public final Modifier modifier;
    public final boolean enabled;
    public final SliderColors colors;
    public final Function2 thumb;
    public final Function3 track;
    public final float firstSize;
    public final float secondSize;
    /**
     * The change flags from the original call; invoke sets bit 0 on them before passing them
     * through updateChangedFlags.
     */
    public final int changed;

    public RangeSliderLambda(
            SliderDefaults sliderDefaults,
            RangeSliderState rangeSliderState,
            Modifier modifier,
            boolean z,
            SliderColors sliderColors,
            Function2 function2,
            Function3 function3,
            float f,
            float f2,
            int i,
            int i2) {
        // variant is only read by the switch in invoke and is never passed to the slider call.
        this.variant = i2;
        this.defaults = sliderDefaults;
        this.state = rangeSliderState;
        this.modifier = modifier;
        this.enabled = z;
        this.colors = sliderColors;
        this.thumb = function2;
        this.track = function3;
        this.firstSize = f;
        this.secondSize = f2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                SliderDefaults instance = SliderDefaults.INSTANCE;
                // Both branches set the lowest bit before recomputing, so for example a stored
                // value of 6 goes in as 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.defaults.g(
                        this.state,
                        this.modifier,
                        this.enabled,
                        this.colors,
                        this.thumb,
                        this.track,
                        this.firstSize,
                        this.secondSize,
                        composer,
                        flags);
                return Unit.INSTANCE;
            }
            // Every variant other than 0 lands here, so 1, 2 and -1 all call c.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                SliderDefaults instance = SliderDefaults.INSTANCE;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.defaults.c(
                        this.state,
                        this.modifier,
                        this.enabled,
                        this.colors,
                        this.thumb,
                        this.track,
                        this.firstSize,
                        this.secondSize,
                        composer,
                        flags);
                return Unit.INSTANCE;
            }
        }
    }
}
