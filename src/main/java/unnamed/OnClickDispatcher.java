/*
 * Click listener that branches on an integer type fixed at construction and casts its stored
 * target to match: type 3 treats it as a LeaderboardFragment, type 6 as a BottomSheetDialog, and
 * any other type does nothing on click. For type 3 the click opens the login overlay through the
 * hosting MainActivity, when the host is one, and then logs a "LoginTapped_A" analytics event
 * whose bundle is filled from the install time and stored preference values. Each type must be
 * paired with a target of the matching class, because the casts only happen when the view is
 * clicked.
 */
package unnamed;


import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.fragments.leaderboard.LeaderboardFragment;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.utlities.StepUpLogger;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.reflect.KProperty;

public final class OnClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public OnClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        final int i2 = this.type;
        final Object obj = this.target;
        switch (i2) {
            case 3:
                // A target of the wrong class for this type throws ClassCastException here, at
                // click time rather than at construction.
                LeaderboardFragment leaderboardFragment = (LeaderboardFragment) obj;
                FragmentActivity activity = leaderboardFragment.getActivity();
                MainActivity mainActivity2 = null;
                // When the host activity is of another class the overlay is skipped, but the
                // analytics event below is still logged.
                if (activity instanceof MainActivity) {
                    mainActivity2 = (MainActivity) activity;
                }
                if (mainActivity2 != null) {
                    mainActivity2.showLoginOverlay("Leaderboard", Boolean.FALSE, "LeaderboardFragment.loginButton");
                }
                FirebaseAnalyticsHelper firebaseAnalyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(leaderboardFragment.requireContext());
                String string = leaderboardFragment.getString(R.string.leaderboard_state_action);
                Bundle bundle = new Bundle();
                long j = AppUtils.getInstallTime(leaderboardFragment.requireContext());
                // Both counts come from the same install timestamp; for example, 3 days and 5
                // minutes after install, DaysSinceInstall is 3 and MinsSinceInstall is 4325 (3 ×
                // 1440 + 5).
                bundle.putInt("DaysSinceInstall", (int) AppUtils.elapsedSince(j, TimeUnit.DAYS));
                bundle.putLong("MinsSinceInstall", (int) AppUtils.elapsedSince(j, TimeUnit.MINUTES));
                // LoginExptGroup is always written as 0 on this path.
                bundle.putInt("LoginExptGroup", 0);
                SharedPreferencesWrapper sharedPreferencesWrapper = SharedPreferencesWrapper.getInstance();
                // Both counters fall back to 0 when the preference is missing, so a fresh install
                // reports 0 for each.
                bundle.putInt("AppActivates", sharedPreferencesWrapper.getIntOrDefault("AppActivates", 0));
                bundle.putInt("SeenLoginOverlay", sharedPreferencesWrapper.getIntOrDefault("SeenLoginOverlay", 0));
                bundle.putString("LoginCTA", string);
                // The boolean preference is turned into 1 or 0 because the bundle stores it as an
                // int.
                bundle.putInt("FirstLoginDone", sharedPreferencesWrapper.getBooleanOrDefault("FacebookDialogFragment.facebook.fre", false) ? 1 : 0);
                firebaseAnalyticsHelper.logEvent("LoginTapped_A", bundle);
                break;
            // Type 6 only dismisses the dialog passed in as the target.
            case 6:
                ((BottomSheetDialog) obj).dismiss();
                break;

        }
    }
}
