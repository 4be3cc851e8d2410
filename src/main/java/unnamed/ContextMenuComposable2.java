/*
 * When called with a Composer, invokes BasicTextContextMenuProvider.b with the stored content
 * callback and a changed mask of updateChangedFlags(7).
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContextMenuComposable2 implements Function2 {
    public final int kind;
    public final BasicTextContextMenuProvider provider;
    public final Function0 content;

    /**
     * The flags argument is dropped and kind is stored, but both switch branches make the same
     * call, so kind does not change the outcome.
     */
    public ContextMenuComposable2(BasicTextContextMenuProvider provider, Function0 content, int flags, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Function0 content = this.content;
        BasicTextContextMenuProvider provider = this.provider;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The second argument was read as a Number and discarded; the mask passed on is the
        // constant 7, not the caller's value.
        switch (kind) {
            case 0:
                provider.b(content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            default:
                provider.b(content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
        }
    }
}
