/*
 * Keeps the preference header fragment's back-press callback in step with its child back stack.
 * Each time the child fragment manager's back stack changes, it enables the callback only when
 * childFragmentManager.d is empty and h is null.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceHeaderFragmentCompat;

public final class PreferenceBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final PreferenceHeaderFragmentCompat fragment;

    public PreferenceBackStackListener(PreferenceHeaderFragmentCompat preferenceHeaderFragmentCompat) {
        this.fragment = preferenceHeaderFragmentCompat;
    }

    @Override
    public final void onBackStackChanged() {
        PreferenceHeaderFragmentCompat preferenceHeaderFragmentCompat = this.fragment;
        OnBackPressedCallback onBackPressedCallback = preferenceHeaderFragmentCompat.a;
        // getClass throws NullPointerException when the callback field is null, before the
        // fragment manager is read.
        onBackPressedCallback.getClass();
        FragmentManager childFragmentManager = preferenceHeaderFragmentCompat.getChildFragmentManager();
        // Example: with two entries in d and a null h, the sum is 2, so the callback is disabled.
        onBackPressedCallback.setEnabled(childFragmentManager.d.size() + (childFragmentManager.h != null ? 1 : 0) == 0);
    }
}
