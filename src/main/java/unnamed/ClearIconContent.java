/*
 * Draws a clear icon for a composer call. It checks the incoming changed bits, picks a tint from
 * the tinted flag, and passes the vector from ClearKt.a, a string resource read through the
 * composer's Context, and the tint to IconKt.b. When the check fails it calls G and draws nothing.
 */
package unnamed;

import android.content.Context;

import androidx.compose.material.IconKt;
import androidx.compose.material.icons.filled.ClearKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearIconContent implements Function2 {
    public final boolean tinted;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = (int)o2;
        // Bit 0 and whether the low two bits differ from 2 decide the branch; with o2 = 2 the
        // second argument is false, with 0 or 3 it is true.
        if (composer.r(intValue & 0x1, (intValue & 0x3) != 0x2)) {
            final ImageVector vector = ClearKt.a();
            final String string = ((Context)composer.l(AndroidCompositionLocals_androidKt.b)).getString(2131886387);
            long tint;
            if (tinted) {
                composer.O(875946482);
                composer.I();
                tint = Color.d;
            }
            else {
                composer.O(875946874);
                tint = ColorResources_androidKt.a(2131099681, composer);
                composer.I();
            }
            IconKt.b(vector, string, null, tint, composer, 0, 4);
        }
        else {
            composer.G();
        }
        return Unit.a;
    }

    public ClearIconContent(final boolean tinted) {
        this.tinted = tinted;
    }
}
