/*
 * Captures the whole argument set of one text field call so that it can be replayed later as a
 * two-argument function of a composer and a flag value. The constructor only stores references.
 * Each invoke passes them, in constructor order, to BasicTextFieldKt.a together with the composer
 * it is given. The stored flag words are adjusted at every replay rather than at construction, so
 * an instance can be invoked any number of times from the same stored state.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.internal.CodepointTransformation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BasicTextFieldLambda implements Function2 {
    public final TextFieldState state;
    public final Modifier modifier;
    public final boolean enabled;
    public final InputTransformation inputTransformation;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActionHandler onKeyboardAction;
    public final TextFieldLineLimits lineLimits;
    public final Function2 onTextLayout;
    public final MutableInteractionSource interactionSource;
    public final Brush cursorBrush;
    public final CodepointTransformation codepointTransformation;
    public final TextFieldDecorator decorator;
    public final ScrollState scrollState;
    public final boolean isPassword;
    /**
     * Both flag words pass through RecomposeScopeImplKt.updateChangedFlags on every invoke. Only
     * changed has its lowest bit set first; changedHigh goes through exactly as stored.
     */
    public final int changed;
    public final int changedHigh;
    /**
     * Passed as the final argument with no adjustment, unlike the two flag words above.
     */
    public final int defaultFlags;

    public BasicTextFieldLambda(TextFieldState textFieldState, Modifier modifier, boolean enabled, InputTransformation inputTransformation, TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActionHandler, TextFieldLineLimits textFieldLineLimits, Function2 function2, MutableInteractionSource mutableInteractionSource, Brush brush, CodepointTransformation codepointTransformation, TextFieldDecorator textFieldDecorator, ScrollState scrollState, boolean isPassword, int changed, int changedHigh, int defaultFlags) {
        this.state = textFieldState;
        this.modifier = modifier;
        this.enabled = enabled;
        this.inputTransformation = inputTransformation;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.onKeyboardAction = keyboardActionHandler;
        this.lineLimits = textFieldLineLimits;
        this.onTextLayout = function2;
        this.interactionSource = mutableInteractionSource;
        this.cursorBrush = brush;
        this.codepointTransformation = codepointTransformation;
        this.decorator = textFieldDecorator;
        this.scrollState = scrollState;
        this.isPassword = isPassword;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // composerArg must be a Composer or the cast throws ClassCastException. Worked example: a
        // stored changed of 4 is sent as updateChangedFlags(5), because 4 | 1 = 5, and a
        // changedHigh of 0 is sent as updateChangedFlags(0). The Unit returned afterwards
        // satisfies the Function2 contract.
        BasicTextFieldKt.a(this.state, this.modifier, this.enabled, this.inputTransformation, this.textStyle, this.keyboardOptions, this.onKeyboardAction, this.lineLimits, this.onTextLayout, this.interactionSource, this.cursorBrush, this.codepointTransformation, this.decorator, this.scrollState, this.isPassword, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedHigh), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
