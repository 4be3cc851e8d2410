/*
 * One Function2 serves two text field composables, and each constructor fixes which one through
 * kind. Kind 0 replays TextFieldImplKt.a with a field type, label, interaction source and padding.
 * Kind 1 replays TextFieldKt.a with a value-change callback, modifier, text style, keyboard
 * options and actions, and line limits. Several fields are typed Object or int and hold different
 * arguments depending on kind. invoke casts them back, so a field's meaning is only known together
 * with kind.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldImplKt;
import androidx.compose.material.TextFieldKt;
import androidx.compose.material.TextFieldType;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {

    /**
     * The first constructor sets 0 and the second sets 1. Any value other than 0 takes the second
     * branch in invoke.
     */
    public final int kind;
    /**
     * Holds a TextFieldType when kind is 0 and the onValueChange Function1 when kind is 1.
     */
    public final Object typeOrCallback;
    public final String text;
    public final Function2 content;
    public final VisualTransformation visualTransformation;
    /**
     * Holds the label Function2 for kind 0 and the Modifier for kind 1.
     */
    public final Object labelOrModifier;
    public final boolean enabled;
    public final boolean singleLine;
    /**
     * Holds an InteractionSource for kind 0 and KeyboardOptions for kind 1.
     */
    public final Object interactionOrOptions;
    /**
     * Holds PaddingValues for kind 0 and KeyboardActions for kind 1.
     */
    public final Object paddingOrActions;
    public final Shape shape;
    public final TextFieldColors colors;
    /**
     * Holds the trailing Function2 for kind 0 and the TextStyle for kind 1.
     */
    public final Object trailingOrStyle;
    /**
     * Holds the first change-flag word for kind 0 and maxLines for kind 1. invoke treats the two
     * meanings differently.
     */
    public final int changedOrMaxLines;
    /**
     * Holds the second change-flag word for kind 0 and minLines for kind 1.
     */
    public final int changed1OrMinLines;

    public TextFieldLambda(TextFieldType textFieldType, String text, Function2 content, VisualTransformation visualTransformation,
            Function2 label, boolean enabled, boolean singleLine, InteractionSource interactionSource, PaddingValues padding,
            Shape shape, TextFieldColors colors, Function2 trailing, int changed, int changed1) {
        this.kind = 0;
        this.typeOrCallback = textFieldType;
        this.text = text;
        this.content = content;
        this.visualTransformation = visualTransformation;
        this.labelOrModifier = label;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.interactionOrOptions = interactionSource;
        this.paddingOrActions = padding;
        this.shape = shape;
        this.colors = colors;
        this.trailingOrStyle = trailing;
        this.changedOrMaxLines = changed;
        this.changed1OrMinLines = changed1;
    }

    public TextFieldLambda(String text, Function1 onValueChange, Modifier modifier, boolean enabled, TextStyle textStyle,
            Function2 content, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, Shape shape,
            TextFieldColors colors, int i1) {
        this.kind = 1;
        this.text = text;
        this.typeOrCallback = onValueChange;
        this.labelOrModifier = modifier;
        this.enabled = enabled;
        this.trailingOrStyle = textStyle;
        this.content = content;
        this.visualTransformation = visualTransformation;
        this.interactionOrOptions = keyboardOptions;
        this.paddingOrActions = keyboardActions;
        this.singleLine = singleLine;
        this.changedOrMaxLines = maxLines;
        this.changed1OrMinLines = minLines;
        this.shape = shape;
        this.colors = colors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // These casts succeed only because the first constructor stored these exact types.
                // An object built with the second constructor never reaches this branch, because
                // its kind is 1.
                TextFieldType textFieldType = (TextFieldType) this.typeOrCallback;
                Function2 label = (Function2) this.labelOrModifier;
                InteractionSource interactionSource = (InteractionSource) this.interactionOrOptions;
                PaddingValues paddingValues = (PaddingValues) this.paddingOrActions;
                Function2 trailing = (Function2) this.trailingOrStyle;
                Composer composer = (Composer) obj;
                // Bit 0 is forced on the first flag word only. For example, a stored 0 becomes 1,
                // and the second word passes through unchanged.
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.changedOrMaxLines | 1);
                int changedInstance2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1OrMinLines);
                TextFieldImplKt.a(textFieldType, this.text, this.content, this.visualTransformation, label, this.enabled, this.singleLine, interactionSource, paddingValues, this.shape, this.colors, trailing, composer, changedInstance, changedInstance2);
                return unit;
            }
            default: {
                Function1 onValueChange = (Function1) this.typeOrCallback;
                Modifier modifier = (Modifier) this.labelOrModifier;
                TextStyle textStyle = (TextStyle) this.trailingOrStyle;
                KeyboardOptions keyboardOptions = (KeyboardOptions) this.interactionOrOptions;
                KeyboardActions keyboardActions = (KeyboardActions) this.paddingOrActions;
                Composer composer = (Composer) obj;
                // Here the flags come from a fixed constant rather than a stored field, because
                // the int fields of kind 1 hold line limits instead.
                int changedInstance3 = RecomposeScopeImplKt.updateChangedFlags(12582913);
                // maxLines and minLines are read from the two int fields in that order. Swapping
                // them in the constructor would not fail to compile.
                TextFieldKt.a(this.text, onValueChange, modifier, this.enabled, textStyle, this.content, this.visualTransformation, keyboardOptions, keyboardActions, this.singleLine, this.changedOrMaxLines, this.changed1OrMinLines, this.shape, this.colors, composer, changedInstance3);
                return unit;
            }
        }
    }
}
