/*
 * Function2 that re-invokes SwitchKt.b with the captured checked, enabled, colors, thumbValue and
 * interactionSource arguments plus the Composer it is given. Each call returns Unit.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchContentLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final SwitchColors colors;
    public final Function0 thumbValue;
    public final InteractionSource interactionSource;
    public final int changed;

    public SwitchContentLambda(boolean checked, boolean enabled, SwitchColors colors, Function0 thumbValue,
            InteractionSource interactionSource, int changed) {
        this.checked = checked;
        this.enabled = enabled;
        this.colors = colors;
        this.thumbValue = thumbValue;
        this.interactionSource = interactionSource;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object obj, final Object flags) {
        ((Integer) flags).getClass();
        // The Integer flags argument is only null-checked. The flags passed on come from the
        // captured changed value with its lowest bit set, e.g. 6 becomes 7, before
        // updateChangedFlags.
        SwitchKt.b(this.checked, this.enabled, this.colors, this.thumbValue, this.interactionSource, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
