/*
 * Replays one of two composables with a stored content color, text style, content slot and changed
 * word, chosen by kind: 0 calls ProvideContentColorTextStyleKt.a and any other kind calls
 * TextFieldImplKt.b.
 */
package unnamed;

import androidx.compose.material3.internal.ProvideContentColorTextStyleKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProvidedTextStyleContent implements Function2 {
    public final int kind;
    public final long contentColor;
    public final TextStyle textStyle;
    public final Function2 content;
    public final int changedFlags;

    public ProvidedTextStyleContent(long contentColor, TextStyle textStyle, Function2 content, int changedFlags, int kind) {
        this.kind = kind;
        this.contentColor = contentColor;
        this.textStyle = textStyle;
        this.content = content;
        this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changedFlags;
        switch (kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The unboxed Integer above is used only as a null check. Both branches set bit 0
                // of the stored flags before updateChangedFlags, so stored flags 2 become 3.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ProvideContentColorTextStyleKt.a(contentColor, this.textStyle, content, composer, flags);
                return unit;
            default:
                Composer composer2 = (Composer) p1;
                Integer changed = (Integer) p2;
                // Same null check as the kind 0 branch, done through getClass instead of unboxing.
                changed.getClass();
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TextFieldImplKt.b(contentColor, this.textStyle, content, composer2, dirty);
                return unit;
        }
    }
}
