/*
 * Captures one SharingWidget call's ui state, selection and changed flags, and replays them into
 * SharingWidget with the Composer given to invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.recap.sharing.SharingUiState;
import com.daltedex.stepup.recap.sharing.SharingWidgetComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SharingWidgetLambda implements Function2 {
    public final SharingUiState uiState;
    public final int selection;
    public final int changedFlags;

    public SharingWidgetLambda(SharingUiState sharingUiState, int selection, int changedFlags) {
        this.uiState = sharingUiState;
        this.selection = selection;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is only unboxed; the flags come from the stored value with bit 0
        // set, so 4 becomes 5, then pass through updateChangedFlags.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SharingWidgetComposeKt.SharingWidget(this.uiState, this.selection, composer, a);
        return Unit.INSTANCE;
    }
}
