/*
 * Recomposition lambda that calls defaults.a again with the captured modifier, colors, enabled
 * flag and track color, plus the current composer and updated change bits.
 */
package unnamed;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Slider content.
public final class SliderContent implements Function2 {
    public final SliderDefaults defaults;
    public final Modifier modifier;
    public final SliderColors colors;
    public final boolean enabled;
    /**
     * Packed color, passed as a long without conversion.
     */
    public final long trackColor;

    public SliderContent(SliderDefaults defaults, Modifier modifier, SliderColors colors, boolean enabled, long trackColor, int changed) {
        this.defaults = defaults;
        this.modifier = modifier;
        this.colors = colors;
        this.enabled = enabled;
        this.trackColor = trackColor;
        this.changed = changed;
    }

    /**
     * Change bits of the original call. Invoke ORs in 1 before updating them, so 4 becomes 5.
     */
    public final int changed;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        // Throws NullPointerException when no change bits are supplied, and otherwise their value
        // is ignored.
        num.getClass();
        SliderDefaults sliderDefaults = SliderDefaults.INSTANCE;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.defaults.a(this.modifier, this.colors, this.enabled, this.trackColor, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
