/*
 * Restart lambda for one TextFieldKt.b call. The constructor keeps the modifier, four slot
 * lambdas, the decoration box, the enabled flag, elevation and content padding. invoke repeats the
 * call on the Composer it is given, with a forced changed word. There is no separate defaults
 * word, so TextFieldKt.b receives only the converted changedBits.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldComposable2 implements Function2 {
    public final Modifier modifier;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function3 decorationBox;
    public final Function2 label;
    public final Function2 placeholder;
    public final boolean enabled;
    public final float elevation;
    public final PaddingValues contentPadding;
    public final int changedBits;

    public TextFieldComposable2(Modifier modifier, Function2 leadingIcon, Function2 trailingIcon, Function3 decorationBox, Function2 label, Function2 placeholder, boolean enabled, float elevation,
            PaddingValues contentPadding, int changedBits) {
        this.modifier = modifier;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.decorationBox = decorationBox;
        this.label = label;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.elevation = elevation;
        this.contentPadding = contentPadding;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced as in the other restart lambdas, and changedArg is used for nothing
        // beyond the null check above.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // leadingIcon, trailingIcon, label and placeholder are all Function2, so the compiler
        // cannot catch a swap; keep this order tied to TextFieldKt.b.
        TextFieldKt.b(this.modifier, leadingIcon, this.trailingIcon, decorationBox, label, placeholder, enabled, elevation, contentPadding, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
