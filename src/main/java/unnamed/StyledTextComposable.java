/*
 * Draws one text string with a stored TextStyle as composable content, using a modifier built by
 * PaddingKt.h from Modifier.Companion. Both case branches run the same steps, so caseIndex does
 * not change the output.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextComposable implements Function2 {
    public final int caseIndex;
    public final String text;
    public final TextStyle style;

    public StyledTextComposable(String str, TextStyle textStyle, int i) {
        this.caseIndex = i;
        this.text = str;
        this.style = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.a;
        Modifier.Companion companion = androidx.compose.ui.Modifier.Companion.a;
        String str = this.text;
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer)obj;
                int i = ((Integer)obj2).intValue();
                // composer.r decides whether to draw. It receives bit 0 of the flags and whether
                // the low two bits differ from 2. For example, i = 2 gives r(0, false) and i = 3
                // gives r(1, true). When r returns false, composer.G() runs instead of TextKt.b.
                if (composer.r(i & 1, (i & 3) != 2)) {
                    androidx.compose.ui.Modifier modifier = PaddingKt.h(companion, 2.0f, 0.0f, 2);
                    // Only the text, the modifier and the style vary between calls. The 48 and
                    // 131068 are passed through to TextKt.b as they are.
                    TextKt.b(str, modifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131068);
                }
                else {
                    composer.G();
                }
                return unit;
            default:
                Composer composer2 = (Composer)obj;
                int i2 = ((Integer)obj2).intValue();
                if (composer2.r(i2 & 1, (i2 & 3) != 2)) {
                    androidx.compose.ui.Modifier modifier2 = PaddingKt.h(companion, 2.0f, 0.0f, 2);
                    TextKt.b(str, modifier2, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer2, 48, 0, 131068);
                }
                else {
                    composer2.G();
                }
                return unit;
        }
    }
}
