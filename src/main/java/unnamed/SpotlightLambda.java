/*
 * Backs the sharing spotlight of MainActivity with three behaviours chosen by the index given at
 * construction. Index 0 is a position callback that packs two floats into an Offset and stores it
 * in the activity's pendingUiState flow. Index 2, like any other unlisted value, wraps index 1 in
 * ThemedContent. Index 1 reads the spotlight type, current tab and that stored offset as State and
 * draws SpotlightOverlay. So the offset written by index 0 is what index 1 reads back and passes
 * to the overlay.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.geometry.Offset;
import androidx.lifecycle.compose.FlowExtKt;

import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.activities.SharingSpotlightType;
import com.daltedex.stepup.activities.SpotlightOverlayKt;
import com.daltedex.stepup.activities.ui.theme.ThemeKt;
import com.daltedex.stepup.navigation.MainTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SpotlightLambda implements Function2 {
    public final int caseIndex;
    public final MainActivity activity;

    public SpotlightLambda(MainActivity mainActivity, int i) {
        this.caseIndex = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                float floatValue = ((Float) obj).floatValue();
                float floatValue2 = ((Float) obj2).floatValue();
                MutableStateFlow offsetFlow = mainActivity.pendingUiState;
                // Packs x into the high and y into the low 32 bits of the offset
                long xBits = Float.floatToRawIntBits(floatValue);
                // The mask stops y's bits from sign-extending: for y = -1.0f the raw bits
                // 0xBF800000 would widen to 0xFFFFFFFFBF800000 and overwrite x, whereas masked
                // they stay 0x00000000BF800000. With x = 1.0f (0x3F800000) and y = 0.0f the result
                // is 0x3F80000000000000.
                long packed = Float.floatToRawIntBits(floatValue2) & 0xffffffffL | xBits << 32;
                offsetFlow.setValue(new Offset(packed));
                return unit;
            case 1:
                Composer composer = (Composer) obj;
                if (composer.r(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    State spotlightState = FlowExtKt.a(mainActivity.viewModel.spotlightType, composer);
                    State tabState = FlowExtKt.a(mainActivity.viewModel.currentTab, composer);
                    MutableStateFlow pendingUiStateFlow = mainActivity.pendingUiState;
                    pendingUiStateFlow.getClass();
                    State offsetState = FlowExtKt.a(pendingUiStateFlow, composer);
                    SharingSpotlightType sharingSpotlightType = (SharingSpotlightType) spotlightState.getValue();
                    // isHome is true only when the current tab equals MainTab.HOME; every other
                    // tab gives false.
                    boolean isHome = ((MainTab) tabState.getValue()) == MainTab.HOME;
                    Offset offset = (Offset) offsetState.getValue();
                    // The handler given to the overlay is MainActivityCommandHandler index 4. It
                    // is rebuilt when composer.B(mainActivity) returns true or composer.z() gives
                    // Composer.Companion.a, and the new one is passed to composer.s.
                    boolean changed = composer.B(mainActivity);
                    Object cached = composer.z();
                    if (changed || cached == Composer.Companion.a) {
                        cached = new MainActivityCommandHandler(mainActivity, 4);
                        composer.s(cached);
                    }
                    SpotlightOverlayKt.SpotlightOverlay(sharingSpotlightType, isHome, offset, (Function1) cached, composer, 0);
                } else {
                    composer.G();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if (composer2.r(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    ThemeKt.ThemedContent(ComposableLambdaKt.c(776792674, new SpotlightLambda(mainActivity, 1), composer2), composer2, 6);
                } else {
                    composer2.G();
                }
                return unit;
        }
    }
}
