/*
 * Holds every argument of one CoreTextFieldKt.a call and makes that call again when invoked with a
 * Composer and an Integer, so the text field can run again with the same inputs. The constructor
 * only stores values. invoke reads them back in the same order, inserts the Composer before the
 * two masks, and passes both masks through RecomposeScopeImplKt.updateChangedFlags.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CoreTextFieldContent implements Function2 {

    public final TextFieldValue text;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final VisualTransformation visualTransformation;
    public final Function1 onTextLayout;
    public final MutableInteractionSource interactionSource;
    public final Brush brush;
    public final boolean enabled;
    /**
     * singleLine is an int here, unlike the boolean enabled and readOnly flags, and it is
     * forwarded unchanged.
     */
    public final int singleLine;
    public final int maxLines;
    public final ImeOptions imeOptions;
    public final KeyboardActions keyboardActions;
    public final boolean readOnly;
    public final Function3 decorationBox;
    public final int changed;
    public final int changed1;


    /**
     * The parameter order matches the argument order of the CoreTextFieldKt.a call in invoke. Keep
     * the two aligned when a parameter is added or removed, because any mismatch between
     * same-typed neighbours would not be caught by the compiler.
     */
    public CoreTextFieldContent(TextFieldValue textFieldValue, Function1 onValueChange, Modifier modifier, TextStyle textStyle, VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource mutableInteractionSource, Brush brush, boolean enabled, int singleLine, int maxLines, ImeOptions imeOptions, KeyboardActions keyboardActions, boolean readOnly, Function3 decorationBox, int changed, int changed1) {
        this.text = textFieldValue;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.interactionSource = mutableInteractionSource;
        this.brush = brush;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.imeOptions = imeOptions;
        this.keyboardActions = keyboardActions;
        this.readOnly = readOnly;
        this.decorationBox = decorationBox;
        this.changed = changed;
        this.changed1 = changed1;

    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Function3 decorationBox = this.decorationBox;
        // The Composer cast comes first, then the second argument is checked to be a non-null
        // Integer. Its value is not read.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = this.changed;
        // Only the first mask has bit 0 forced. For example, a stored changed of 0 becomes 1
        // before updateChangedFlags, while changed1 is converted exactly as stored.
        int forcedFlags = changedFlags | 1;
        int changed = RecomposeScopeImplKt.updateChangedFlags(forcedFlags);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Unqualified names such as textStyle, brush and maxLines refer to the fields of this
        // object, so the call uses the values captured at construction.
        CoreTextFieldKt.a(this.text, this.onValueChange, this.modifier, textStyle, visualTransformation, onTextLayout, interactionSource, brush, enabled, singleLine, maxLines, imeOptions, keyboardActions, readOnly, decorationBox, composer, changed, updatedChanged1);
        return Unit.INSTANCE;
    }
}
