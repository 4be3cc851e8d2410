/*
 * Repeats a call to DefaultTextContextMenuDropdownProvider_androidKt.b as a Function2 that takes a
 * Composer and an Integer. The item index, item id and changed mask come from construction, and
 * the Composer comes from the caller.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContextMenuContent implements Function2 {

    public final /* synthetic */ int kind;
    public final /* synthetic */ int itemIndex;
    public final /* synthetic */ long itemId;
    public final /* synthetic */ int changed;

    /**
     * The parameter order (itemIndex, changed, kind, itemId) differs from the field order, so
     * callers must follow this signature.
     */
    public /* synthetic */ ContextMenuContent(int itemIndex, int changed, int kind, long itemId) {
        this.kind = kind;
        this.itemIndex = itemIndex;
        this.itemId = itemId;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Both kind values reach the same call, so kind does not change the result.
        switch (kind) {
            case 0:
                // The second argument must be a non-null Integer: the cast and getClass throw
                // otherwise, and its value is not used after that.
                Composer $composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 is set in the captured mask before updateChangedFlags converts it. For
                // example, a captured 6 becomes 7 before conversion.
                DefaultTextContextMenuDropdownProvider_androidKt.b(this.itemIndex, this.itemId, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            default:
                Composer $composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                DefaultTextContextMenuDropdownProvider_androidKt.b(this.itemIndex, this.itemId, $composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
        }
    }
}
