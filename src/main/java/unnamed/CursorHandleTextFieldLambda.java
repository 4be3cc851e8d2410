/*
 * Wraps two composable calls behind one Function2, selected by kind. Kind 0 calls
 * AndroidCursorHandle_androidKt.a with an OffsetProvider, a Modifier and a color, and kind 1 calls
 * TextFieldImplKt.b with a color, a TextStyle and a Function2. first and second are stored as
 * Object and cast back in each branch. Both branches set bit 0 of the stored changed mask before
 * updateChangedFlags and pass flags unchanged.
 */
package unnamed;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CursorHandleTextFieldLambda implements Function2 {
    public final int kind;
    public final long color;
    public final Object first;
    public final Object second;
    public final int changed;
    public final int flags;

    /**
     * Produces kind 1, which the default branch handles; any kind other than 0 ends up there.
     */
    public CursorHandleTextFieldLambda(long color, TextStyle labelProgress, Function2 colors, int changed, int flags) {
        this.kind = 1;
        this.color = color;
        this.first = labelProgress;
        this.second = colors;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Produces kind 0; the color comes third here but first in the other constructor.
     */
    public CursorHandleTextFieldLambda(OffsetProvider cursorOffsetProvider, Modifier modifier, long color, int changed, int flags) {
        this.kind = 0;
        this.first = cursorOffsetProvider;
        this.second = modifier;
        this.color = color;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                OffsetProvider cursorOffsetProvider = (OffsetProvider) first;
                Modifier modifier = (Modifier) second;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // For example, changed = 0 becomes 1 and changed = 3 stays 3 before
                // updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AndroidCursorHandle_androidKt.a(cursorOffsetProvider, modifier, this.color, composer, updatedFlags, this.flags);
                return unit;
            }
            default: {
                TextStyle labelProgress = (TextStyle) first;
                Function2 colors = (Function2) second;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TextFieldImplKt.b(this.color, labelProgress, colors, composer2, updatedFlags2, this.flags);
                return unit;
            }
        }
    }
}
