/*
 * Routes events from the main screen to actions chosen by kind. Kind 0 handles UI commands: it
 * shows dialogs, opens screens, hands ad work to AdsManager, and drives the migration and
 * spotlight flows. Kind 1 stores a built dialog in activity.recapDialog, which kind 0 reads to
 * avoid stacking recap popups. Kind 2 selects a tab. Kind 3 and the default kind can send commands
 * back through the view model's sendUICommand, and kind 0 has branches for both of those commands.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.EditProfileActivity;
import com.daltedex.stepup.activities.FitbitDialogShowListener;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.activities.MainActivityKotlinKt;
import com.daltedex.stepup.activities.MainActivityUICommand;
import com.daltedex.stepup.activities.MainActivityViewModel;
import com.daltedex.stepup.activities.ShowOrLoadInterstitialAction;
import com.daltedex.stepup.activities.PromotionalFeatureVo;
import com.daltedex.stepup.activities.SharingSpotlightType;
import com.daltedex.stepup.activities.StepUpActivity;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.recap.models.RecapPeriod;
import com.daltedex.stepup.recap.ui.RecapActivity;
import com.daltedex.stepup.foregroundService.StepListenerHelper;
import com.daltedex.stepup.fragments.subscription.PaywallDialogFragment;
import com.daltedex.stepup.friends.HiddenFriendsMigration;
import com.daltedex.stepup.navigation.MainTab;
import com.daltedex.stepup.pref.AppPref;
import com.daltedex.stepup.utlities.AdsManager;
import com.daltedex.stepup.utlities.AppUtilsKotlinKt;

import java.text.DateFormatSymbols;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MainActivityCommandHandler implements Function1 {
    /**
     * Chooses the branch in invoke: 0 for UI commands, 1 to store the recap dialog, 2 for tab
     * selection, 3 for the migration answer, and any other value for dismissing the spotlight.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityCommandHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // Only the command types tested below do anything; any other command falls through
                // and returns null.
                MainActivityUICommand command = (MainActivityUICommand) obj;
                if (command instanceof MainActivityUICommand.ShowMonthlyRecapPopup) {
                    MainActivityUICommand.ShowMonthlyRecapPopup popup = (MainActivityUICommand.ShowMonthlyRecapPopup) command;
                    // The month is 1-based, since it indexes getShortMonths()[month - 1]: month 3
                    // reads index 2, the short third month name in the app locale, and month 0 or
                    // less throws.
                    int month = popup.getMonth();
                    int year = popup.getYear();
                    String recapData = popup.getData();
                    // Uses kind 1 of this class. It stores the dialog in activity.recapDialog
                    // right after building.
                    MainActivityCommandHandler dialogSetter = new MainActivityCommandHandler(activity, 1);
                    if (!activity.isFinishing()) {
                        Dialog current = activity.recapDialog;
                        // Skips when a recap dialog from an earlier command is still showing, so
                        // repeated commands don't stack popups; a stored dialog that was dismissed
                        // no longer blocks a new one.
                        if (current == null || !current.isShowing()) {
                            String monthName = new DateFormatSymbols(AppUtilsKotlinKt.getAppLocale()).getShortMonths()[month - 1];
                            String prefix = activity.getString(2131887177);
                            String suffix = activity.getString(2131887251);
                            // Prefix, month name, year and suffix separated by spaces, then "?".
                            String title = prefix + " " + monthName + " " + year + " " + suffix + "?";
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951917);
                            builder.setTitle(title);
                            // The lambda captures month, year and recapData, so the recap screen
                            // opens for this popup's period with the source tag MonthlyRecapPopup.
                            builder.setPositiveButton(2131887306, (d, which) -> activity.startActivity(
                                    RecapActivity.Companion.createIntent(activity, "MonthlyRecapPopup", new RecapPeriod.Monthly(month, year), recapData)));
                            builder.setNegativeButton(activity.getString(2131887006), (d, which) -> d.dismiss());
                            AlertDialog dialog = builder.create();
                            // Stored before show(), so a command arriving while this dialog is up
                            // sees it in the check above.
                            dialogSetter.invoke(dialog);
                            dialog.show();
                        }
                    }
                } else if (command instanceof MainActivityUICommand.ShowSyncWearableFREPopup) {
                    if (!activity.isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951917);
                        builder.setTitle(activity.getString(2131887404));
                        builder.setMessage(activity.getString(2131887409));
                        builder.setNegativeButton(2131887006, (d, which) -> d.dismiss());
                        builder.setPositiveButton(2131887408, new MainDialogClickListener(activity, 1));
                        builder.show();
                        // The flag is written as soon as builder.show() returns, whether or not the
                        // user taps a button.
                        AppModule.getSharedPreferencesWrapper().putBoolean("showSyncWearableFREPopup", true);
                    }
                } else if (command instanceof MainActivityUICommand.ShowFitbitToHealthConnectMigrationPopup) {
                    // Also checks isDestroyed, which the two popups above do not check.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951917);
                        builder.setTitle(2131887492);
                        builder.setMessage(2131886878);
                        // The dialog is not cancelable and has only a positive button, so back or
                        // outside taps can't close it and that button is the only way out.
                        builder.setCancelable(false);
                        builder.setPositiveButton(2131886213, new MainDialogClickListener(activity, 0));
                        AlertDialog dialog = builder.create();
                        dialog.setOnShowListener(new FitbitDialogShowListener(dialog, activity));
                        dialog.show();
                    }
                } else if (command instanceof MainActivityUICommand.ShowPromotionPopup) {
                    PromotionalFeatureVo feature = ((MainActivityUICommand.ShowPromotionPopup) command).getFeature();
                    LoggingTag tag = LoggingTag.APP;
                    // The debug line is written only when AppModule.isFeatureEnabled() is true;
                    // the dialog is shown either way.
                    if (AppModule.isFeatureEnabled()) {
                        LoggingExtensionsKt.logDebug(tag, "D:PromotionalFeature:chatPhotosAndGifsFeaturePopupShown");
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951917);
                    String title = feature.getTitle();
                    String message = feature.getDescription();
                    // An empty title or description leaves that part unset. getTitle() and
                    // getDescription() must not return null, or isEmpty() throws
                    // NullPointerException.
                    if (!title.isEmpty()) {
                        builder.setTitle(title);
                    }
                    if (!message.isEmpty()) {
                        builder.setMessage(message);
                    }
                    builder.setPositiveButton(feature.getActionTitle(), (d, which) -> d.dismiss());
                    AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(new ButtonCaseShowListener(dialog, 0));
                    dialog.show();
                } else if (command instanceof MainActivityUICommand.TakeUserToEditProfile) {
                    activity.startActivity(new Intent(activity, EditProfileActivity.class)
                            .putExtra("require_profile_update", true));
                } else if (command instanceof MainActivityUICommand.ShowPaywallPromptWith) {
                    MainActivityUICommand.ShowPaywallPromptWith with = (MainActivityUICommand.ShowPaywallPromptWith) command;
                    PaywallDialogFragment.Companion.showPaywall(activity, false, with.getOrigin(), with.isReprompt(), with.getTier().getValue(), with.getLogSource());
                } else if (command instanceof MainActivityUICommand.EnableAds) {
                    activity.enableAds(((MainActivityUICommand.EnableAds) command).getSource());
                } else if (command instanceof MainActivityUICommand.ShowInterstitialAdIfEnabled) {
                    MainActivityUICommand.ShowInterstitialAdIfEnabled enabled = (MainActivityUICommand.ShowInterstitialAdIfEnabled) command;
                    // The interstitial work is not run here: it is wrapped in an action with the
                    // command's timeout, error string and placement and passed to
                    // ensureInitialized.
                    AdsManager.INSTANCE.ensureInitialized(new ShowOrLoadInterstitialAction(enabled.getTimeoutMs(), activity, enabled.getErrorString(), enabled.getPlacement(), false));
                } else if (command instanceof MainActivityUICommand.PrefetchInterstitialIfEligible) {
                    AdsManager.INSTANCE.ensureInitialized(new MainActivityTask(activity, 8));
                } else if (command instanceof MainActivityUICommand.ShowLoginOverlayFRE) {
                    String caller = ((MainActivityUICommand.ShowLoginOverlayFRE) command).getCaller();
                    LoggingTag tag = LoggingTag.APP;
                    if (AppModule.isFeatureEnabled()) {
                        LoggingExtensionsKt.logDebug(tag, "D:ShowLoginOverlayFRE caller:".concat(caller));
                    }
                    // The caller that was just logged is passed on, together with the mode string
                    // FRE and Boolean.FALSE.
                    activity.showLoginOverlay("FRE", Boolean.FALSE, caller);
                } else if (command instanceof MainActivityUICommand.ShowEnableStepListenerPrompt) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        StepListenerHelper.showEnablePrompt(activity, new EnableStepListenerAction(), null);
                    }
                } else if (command instanceof MainActivityUICommand.ShowHiddenFriendsMigration) {
                    ActivityResultLauncher launcher = activity.stepUpLauncher;
                    // The screen opens only when the launcher exists and the activity is alive.
                    // Otherwise the else branch clears the migration's running flag, so it does
                    // not stay set with no screen open.
                    if (launcher != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        // Launched through stepUpLauncher, so the result goes to that launcher's
                        // registered callback; the string selects the migration flow.
                        launcher.launch(StepUpActivity.Companion.createIntent(activity, "hidden_friends_migration"), null);
                    } else {
                        HiddenFriendsMigration migration = HiddenFriendsMigration.INSTANCE;
                        LoggingTag tag = LoggingTag.APP;
                        if (AppModule.isLoggingEnabled()) {
                            LoggingExtensionsKt.logDebug(tag, "D:hide_migration_flow:onScreenClosed");
                        }
                        migration.setRunning(false);
                    }
                } else if (command instanceof MainActivityUICommand.ShowTipUntilTappedSpotlight) {
                    // All four conditions must hold: at least RESUMED, window focused, and neither
                    // of the two tagged fragments present. If any fails, the command is dropped
                    // and not retried.
                    if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0 && activity.hasWindowFocus()
                            && activity.getSupportFragmentManager().findFragmentByTag("facebookLogin") == null
                            && activity.getSupportFragmentManager().findFragmentByTag("transientOverlay") == null) {
                        MainTab currentTab = activity.getCurrentTab();
                        MainTab tab = MainTab.HOME;
                        // Switches to HOME first when another tab is showing, with source
                        // tipUntilTappedSpotlight and false as the last argument, where kind 2
                        // passes true.
                        if (currentTab != tab) {
                            MainActivityKotlinKt.selectTab(activity, tab, null, "tipUntilTappedSpotlight", false);
                        }
                        // The spotlight, timestamp and analytics event happen only when
                        // latestShare holds a value; with no share, the tab switch above still
                        // takes effect.
                        if (activity.latestShare.getValue() != null) {
                            activity.getViewModel().getSpotlightType().setValue(SharingSpotlightType.TIP_UNTIL_TAPPED);
                            // Stores the time the tip was shown, in epoch milliseconds.
                            AppPref.INSTANCE.setTipUntilTappedShownAt(System.currentTimeMillis());
                            AppModule.getFirebaseAnalyticsHelper().logAnalyticsEvent("SharePhotoPromptShown", new Bundle(0));
                        }
                    }
                } else if (command instanceof MainActivityUICommand.OpenSharingUpdates) {
                    MainActivityKotlinKt.openSharingUpdates(activity);
                }
                return null;
            }
            case 1: {
                AlertDialog dialog = (AlertDialog) obj;
                // Overwrites any earlier reference; the recap branch of kind 0 reads this field to
                // decide whether a popup is already up.
                activity.recapDialog = dialog;
                return null;
            }
            case 2: {
                MainTab tab = (MainTab) obj;
                // Uses source onTabSelected and true as the final argument. This kind returns
                // Unit, while kinds 0 and 1 return null.
                MainActivityKotlinKt.selectTab(activity, tab, null, "onTabSelected", true);
                return Unit.INSTANCE;
            }
            case 3: {
                // Unboxing means a null argument throws NullPointerException. A false value does
                // nothing, leaving the migration's running flag as it was.
                if ((Boolean) obj) {
                    // A finishing or destroyed activity cannot open the migration. The migration is
                    // marked not running instead.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        HiddenFriendsMigration.INSTANCE.setRunning(false);
                    } else {
                        // The prompt's sheet is not in the build: the migration screen opens directly.
                        activity.getViewModel().sendUICommand(MainActivityUICommand.ShowHiddenFriendsMigration.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Handles every kind other than 0 to 3; a true argument forces opening the sharing
                // updates.
                boolean booleanValue = (Boolean) obj;
                MainActivityViewModel viewModel = activity.getViewModel();
                MutableStateFlow spotlight = viewModel.getSpotlightType();
                Object value = spotlight.getValue();
                SharingSpotlightType none = SharingSpotlightType.NONE;
                // When the spotlight is already NONE nothing happens, even for a true argument.
                if (value != none) {
                    // Computed before the reset. For example, argument false with TIP_UNTIL_TAPPED
                    // gives true, while false with any other type that isn't NONE gives false, so
                    // the spotlight is only cleared.
                    boolean openUpdates = booleanValue || spotlight.getValue() == SharingSpotlightType.TIP_UNTIL_TAPPED;
                    // Cleared before the command is sent, so whatever handles OpenSharingUpdates
                    // already sees NONE.
                    spotlight.setValue(none);
                    if (openUpdates) {
                        viewModel.sendUICommand(MainActivityUICommand.OpenSharingUpdates.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
