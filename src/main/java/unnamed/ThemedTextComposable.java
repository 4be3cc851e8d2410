/*
 * Draws a single stored string, choosing by kind between a plain TextKt.b call,
 * DmRequestStatusMessage, and a TextKt.b call with color, font size and weight set. The two text
 * branches first test the incoming changed bits through composer.r and call composer.G instead of
 * drawing when it returns false. The DM branch always calls through.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.daltedex.stepup.activities.ui.chat.DmRequestStatusMessageComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composables that take only one string. Kind 2 draws plain text, 3 the DM request status, and any
 * other value styled text (kinds 0 and 1, the themed toolbar, are in BrandLogoToolbar.setupBrandLogo).
 */
public final class ThemedTextComposable implements Function2 {
    public final int kind;
    public final String text;

    /**
     * The two-argument constructor fixes kind 3, so it always yields the DmRequestStatusMessage
     * branch.
     */
    public ThemedTextComposable(String text, int changed) {
        kind = 3;
        this.text = text;
    }

    /**
     * Every kind other than 3 comes from this form; the byte is not read.
     */
    public ThemedTextComposable(String text, int kind, byte marker) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        String str = this.text;
        Unit unit = Unit.INSTANCE;
        boolean defaultValue = false;
        switch (kind) {
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // Worked values: a changed of 2 has low bits 2, so r gets 0 and false; 3 gives
                    // 1 and true, and 0 gives 0 and true.
                    if (composer.r(intValue & 1, (intValue & 3) != 2 ? true : defaultValue)) {
                        TextKt.b(this.text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 262142);
                    } else {
                        composer.G();
                    }
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // This branch skips the r check and passes flags built from the constant 1,
                    // using the incoming value only for its type check.
                    DmRequestStatusMessageComposeKt.DmRequestStatusMessage(str, composer,
                            RecomposeScopeImplKt.updateChangedFlags(1));
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    if (composer.r(intValue & 1, (intValue & 3) != 2 ? true : defaultValue)) {
                        // Color, font size and weight are computed on each pass that draws, then
                        // handed to TextKt.b together with fixed flag constants.
                        long color = ColorResources_androidKt.a(2131099681, composer);
                        long fontSize = TextUnitKt.d(20);
                        FontWeight weight = FontWeight.i;
                        TextKt.b(this.text, null, color, null, fontSize, null, weight, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, composer, 1597440, 0, 262058);
                    } else {
                        composer.G();
                    }
                    return unit;
                }
        }
    }
}
