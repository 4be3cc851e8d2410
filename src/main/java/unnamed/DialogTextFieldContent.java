/*
 * Re-runs DialogTextField with the text, callback, label, modifier, enabled state and flags
 * captured when the object was built. This lets the composition redraw the field with the same
 * arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.base.adapters.ui.DialogTextFieldComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogTextFieldContent implements Function2 {
    public final String text;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final int extraFlags;
    public final int changedFlags;
    public final Modifier modifier;
    public final String label;

    public DialogTextFieldContent(String text, Function1 onValueChange, String label, Modifier modifier, boolean enabled, int changedFlags, int extraFlags) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        // Bit 1 is ORed in before updateChangedFlags, so a stored changedFlags of 0 turns into 1
        // first. The changed argument given to invoke is never read; the flags always come from
        // the stored value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // extraFlags follows the changed flags unchanged, as the last argument.
        DialogTextFieldComposeKt.DialogTextField(this.text, this.onValueChange, this.label, this.modifier, this.enabled, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
