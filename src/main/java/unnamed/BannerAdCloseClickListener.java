package unnamed;

import android.view.View;

import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.fragments.subscription.PaywallDialogFragment;
import com.daltedex.stepup.navigation.MainTab;
import com.daltedex.stepup.utlities.BottomBarAdManager;

/** The bottom banner's close arc: a tap offers the paywall that removes ads, labelled by the open tab. */
public final class BannerAdCloseClickListener implements View.OnClickListener {
    public final BottomBarAdManager manager;

    public BannerAdCloseClickListener(BottomBarAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        // The label passed to showPaywall follows MainTab ordinals 0 to 4, so reordering
        // that enum silently changes the labels. Any later ordinal throws
        // NoWhenBranchMatchedException without showing the paywall.
        BottomBarAdManager bottomBarAdManager = this.manager;
        MainActivity mainActivity = bottomBarAdManager.getActivity();
        MainTab mainTab = (MainTab) bottomBarAdManager.getAdRequester().invoke();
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
                throw new kotlin.NoWhenBranchMatchedException();
        }
        PaywallDialogFragment.Companion.showPaywall(mainActivity, true, str, false, 0, "adCloseButton_click");
    }
}
