/*
 * Runs one of four actions on a settings fragment, picked by caseIndex. The actions are: asking
 * the view model to update info text with a follow-up action, hiding the compose overlay, or
 * showing or hiding the progress overlay. The two overlay-visibility cases check the binding for
 * null first, so they do nothing when it is null, and they still return Unit.
 */
package unnamed;

import android.view.View;

import com.daltedex.stepup.databinding.FragmentSettingsBinding;
import com.daltedex.stepup.fragments.settings.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsFragmentAction implements Function0 {
    public final int caseIndex;
    public final SettingsFragment fragment;

    public SettingsFragmentAction(SettingsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        SettingsFragment settingsFragment = this.fragment;
        switch (this.caseIndex) {
            case 0:
                // The follow-up is a SettingsActionLambda with case 3, bound to the same fragment.
                // It is passed along here, not run.
                settingsFragment.settingsViewModel.updateInfoText(new SettingsActionLambda(settingsFragment, 3));
                // Cases 0 and 1 return null rather than Unit, so callers cannot rely on a Unit
                // result from every case.
                return null;
            case 1:
                settingsFragment.hideComposeOverlay();
                return null;
            case 2:
                FragmentSettingsBinding fragmentSettingsBinding = settingsFragment.binding;
                if (fragmentSettingsBinding != null) {
                    fragmentSettingsBinding.progressOverlay.setVisibility(View.VISIBLE);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                FragmentSettingsBinding fragmentSettingsBinding2 = settingsFragment.binding;
                if (fragmentSettingsBinding2 != null) {
                    // Any index other than 0, 1 or 2 lands here. It sets the overlay to GONE,
                    // which also removes it from layout rather than just hiding it.
                    fragmentSettingsBinding2.progressOverlay.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
