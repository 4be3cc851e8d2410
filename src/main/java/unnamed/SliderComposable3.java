/*
 * Captures a slider defaults instance, slider state, modifier, colors, enabled flag, color and
 * change flags. On each invocation it calls b on the stored defaults object with these values plus
 * the composer.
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

public final class SliderComposable3 implements Function2 {
    /**
     * The call goes to this stored instance, not to the SliderDefaults.INSTANCE read inside
     * invoke.
     */
    public final SliderDefaults sliderDefaults;
    public final SliderState state;
    public final Modifier modifier;
    public final SliderColors colors;
    public final boolean enabled;
    public final long color;
    /**
     * Flags fixed at construction. invoke ignores its own flag argument and passes these with the
     * lowest bit set, so 2 becomes 3, through updateChangedFlags.
     */
    public final int changed;

    public SliderComposable3(SliderDefaults sliderDefaults, SliderState state, Modifier modifier, SliderColors colors, boolean enabled, long color, int changed) {
        this.sliderDefaults = sliderDefaults;
        this.state = state;
        this.modifier = modifier;
        this.colors = colors;
        this.enabled = enabled;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        SliderDefaults instance = SliderDefaults.INSTANCE;
        this.sliderDefaults.b(this.state, this.modifier, this.colors, this.enabled, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
