/*
 * Function1 callbacks that push values into SettingsFragment views or react to a streak-mode
 * change. The value's type depends on kind: StreakMode for 0 and 2, String for 3, Number for 4 and
 * Boolean for 5. A mismatched type makes the cast throw ClassCastException.
 */
package unnamed;

import androidx.core.os.BundleKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.R;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.FollowUsRowSpec;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.repositories.HealthConnectStepDataSource;
import com.daltedex.stepup.repositories.TrackerType;
import com.daltedex.stepup.stepmodel.StreakMode;
import com.daltedex.stepup.utlities.AppUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The kind picks which settings callback this is. Kind 5 is built here as the completion callback
 * for updateStreakMode.
 */
public final class SettingsFragmentCallbacks implements Function1 {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsFragmentCallbacks(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override
    public final Object invoke(Object value) {
        SettingsFragment settingsFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // The display name is built with requireContext(), which throws
                // IllegalStateException if the fragment is not attached.
                settingsFragment.setTextById(R.id.streakValueTextView, ((StreakMode) value).getDisplayName(settingsFragment.requireContext()));
                return null;

            case 2:
                StreakMode streakMode = (StreakMode) value;
                // The label and overlay change before the view model is called, so the screen
                // shows the choice at once. The kind 5 callback later resets the label.
                settingsFragment.updateStreakLabel(streakMode);
                settingsFragment.hideComposeOverlay();
                settingsFragment.settingsViewModel.updateStreakMode(streakMode, new SettingsFragmentCallbacks(settingsFragment, 5));
                return null;

            case 3:
                settingsFragment.binding.labelText.setText((String) value);
                return null;

            case 4:
                // Formats the count through AppUtils.formatIntString. This is the only listed kind
                // that returns Unit; kinds 0, 2, 3 and 5 return null.
                settingsFragment.binding.countText.setText(AppUtils.formatIntString(((Number) value).intValue()));
                return Unit.INSTANCE;

            case 5:
                // Only a true result refreshes the activity, and the label is reset with null for
                // either result.
                if (((Boolean) value).booleanValue()) {
                    AppUtils.refreshActivity(settingsFragment.requireActivity());
                }
                settingsFragment.updateStreakLabel(null);
                return null;

        }
        // Kind 1 and any kind not listed land here, change nothing and return Unit.
        return Unit.INSTANCE;
    }
}
