/*
 * Runs one activity action chosen by actionId when invoked. The actions include opening the
 * sharing updates, a store page, a login overlay, Garmin settings or an interstitial ad, and
 * logging Garmin permission events. The activity and the id are fixed at construction, so each
 * instance always performs the same action.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.activities.MainActivityKotlinKt;
import com.daltedex.stepup.activities.ShowOrLoadInterstitialAction;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.friends.HiddenFriendsMigration;
import com.daltedex.stepup.repositories.GarminRepository;
import com.daltedex.stepup.utlities.AdsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityTask implements Function0 {
    /**
     * No case handles 7; it and every other value without a case fall through to the default
     * branch.
     */
    public final int actionId;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Return values differ by case. Cases 1, 2 and 6 return null, and the others return Unit,
        // so callers must not assume Unit.
        switch (this.actionId) {
            case 0:
                MainActivityKotlinKt.openSharingUpdates(this.activity);
                return Unit.INSTANCE;
            case 1: {
                Context context = this.activity;
                try {
                    // ACTION_VIEW on a store URL. If starting it throws, the exception is caught,
                    // logged with its message and reported to the user with a short toast instead
                    // of crashing.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
                    context.startActivity(intent);
                    return null;
                } catch (Exception e) {
                    LoggingExtensionsKt.logInfo(LoggingTag.APP, "dialog-failed:" + e.getMessage());
                    Toast.makeText(context, "Unable to open Play Store", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                // Shows the login overlay for the leaderboard; case 6 makes the same call with
                // different label strings.
                mainActivity.showLoginOverlay("Leaderboard", Boolean.FALSE, "loggedOutLiveData");
                return null;
            }
            case 3: {
                MainActivity mainActivity = this.activity;
                // Case 3 logs the same event as case 4 but also opens Garmin settings; case 5 logs
                // a separate missing-permission event before opening them.
                mainActivity.analyticsHelper.logEvent("Garmin:Permission");
                GarminRepository.openGarminSettings(mainActivity);
                return Unit.INSTANCE;
            }
            case 4: {
                MainActivity mainActivity = this.activity;
                mainActivity.analyticsHelper.logEvent("Garmin:Permission");
                return Unit.INSTANCE;
            }
            case 5: {
                MainActivity mainActivity = this.activity;
                mainActivity.analyticsHelper.logEvent("Garmin:PermissionMissing");
                GarminRepository.openGarminSettings(mainActivity);
                return Unit.INSTANCE;
            }
            case 6: {
                MainActivity mainActivity = this.activity;
                mainActivity.showLoginOverlay("InviteTapped_A", Boolean.FALSE, "plusButtonClicked");
                return null;
            }
            case 8: {
                MainActivity mainActivity = this.activity;
                // The interstitial action is handed to AdsManager.ensureInitialized rather than
                // run directly, tying it to the ads setup.
                AdsManager.INSTANCE.ensureInitialized(new ShowOrLoadInterstitialAction(0L, mainActivity, "doOnResume", "AppLaunch", true));
                return Unit.INSTANCE;
            }
            default: {
                // Clears the view model's new-feature prompt flag and also resets
                // HiddenFriendsMigration.running, a static flag shared by every caller.
                this.activity.getViewModel().getShowNewFeaturePopup().setValue(Boolean.FALSE);
                HiddenFriendsMigration.INSTANCE.setRunning(false);
                return Unit.INSTANCE;
            }
        }
    }
}
