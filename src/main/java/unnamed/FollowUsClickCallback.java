/*
 * Logs a "FollowUsTapped" event with the tapped spec's analytics type and the source "Settings",
 * then opens the spec's URL using the held settings fragment's context.
 */
package unnamed;

import androidx.core.os.BundleKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.FollowUsRowSpec;
import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.utlities.AppUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A follow-us row of the settings tab was tapped: the tap is logged and the row's page opens.
 */
public final class FollowUsClickCallback implements Function1 {
    public final SettingsFragment fragment;

    public FollowUsClickCallback(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final Object invoke(Object value) {
        SettingsFragment settingsFragment = this.fragment;
        // The argument must be a FollowUsRowSpec; anything else fails with ClassCastException.
        FollowUsRowSpec followUsRowSpec = (FollowUsRowSpec) value;
        AppModule.getFirebaseAnalyticsHelper().logEvent("FollowUsTapped", BundleKt.bundleOf(
                new Pair("Type", followUsRowSpec.getAnalyticsType()),
                new Pair("Source", "Settings")));
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the tap arrives.
        AppUtils.openUrl(settingsFragment.requireContext(), followUsRowSpec.getUrl());
        return Unit.INSTANCE;
    }
}
