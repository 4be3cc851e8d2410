/*
 * Captures a modifier, a composable content lambda and a changed-flags value so that a composable
 * call can be replayed later as a (Composer, Int) function. The index decides which of six
 * composable functions receives the saved arguments. Every target gets the same modifier and
 * content and the same adjusted flags.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.emailauth.EmailLoginParentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContextMenuComposable implements Function2 {
    public final ComposableLambdaImpl content;
    public final Modifier modifier;
    /**
     * 0 and 1 go to the toolbar provider functions a and b, 2 to the dropdown provider, 3 to
     * EmailLoginParent, and 4 to platform provider b. Any other value, including negatives, goes
     * to platform provider a.
     */
    public final int index;
    /**
     * Flags from the original call. Before each call, invoke ORs in bit 1 and passes the result
     * through updateChangedFlags, so the target never receives the raw value.
     */
    public final int changed;

    /**
     * The flags argument comes before the index, unlike the field order.
     */
    public ContextMenuComposable(Modifier modifier, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.index = i2;
        this.modifier = modifier;
        this.content = composableLambdaImpl;
        this.changed = i;
    }

    /**
     * The first argument is used as the Composer, the second is never read, and every branch
     * returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                AndroidTextContextMenuToolbarProvider_androidKt.a(this.modifier, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                AndroidTextContextMenuToolbarProvider_androidKt.b(this.modifier, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                DefaultTextContextMenuDropdownProvider_androidKt.d(this.modifier, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                EmailLoginParentKt.EmailLoginParent(this.modifier, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                PlatformDefaultTextContextMenuProviders_androidKt.b(this.modifier, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                PlatformDefaultTextContextMenuProviders_androidKt.a(this.modifier, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
