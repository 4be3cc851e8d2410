/*
 * Captures every argument of the edit-message overlay composable so the call can be replayed
 * later, for example on recomposition. invoke receives a Composer and a boxed changed-flags
 * argument. It then calls editMessageOverlay with the stored values, flags derived from the stored
 * changed value, and the defaults mask unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.chat.group.EditMessageOverlayKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditMessageOverlayLambda implements Function2 {
    public final String text;
    public final Function1 onTextChange;
    public final Function1 onSubmit;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final ChatMessageVo message;
    public final boolean isEnabled;
    public final Function0 onCancel;
    public final boolean isVisible;
    public final int changed;
    public final int defaults;

    public EditMessageOverlayLambda(String text, Function1 onTextChange, Function1 onSubmit, Function0 onDismiss, Modifier modifier, ChatMessageVo message, boolean isEnabled, Function0 onCancel, boolean isVisible, int changed, int defaults) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.onSubmit = onSubmit;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.message = message;
        this.isEnabled = isEnabled;
        this.onCancel = onCancel;
        this.isVisible = isVisible;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The argument order must match editMessageOverlay's parameters exactly. Swapping the two
        // Function0 fields or the two booleans would still compile but would wire the wrong
        // callback or flag.
        EditMessageOverlayKt.editMessageOverlay(this.text, this.onTextChange, this.onSubmit, this.onDismiss, this.modifier, this.message, this.isEnabled, this.onCancel, this.isVisible, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
