/*
 * Stores the slots and settings of one text-field layout call and replays them into TextFieldKt.a
 * on each invoke, so Compose can redraw the field from the same icons, label, placeholder, prefix,
 * suffix, supporting text, container and padding.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldComposable implements Function2 {
    public final Function3 $innerTextField;
    public final Function2 $label;
    public final Function2 $leadingIcon;
    public final Function2 $placeholder;
    public final Function2 $prefix;
    public final Function2 $supportingText;
    public final Function2 $suffix;
    public final Function2 $trailingIcon;
    public final PaddingValues $contentPadding;
    public final boolean $enabled;
    public final ComposableLambdaImpl $container;
    public final TextFieldLabelPosition.Attached $labelPosition;
    public final int $$changed;
    /**
     * Both masks go through updateChangedFlags here, $$changed with its lowest bit set and
     * $$default as stored, whereas the selection-handle wrapper passes its default mask unchanged.
     */
    public final int $$default;
    /**
     * Holds a FloatProducer, not a boolean, and is forwarded as the tenth argument, right after
     * $labelPosition.
     */
    public final FloatProducer $singleLine;

    /**
     * Constructor arguments arrive in the same order TextFieldKt.a receives them, not the order
     * the fields are declared, so any added slot must be matched in both the constructor and the
     * replay call.
     */
    public TextFieldComposable(Function2 leadingIcon, Function2 trailingIcon, Function3 innerTextField, Function2 prefix, Function2 suffix, Function2 label, Function2 placeholder, boolean enabled, TextFieldLabelPosition.Attached labelPosition, FloatProducer singleLine, ComposableLambdaImpl container, Function2 supportingText, PaddingValues contentPadding, int changed, int defaultFlags) {
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$innerTextField = innerTextField;
        this.$prefix = prefix;
        this.$suffix = suffix;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$enabled = enabled;
        this.$labelPosition = labelPosition;
        this.$singleLine = singleLine;
        this.$container = container;
        this.$supportingText = supportingText;
        this.$contentPadding = contentPadding;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // The second invoke argument is not read; both flag values come from the stored fields.
        TextFieldKt.a(this.$leadingIcon, this.$trailingIcon, this.$innerTextField, this.$prefix, this.$suffix, this.$label, this.$placeholder, this.$enabled, this.$labelPosition, this.$singleLine, this.$container, this.$supportingText, this.$contentPadding, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$default));
        return Unit.INSTANCE;
    }
}
