package unnamed;

import ads_mobile_sdk.bz1;
import ads_mobile_sdk.do2;
import ads_mobile_sdk.ky;
import ads_mobile_sdk.s93;
import ads_mobile_sdk.xn2;
import ads_mobile_sdk.yy0;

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

import com.facebook.login.widget.ToolTipPopup;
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
import com.vungle.ads.NativeAd;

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
                    case 4:
                        str = "BannerAdClose_Settings";
                        break;
                    default:
                        KmsAndConsentHandler.throwNoWhenBranch();
                        return;
                }
                PaywallDialogFragment.Companion.showPaywall(mainActivity, true, str, false, 0, "adCloseButton_click");
                break;
            case 2:
                Fragment fragment = (GroupsHostFragment) obj;
                Set set = GroupsHostFragment.KEYS;
                // requireContext throws when the fragment is detached. That failure, and any
                // failure from navigation, is recorded under the GROUPS tag instead of propagating
                // out of the click.
                try {
                    Context context = fragment.requireContext();
                    context.getClass();
                    MainTabNavigator.navigateToTab(context, MainTab.HISTORY, null);
                    break;
                } catch (Exception e) {
                    LoggingExtensionsKt.recordException(LoggingTag.GROUPS, e, "openHistoryClickListener", true, null);
                    break;
                }
            case 3:
                LeaderboardFragment leaderboardFragment = (LeaderboardFragment) obj;
                FragmentActivity activity = leaderboardFragment.getActivity();
                MainActivity mainActivity2 = null;
                // The login overlay opens only when the host is a MainActivity. The tap is still
                // logged for any other host.
                if (activity instanceof MainActivity) {
                    mainActivity2 = (MainActivity) activity;
                }
                if (mainActivity2 != null) {
                    mainActivity2.showLoginOverlay("Leaderboard", Boolean.FALSE, "LeaderboardFragment.loginButton");
                }
                // requireContext throws here if the fragment has detached, after the overlay step
                // has already run.
                FirebaseAnalyticsHelper firebaseAnalyticsHelper = FirebaseAnalyticsHelper.getInstance(leaderboardFragment.requireContext());
                String string = leaderboardFragment.getString(R.string.leaderboard_state_action);
                Bundle bundle = new Bundle();
                long j = AppUtils.getInstallTime(firebaseAnalyticsHelper.context);
                // Install age is reported twice from the same install time, once in whole days and
                // once in minutes.
                bundle.putInt("DaysSinceInstall", (int) AppUtils.elapsedSince(j, TimeUnit.DAYS));
                bundle.putLong("MinsSinceInstall", (int) AppUtils.elapsedSince(j, TimeUnit.MINUTES));
                bundle.putInt("LoginExptGroup", 0);
                SharedPreferencesWrapper sharedPreferencesWrapper = firebaseAnalyticsHelper.preferences;
                bundle.putInt("AppActivates", sharedPreferencesWrapper.getIntOrDefault("AppActivates", 0));
                bundle.putInt("SeenLoginOverlay", sharedPreferencesWrapper.getIntOrDefault("SeenLoginOverlay", 0));
                bundle.putString("LoginCTA", string);
                // The stored boolean is sent as 1 or 0.
                bundle.putInt("FirstLoginDone", sharedPreferencesWrapper.getBooleanOrDefault("FacebookDialogFragment.facebook.fre", false) ? 1 : 0);
                firebaseAnalyticsHelper.logEvent("LoginTapped_A", bundle);
                break;
            case 4:
                NativeAd.a((NativeAd) obj, view);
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
                    com.facebook.f.f("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.numberPicker)));
                    break;
                }
            case 6:
                ((BottomSheetDialog) obj).dismiss();
                break;

            case 7:
                ToolTipPopup toolTipPopup = (ToolTipPopup) obj;
                // Each cleanup step is skipped when its piece is absent: a.get() returning null, a
                // null observer, or a null popup.
                View view2 = (View) toolTipPopup.a.get();
                if (view2 != null) {
                    ViewTreeObserver viewTreeObserver = view2.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnScrollChangedListener(toolTipPopup.g);
                    }
                }
                PopupWindow popupWindow = toolTipPopup.d;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case 8:
                ((bz1) obj).a(true);
                break;
            case 9:
                xn2 xn = (xn2) obj;
                int l = do2.l;
                xn.invoke();
                break;
            case 10:
                com.vungle.ads.internal.ui.view.k.a((com.vungle.ads.internal.n1) obj, view);
                break;
            case 11:
                com.vungle.ads.internal.ui.view.m.a((com.vungle.ads.internal.ui.view.m) obj, view);
                break;
            case 12:
                yy0 yy0Var = (yy0) obj;
                KProperty[] kPropertyArr = yy0.E;
                yy0Var.a(ky.CLOSE_BUTTON);
                break;
            // Any type above 12 lands here and is cast to s93.
            default:
                ((s93) obj).g.set(true);
                break;
        }
    }
}
