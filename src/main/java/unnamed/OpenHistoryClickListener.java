/*
 * Switches the main screen to the history tab on click, with no arguments. Any exception thrown
 * while getting the context or navigating is caught and reported under the GROUPS tag, so the
 * click does not crash.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.navigation.MainTab;
import com.daltedex.stepup.navigation.MainTabNavigator;

/**
 * Opens the history tab from the groups screen's step count (GroupsHostFragment).
 */
public final class OpenHistoryClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public OpenHistoryClickListener(Fragment fragment, int type) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        try {
            // requireContext throws IllegalStateException when the fragment is detached, and that
            // lands in the catch below.
            Context context = fragment.requireContext();
            context.getClass();
            MainTabNavigator.INSTANCE.navigateToTab(context, MainTab.Companion.getHISTORY(), null);
        } catch (Exception e) {
            LoggingExtensionsKt.recordException(LoggingTag.GROUPS, e, "openHistoryClickListener", true, null);
        }
    }
}
