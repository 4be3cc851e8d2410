/*
 * Re-invokes LoadingSpinner with the stored modifier, size and default flags when called with a
 * Composer. The Integer second argument must be present for the cast, but its value is discarded.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.ChatAttachmentComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatAttachmentContent implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final int changed;
    public final int defaults;

    public ChatAttachmentContent(Modifier modifier, float f, int i, int i2) {
        this.modifier = modifier;
        this.size = f;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.changed;
        int i2 = this.defaults;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the changed mask goes through updateChangedFlags, after its lowest bit is set;
        // defaults is passed through unchanged.
        int a = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        ChatAttachmentComposeKt.LoadingSpinner(this.modifier, this.size, composer, a, i2);
        return Unit.INSTANCE;
    }
}
