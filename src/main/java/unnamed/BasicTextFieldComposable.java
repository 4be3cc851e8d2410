/*
 * Holds every argument of a text field call and replays that call whenever it is invoked with a
 * composer. The arguments are the state, modifier, enabled flag, input transformation, style,
 * keyboard options, line limits, cursor brush, decorator and scroll state. Invocation forwards all
 * ten stored values to BasicTextFieldKt.b in constructor order, so each call repeats the same text
 * field call with the values captured at construction.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BasicTextFieldComposable implements Function2 {
    public final TextFieldState textFieldState;
    public final Modifier modifier;
    public final boolean enabled;
    public final InputTransformation inputTransformation;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final TextFieldLineLimits lineLimits;
    public final Brush cursorBrush;
    public final TextFieldDecorator decorator;
    public final ScrollState scrollState;

    /**
     * The last parameter, changed, is dropped, so none of the caller's flags reach invoke.
     */
    public BasicTextFieldComposable(TextFieldState textFieldState, Modifier modifier, boolean enabled, InputTransformation inputTransformation, TextStyle textStyle, KeyboardOptions keyboardOptions, TextFieldLineLimits lineLimits, Brush cursorBrush, TextFieldDecorator decorator, ScrollState scrollState, int changed) {
        this.textFieldState = textFieldState;
        this.modifier = modifier;
        this.enabled = enabled;
        this.inputTransformation = inputTransformation;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.lineLimits = lineLimits;
        this.cursorBrush = cursorBrush;
        this.decorator = decorator;
        this.scrollState = scrollState;
    }

    /**
     * The value received as changedObject is unboxed and discarded. The flags passed on are a
     * fixed constant run through updateChangedFlags, so every invocation passes identical flags. A
     * changedObject that is not a Number throws ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        BasicTextFieldKt.b(this.textFieldState, this.modifier, this.enabled, this.inputTransformation, this.textStyle, this.keyboardOptions, this.lineLimits, this.cursorBrush, this.decorator, this.scrollState, composer, RecomposeScopeImplKt.updateChangedFlags(1597441));
        return Unit.INSTANCE;
    }
}
