/*
 * Supplies one of many fixed default values or objects on demand, picked by an integer kind set at
 * construction, so a single Function0 class can serve many lazy initialisers and composition-local
 * defaults. Some branches build a new object on each call, others return a shared constant or
 * Unit.
 */
package unnamed;

import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.handwriting.HandwritingDetectorNode;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.TypographyKt;
import androidx.compose.material3.DefaultModalWideNavigationRailOverride;
import androidx.compose.material3.DefaultWideNavigationRailOverride;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.material3.tokens.TypographyTokensKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntOffset;
import androidx.core.util.Pools;

import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imageutils.BitmapUtil;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.base.adapters.ui.StepUpPopupMenuKt;
import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.repositories.StepUpRepository;
import com.daltedex.stepup.repositories.TrackerType;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class DefaultValueSupplier implements Function0 {
    /**
     * Selects the branch in invoke; 0 to 22 have their own cases and any other value, negative
     * ones included, reaches the default branch.
     */
    public final int kind;
    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }
    public DefaultValueSupplier(HandwritingDetectorNode handwritingDetectorNode) {
        this(21);
    }
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        switch (kind) {
            case 0:
                int initState = StepUpApplication.initState;
                // Read through getValue() of NetworkModule.inboxEndPoints and cast to
                // OkHttpClient; the cast fails if that holder yields another type.
                return (OkHttpClient) NetworkModule.inboxEndPoints.getValue();
            case 1:
                List durationOptions = StepUpPopupMenuKt.durationOptions;
                // Kinds 1 to 4 and 14 do no work and return Kotlin's Unit singleton, acting as
                // no-op callbacks.
                return unit;
            case 2:
                List durationOptions2 = StepUpPopupMenuKt.durationOptions;
                return unit;
            case 3:
                List durationOptions3 = StepUpPopupMenuKt.durationOptions;
                return unit;
            case 4:
                List durationOptions4 = StepUpPopupMenuKt.durationOptions;
                return unit;
            case 5:
                StepUpRepository repository = StepUpRepository.INSTANCE;
                // Decided at call time and not cached: PHONE when the repository reports Play
                // services as available, otherwise the HUAWIE_HEALTH_KIT value, so the answer can
                // differ between calls.
                if (StepUpRepository.isGooglePlayServicesAvailable()) {
                    return TrackerType.PHONE.value;
                }
                return TrackerType.HUAWIE_HEALTH_KIT.value;
            case 6:
                DynamicProvidableCompositionLocal local = SurfaceKt.a;
                // A zero Dp, boxed anew on each call.
                return new Dp(0);
            case 7:
                DynamicProvidableCompositionLocal local2 = TextContextMenuProviderKt.a;
                // Kinds 7 and 8 both yield null as their default.
                return null;
            case 8:
                DynamicProvidableCompositionLocal local3 = TextContextMenuProviderKt.a;
                return null;
            case 9:
                DynamicProvidableCompositionLocal local4 = TextKt.a;
                return TypographyTokensKt.a;
            case 10:
                DynamicProvidableCompositionLocal local5 = androidx.compose.material.TextKt.a;
                return TypographyKt.a;
            case 11:
                // IntOffset packs x and y into one long, so 0L is the offset (0, 0); kinds 11 and
                // 12 return equal values.
                return new IntOffset(0L);
            case 12:
                return new IntOffset(0L);
            case 13:
                return TextSelectionColorsKt.b;
            case 14:
                return unit;
            case 15:
                ChangeExecutor executor = TransitionKt.a;
                // Each call builds a separate observer wired to a new ChangeExecutor of kind 8.
                SnapshotStateObserver snapshotStateObserver = new SnapshotStateObserver(new ChangeExecutor(8));
                snapshotStateObserver.f();
                return snapshotStateObserver;
            case 16:
                return Boolean.TRUE;
            case 17:
                StaticProvidableCompositionLocal local6 = androidx.compose.material3.TypographyKt.a;
                // Kinds 17 and 18 create new Typography objects: material3 here through its
                // no-argument constructor, the material package below through its (null, 16383)
                // constructor.
                return new Typography();
            case 18:
                TextStyle local7 = TypographyKt.a;
                return new androidx.compose.material.Typography(null, 16383);
            case 19:
                int local8 = WideNavigationRailKt.a;
                return DefaultWideNavigationRailOverride.a;
            case 20:
                int local9 = WideNavigationRailKt.a;
                return DefaultModalWideNavigationRailOverride.a;
            case 21:
                throw null;
            case 22:
                return new ImageFormatChecker();
            default:
                Lazy local10 = BitmapUtil.a;
                // Any unmatched kind gets a new Pools.SynchronizedPool holding at most 12
                // instances, its acquire and release calls synchronized.
                return new Pools.SynchronizedPool(12);
        }
    }
}
