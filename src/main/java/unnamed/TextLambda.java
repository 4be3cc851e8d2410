/*
 * Re-runs a text-styling composable with the captured style and content. Mode 0 uses the Material
 * TextKt.a and any other mode uses the Material 3 TextKt.a. Both get the call's Composer and the
 * stored flags with bit 0 set.
 */
package unnamed;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final int mode;
    public final TextStyle style;
    public final Function2 content;
    public final int changedFlags;

    public TextLambda(TextStyle textStyle, Function2 content, int changedFlags, int mode) {
        this.mode = mode;
        this.style = textStyle;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changedFlags;
        Function2 content = this.content;
        TextStyle textStyle = this.style;
        // The casting and unboxing happen before the switch, so a wrong argument type throws in
        // every mode. The unboxed int itself is not used.
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        switch (mode) {
            case 0: {
                // changedFlags | 1 sets bit 0, so 2 becomes 3 before updateChangedFlags. The
                // Material 3 branch does the same.
                TextKt.a(textStyle, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            default: {
                androidx.compose.material3.TextKt.a(textStyle, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
        }
    }
}
