/*
 * Replays a call to c on a TextFieldDefaults receiver with every captured text field argument, in
 * constructor order, when Compose invokes the lambda with a Composer. The incoming flags are read
 * only as a Number and then discarded; the stored changed value is forwarded instead, with bit 0
 * set.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {

    /**
     * Receiver of the forwarded call; invoke calls c on this instance.
     */
    public final TextFieldDefaults defaults;
    public final String value;
    public final Function2 innerTextField;
    public final boolean enabled;
    public final boolean singleLine;
    public final VisualTransformation visualTransformation;
    public final InteractionSource interactionSource;
    public final Function2 label;
    public final Shape shape;
    public final TextFieldColors colors;
    public final PaddingValues contentPadding;
    /**
     * Forwarded as changed | 1, so a stored 4 becomes 5 before updateChangedFlags.
     */
    public final int changed;

    public TextFieldContentLambda(TextFieldDefaults textFieldDefaults, String value, Function2 innerTextField, boolean enabled, boolean singleLine, VisualTransformation visualTransformation, InteractionSource interactionSource, Function2 label, Shape shape, TextFieldColors textFieldColors, PaddingValues paddingValues, int changed) {
        defaults = textFieldDefaults;
        this.value = value;
        this.innerTextField = innerTextField;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.label = label;
        this.shape = shape;
        colors = textFieldColors;
        contentPadding = paddingValues;
        this.changed = changed;
    }

    /**
     * composerArg must be a Composer and flagsArg a Number, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ((Number) flagsArg).intValue();
        defaults.c(value, innerTextField, enabled, singleLine, visualTransformation, interactionSource, label, shape, colors, contentPadding, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
