/*
 * Calls defaults.a with the captured enabled and read-only flags, interaction source, colors,
 * shape and two float sizes, using the invocation's Composer. The int argument is only
 * null-checked through getClass. The changed mask is built from a constant, and the stored flags
 * fill the last parameter.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldDecorator2 implements Function2 {
    public final TextFieldDefaults defaults;
    public final boolean enabled;
    public final boolean readOnly;
    public final InteractionSource interactionSource;
    public final TextFieldColors colors;
    public final Shape shape;
    public final float minWidth;
    public final float minHeight;
    public final int flags;

    /**
     * The second-to-last int is accepted without being stored; only the last one is kept.
     */
    public TextFieldDecorator2(TextFieldDefaults defaults, boolean enabled, boolean readOnly, InteractionSource interactionSource, TextFieldColors colors, Shape shape, float minWidth, float minHeight, int unusedFlags, int flags) {
        this.defaults = defaults;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.shape = shape;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask depends neither on this.flags nor on the incoming int, so every invocation
        // passes the same changed value.
        int flags = RecomposeScopeImplKt.updateChangedFlags(12582913);
        this.defaults.a(this.enabled, this.readOnly, this.interactionSource, this.colors, this.shape, this.minWidth, this.minHeight, composer, flags, this.flags);
        return Unit.INSTANCE;
    }
}
