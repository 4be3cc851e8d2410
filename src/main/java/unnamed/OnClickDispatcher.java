package unnamed;


import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.ActivityActionFunction;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.activities.ProfileInformationActivity;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.fragments.leaderboard.LeaderboardFragment;
import com.daltedex.stepup.fragments.subscription.PaywallDialogFragment;
import com.daltedex.stepup.fragments.v2.GroupsHostFragment;
import com.daltedex.stepup.navigation.MainTab;
import com.daltedex.stepup.navigation.MainTabNavigator;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.BottomBarAdManager;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.utlities.StepUpLogger;

import java.util.Calendar;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.reflect.KProperty;

/**
 * One listener class serves many buttons. The type decides how the target is cast and used, so a
 * mismatched type and target pair throws ClassCastException on click.
 */
public final class OnClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public OnClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        final int i2 = this.type;
        final Object obj = this.target;
        switch (i2) {
            case 0:
                ((ActivityActionFunction) obj).invoke();
                break;
            case 1:
                // The label passed to showPaywall follows MainTab ordinals 0 to 4, so reordering
                // that enum silently changes the labels. Any later ordinal goes to
                // throwNoWhenBranch and returns without showing the paywall.
                BottomBarAdManager bottomBarAdManager = (BottomBarAdManager) obj;
                MainActivity mainActivity = bottomBarAdManager.activity;
                MainTab mainTab = (MainTab) bottomBarAdManager.adRequester.invoke();
                mainTab.getClass();
                String str;
                switch (mainTab.ordinal()) {
                    case 0:
                        str = "BannerAdClose_Leaderboard";
                        break;
                    case 1:
                        str = "BannerAdClose_History";
                        break;
                    case 2:
                        str = "BannerAdClose_ChatInbox";
                        break;
                    case 3:
                        str = "BannerAdClose_Alerts";
                        break;
                    case 5:
                ProfileInformationActivity profileInformationActivity = (ProfileInformationActivity) obj;
                int initialValue = ProfileInformationActivity.INITIAL_VALUE;
                // With current year Y, the picker spans Y-100 to Y-6. When no birth year is
                // stored, it starts at Y-6.
                int i3 = Calendar.getInstance().get(1);
                int i4 = i3 - 100;
                int i5 = i3 - 6;
                int intOrDefault = profileInformationActivity.preferences.getIntOrDefault("birth_year", i5);
                View inflate = profileInformationActivity.getLayoutInflater().inflate(R.layout.dialog_number_picker, null, false);
                NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(inflate, R.id.numberPicker);
                // If the inflated layout lacks the picker, the missing resource name is reported
                // and no dialog opens.
                if (numberPicker != null) {
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    numberPicker.setMinValue(i4);
                    numberPicker.setMaxValue(i5);
                    numberPicker.setValue(intOrDefault);
                    StepUpLogger stepUpLogger = AppUtils.logger;
                    numberPicker.setScaleX(1.4f);
                    numberPicker.setScaleY(1.4f);
                    profileInformationActivity.showOptionsDialog(linearLayout, new PermissionDialogClickListener((Object) profileInformationActivity, 2, (Object) numberPicker), R.string.birth_year_title);
                    break;
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.numberPicker)));
                }
            case 6:
                ((BottomSheetDialog) obj).dismiss();
                break;

        }
    }
}
