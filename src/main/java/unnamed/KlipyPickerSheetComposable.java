/*
 * Keeps two color longs and the click callback for the picker sheet's close button, and forwards
 * them to the sheet's close-button composable whenever Compose invokes it as a (Composer, Int)
 * function.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KlipyPickerSheetComposable implements Function2 {
    public final long backgroundColor;
    public final long iconColor;
    public final Function0 onClick;

    /**
     * The first long is stored as backgroundColor and the second as iconColor, and they are
     * forwarded in that order; the trailing int is not kept.
     */
    public KlipyPickerSheetComposable(long j, long j2, Function0 function0, int i) {
        this.backgroundColor = j;
        this.iconColor = j2;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        KlipyPickerSheetKt.KlipyCloseButton(this.backgroundColor, this.iconColor, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
