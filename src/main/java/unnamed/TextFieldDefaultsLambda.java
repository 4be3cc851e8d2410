/*
 * Function2 that re-invokes a text-field defaults member with its saved arguments: kind 0 casts
 * defaults to OutlinedTextFieldDefaults, any other kind to TextFieldDefaults, and both receive the
 * same eleven arguments in the same order.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldDefaultsLambda implements Function2 {
    public final float horizontalPadding;
    public final float verticalPadding;
    public final TextFieldColors colors;
    public final Shape shape;
    public final int changedFlags;
    public final int extraFlags;
    public final Object defaults;
    public final Modifier modifier;
    public final InteractionSource interactionSource;
    public final boolean enabled;
    public final boolean readOnly;
    public final int kind;

    /**
     * fieldDefaults must be an OutlinedTextFieldDefaults when overrideFlags is 0 and a
     * TextFieldDefaults otherwise, or the cast in invoke throws ClassCastException; marginX and
     * marginY become the horizontal and vertical padding.
     */
    public TextFieldDefaultsLambda(Object fieldDefaults, boolean enabledParam, boolean readOnlyParam, InteractionSource interactionSource, Modifier modifier, TextFieldColors textFieldColors, Shape shape, float marginX, float marginY, int changedFlags, int extraFlags, int overrideFlags) {
        kind = overrideFlags;
        defaults = fieldDefaults;
        enabled = enabledParam;
        readOnly = readOnlyParam;
        this.interactionSource = interactionSource;
        this.modifier = modifier;
        colors = textFieldColors;
        this.shape = shape;
        horizontalPadding = marginX;
        verticalPadding = marginY;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object revValue) {
        Composer composable = (Composer) composer;
        // Bit 0 of changedFlags is set before updateChangedFlags, so 6 becomes 7, while extraFlags
        // goes through unchanged as the last argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // In both branches the padding floats follow the shape, horizontal first and then
        // vertical, and the composer comes right after them.
        switch (kind) {
            case 0:
                ((OutlinedTextFieldDefaults) defaults).a(enabled, readOnly, interactionSource, modifier, colors, shape, horizontalPadding, verticalPadding, composable, changed, extraFlags);
                break;
            default:
                ((TextFieldDefaults) defaults).a(enabled, readOnly, interactionSource, modifier, colors, shape, horizontalPadding, verticalPadding, composable, changed, extraFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
