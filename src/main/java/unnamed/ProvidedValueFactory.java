/*
 * Shared zero-argument factory whose constructor argument picks, on every invoke, which value to
 * produce or which side effect to run. Branches create objects such as ripple configurations,
 * shapes, scroll and pull-to-refresh state, or call SnapshotStateKt.g with false. Others return
 * shared singletons or a health data store, dispatch a step sync event, or write a preference
 * flag. Selectors outside 0 to 28 fall to the default branch, which returns the inbox HTTP client.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.material3.DefaultShortNavigationBarOverride;
import androidx.compose.material3.RippleConfiguration;
import androidx.compose.material3.RippleKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.ShortNavigationBarKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import androidx.compose.ui.text.SpanStyleKt;

import com.samsung.android.sdk.health.data.HealthDataService;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.invitation.ShareLinkBroadcastReceiver;
import com.daltedex.stepup.base.preference.PrefAsPropertyKt$booleanPreferenceNonNull$1;
import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.pref.AppPref;
import com.daltedex.stepup.repositories.HistoryRepository;
import com.daltedex.stepup.repositories.SamsungHealthRepository;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.utlities.DeviceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

import okhttp3.OkHttpClient;

// Shared factory lambda; the selector picks which value is produced.
public final class ProvidedValueFactory implements Function0 {
    /**
     * Fixed at construction, so every invoke on one instance runs the same branch, and allocating
     * branches build a new object per call.
     */
    public final int selector;

    public ProvidedValueFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                return DeviceUtils.isDevice();
            case 1:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal = PlatformSelectionBehaviors_androidKt.a;
                DefaultScheduler defaultScheduler = Dispatchers.a;
                // The result is the shared IO scheduler held in DefaultIoScheduler.c.
                return DefaultIoScheduler.c;
            case 2:
                // Pull-to-refresh state whose animatable starts at 0f and uses
                // VectorConvertersKt.a.
                return new PullToRefreshStateImpl(new Animatable(Float.valueOf(0.0f), VectorConvertersKt.a, null, 12));
            case 3:
                // Builds a new repository on each call, and selector 25 does the same.
                return new HistoryRepository();
            case 4:
                // Selectors 4, 9, 10, 12 and 13 yield null.
                return null;
            case 5:
                // Selectors 5, 14, 17, 21 to 24 and 26 all yield Unit.
                return unit;
            case 6:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal = RippleKt.a;
                // Material 3 ripple configuration, while selector 7 builds the Material 2 one.
                return new RippleConfiguration();
            case 7:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal2 = androidx.compose.material.RippleKt.a;
                return new androidx.compose.material.RippleConfiguration();
            case 8:
                SamsungHealthRepository samsungHealthRepository = SamsungHealthRepository.INSTANCE;
                StepUpApplication stepUpApplication = AppModule.application;
                // Gets the health data store for the application-wide context on every call.
                return HealthDataService.getStore(AppModule.getApplicationContext());
            case 9:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal2 = SaveableStateRegistryKt.a;
                return null;
            case 10:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal3 = ScaffoldKt.a;
                return null;
            case 11:
                // Scroll state starting at offset 0.
                return new ScrollState(0);
            case 12:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal3 = SelectionRegistrarKt.a;
                return null;
            case 13:
                // Requests a step sync. Selector 13 then returns null and selector 14 returns
                // Unit, so the same effect gives callers different results.
                EventManager.getInstance().dispatchEvent("sync_steps", Boolean.TRUE);
                return null;
            case 14:
                EventManager.getInstance().dispatchEvent("sync_steps", Boolean.TRUE);
                return unit;
            case 15:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal4 = ShapesKt.a;
                // Material 3 default shapes, while selector 16 builds Material 2 shapes.
                return new Shapes();
            case 16:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal5 = androidx.compose.material.ShapesKt.a;
                // Small, medium and large corners are built from the values 4, 4 and 0 in that
                // order.
                return new androidx.compose.material.Shapes(RoundedCornerShapeKt.d(4.0f), RoundedCornerShapeKt.d(4.0f), RoundedCornerShapeKt.d(0.0f));
            case 17:
                int defaultValue = ShareLinkBroadcastReceiver.defaultValue;
                AppPref appPref = AppPref.instance;
                appPref.getClass();
                PrefAsPropertyKt$booleanPreferenceNonNull$1 preference = AppPref.shownNotificationPreReqAfterFirstInvitePref;
                KProperty kProperty = AppPref.preferenceProperties[18];
                // Writes true through the preference delegate, passing the property at index 18 of
                // preferenceProperties as its property handle.
                preference.putValue(appPref, Boolean.TRUE, kProperty);
                return unit;
            case 18:
                // Selectors 18 to 20 behave alike, each calling SnapshotStateKt.g with false.
                return SnapshotStateKt.g(Boolean.FALSE);
            case 19:
                return SnapshotStateKt.g(Boolean.FALSE);
            case 20:
                return SnapshotStateKt.g(Boolean.FALSE);
            case 21:
                return unit;
            case 22:
                return unit;
            case 23:
                return unit;
            case 24:
                return unit;
            case 25:
                return new HistoryRepository();
            case 26:
                return unit;
            case 27:
                int navigationBarValue = ShortNavigationBarKt.a;
                // Returns the shared DefaultShortNavigationBarOverride object.
                return DefaultShortNavigationBarOverride.INSTANCE;
            case 28:
                return SpanStyleKt.d;
            default:
                int flags = StepUpApplication.flags;
                // Any other selector, including negatives, lands here and returns the value held
                // by NetworkModule.inboxEndPoints, cast to OkHttpClient.
                return (OkHttpClient) NetworkModule.inboxEndPoints.getValue();
        }
    }
}
