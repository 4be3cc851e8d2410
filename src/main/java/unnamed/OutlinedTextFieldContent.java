/*
 * Holds every argument of one call to method b on an OutlinedTextFieldDefaults instance and
 * repeats that call when invoked with a Composer. The int that Compose passes in is read and
 * dropped. Instead, both stored changed masks are refreshed through updateChangedFlags, and only
 * the first gets bit 0 set. The defaults mask is passed on unchanged, so any argument that was
 * left to its default on the first call is left to it again.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldContent implements Function2 {
    public final OutlinedTextFieldDefaults defaults;
    public final String value;
    public final Function2 $label;
    public final boolean enabled;
    public final boolean singleLine;
    public final VisualTransformation visualTransformation;
    public final InteractionSource $interactionSource;
    public final boolean isError;
    public final Function2 $leadingIcon;
    public final Function2 $trailingIcon;
    public final Function2 $placeholder;
    public final TextFieldColors colors;
    public final PaddingValues $contentPadding;
    public final ComposableLambdaImpl $container;
    /**
     * Two changed masks are kept because the parameters need more bits than one int holds. The
     * defaults mask marks the arguments that were not given.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public OutlinedTextFieldContent(OutlinedTextFieldDefaults outlinedTextFieldDefaults, String str, Function2 function2, boolean z, boolean z2, VisualTransformation visualTransformation,
            InteractionSource interactionSource, boolean z3, Function2 function22, Function2 function23, Function2 function24, TextFieldColors textFieldColors, PaddingValues paddingValues,
            ComposableLambdaImpl composableLambdaImpl, int i, int i2, int i3) {
        this.defaults = outlinedTextFieldDefaults;
        this.value = str;
        this.$label = function2;
        this.enabled = z;
        this.singleLine = z2;
        this.visualTransformation = visualTransformation;
        this.$interactionSource = interactionSource;
        this.isError = z3;
        this.$leadingIcon = function22;
        this.$trailingIcon = function23;
        this.$placeholder = function24;
        this.colors = textFieldColors;
        this.$contentPadding = paddingValues;
        this.$container = composableLambdaImpl;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing in 1 sets the force bit, so the call runs even if every argument compares as
        // unchanged. For example, a stored mask of 0 becomes 1 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The second mask is refreshed without the force bit, since that bit belongs only to the
        // first mask.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        this.defaults.b(this.value, this.$label, this.enabled, this.singleLine, this.visualTransformation, this.$interactionSource, this.isError, this.$leadingIcon, this.$trailingIcon, this.$placeholder, this.colors, this.$contentPadding, this.$container, composer, updateChangedFlags, updateChangedFlags2, this.$$default);
        return Unit.INSTANCE;
    }
}
