/*
 * Composable content lambda that draws the stored text in the stored colour, with two styles
 * chosen by type. Type 0 calls the material3 TextKt.b with a modifier built by PaddingKt.g from 14
 * and 8; any other type calls the material TextKt.b with no modifier, TextUnitKt.d(16),
 * FontWeight.i and a TextAlign. Both branches skip when Compose reports unchanged inputs.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TextLabelComposable implements Function3 {
    public final int type;
    public final long color;
    public final String text;

    public TextLabelComposable(String text, long color, int type) {
        this.type = type;
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        Composer composer;
        int changed;
        switch (this.type) {
            case 0:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                // Only bits 0 and 4 matter: 16 alone gives false and lets the call skip, while 0
                // or any value with bit 0 set gives a run.
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    Modifier padding = PaddingKt.g(Modifier.Companion, 14.0f, 8.0f);
                    TextKt.b(this.text, padding, this.color, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                } else {
                    // Skipping still advances the composer past this group so later groups stay
                    // aligned.
                    composer.skipToGroupEnd();
                }
                break;
            default:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    // Unlike type 0, no modifier is passed, so no padding is applied.
                    androidx.compose.material.TextKt.b(this.text, null, this.color, TextUnitKt.d(16), null, FontWeight.i, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, composer, 199680, 0, 130514);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
