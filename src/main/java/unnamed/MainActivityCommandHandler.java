package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.lifecycle.Lifecycle;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.EditProfileActivity;
import com.daltedex.stepup.activities.InterstitialAdTask;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.activities.MainActivityKotlinKt;
import com.daltedex.stepup.activities.MainActivityUICommand;
import com.daltedex.stepup.activities.MainActivityViewModel;
import com.daltedex.stepup.activities.MigrationDialogShowListener;
import com.daltedex.stepup.activities.PromotionalFeatureVo;
import com.daltedex.stepup.activities.SharingSpotlightType;
import com.daltedex.stepup.activities.StepUpActivity;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.analytics.SharingAnalytics;
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo;
import com.daltedex.stepup.base.compose.ComposeDialogHostKt;
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.foregroundService.StepListenerHelper;
import com.daltedex.stepup.fragments.subscription.PaywallDialogFragment;
import com.daltedex.stepup.friends.HiddenFriendsMigration;
import com.daltedex.stepup.navigation.MainTab;
import com.daltedex.stepup.pref.AppPref;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.AdsManager;
import com.daltedex.stepup.utlities.AppUtilsKotlinKt;
import com.daltedex.stepup.utlities.ContextExtensionsKt;

import java.text.DateFormatSymbols;
import java.util.LinkedHashSet;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A Function1 bound to one MainActivity. kind 0 handles a MainActivityUICommand. kind 1 stores a
 * dialog as recapDialog. kind 2 selects a tab. kind 3 reacts to the hidden-friends prompt flag.
 * Any other kind clears the sharing spotlight.
 */
public final class MainActivityCommandHandler implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCommandHandler(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // Command types not matched below are ignored. This branch always returns null.
                MainActivityUICommand command = (MainActivityUICommand) obj;
                String activityTag = MainActivity.TAG;
                if (command instanceof MainActivityUICommand.ShowMonthlyRecapPopup) {
                    MainActivityUICommand.ShowMonthlyRecapPopup popup = (MainActivityUICommand.ShowMonthlyRecapPopup) command;
                    int month = popup.month;
                    int year = popup.year;
                    String recapKey = popup.recapKey;
                    // Uses kind 1 of this class. It stores the dialog in activity.recapDialog,
                    // both right after building and through the listener set on params.n.
                    MainActivityCommandHandler dialogSetter = new MainActivityCommandHandler(activity, 1);
                    if (!activity.isFinishing()) {
                        Dialog current = activity.recapDialog;
                        // Only one recap dialog at a time. If one is already showing, the new
                        // command is dropped.
                        if (current == null || !current.isShowing()) {
                            // month is 1-based: month 1 reads index 0, January's short name in the
                            // current locale. A month of 0 or below throws
                            // ArrayIndexOutOfBoundsException.
                            String monthName = new DateFormatSymbols(AppUtilsKotlinKt.currentLocale()).getShortMonths()[month - 1];
                            String prefix = activity.getString(2131887177);
                            String suffix = activity.getString(2131887251);
                            // Builds prefix, month name and year separated by spaces, then the
                            // remaining pieces passed to appendAll.
                            String title = StringBuilderHelper.appendAll(new StringBuilder().append(prefix).append(" ").append(monthName).append(" ")
                                    .append(year), " ", suffix, "?");
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951917);
                            AlertController.AlertParams params = builder.a;
                            params.d = title;
                            builder.f(2131887306, new MonthlyRecapClickListener(activity, month, year, recapKey));
                            builder.d(activity.getString(2131887006), new SwitchedClickListener(11));
                            params.n = new DialogFunctionListener(dialogSetter, 2);
                            Dialog dialog = builder.a();
                            // The reference is stored before show(), so recapDialog is already set
                            // once the dialog is visible.
                            dialogSetter.invoke(dialog);
                            dialog.show();
                        }
                    }
                } else if (command instanceof MainActivityUICommand.ShowSyncWearableFREPopup) {
                    if (!activity.isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951917);
                        AlertController.AlertParams params = builder.a;
                        params.d = activity.getString(2131887404);
                        params.f = activity.getString(2131887409);
                        builder.c(2131887006, new SwitchedClickListener(12));
                        builder.f(2131887408, new MainActivityClickListener(activity, 1));
                        builder.j();
                        StepUpApplication application = AppModule.context;
                        // The flag is written as soon as builder.j() returns, whether or not the
                        // user taps a button.
                        AppModule.getSharedPreferencesWrapper().putBoolean("showSyncWearableFREPopup", true);
                    }
                } else if (command instanceof MainActivityUICommand.ShowFitbitToHealthConnectMigrationPopup) {
                    // Unlike the checks above, this also skips when the activity is already
                    // destroyed.
                    if (!ContextExtensionsKt.isFinishingOrDestroyed(activity)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951917);
                        builder.i(2131887492);
                        builder.b(2131886878);
                        builder.a.m = false;
                        builder.f(2131886213, new MainActivityClickListener(activity, 0));
                        AlertDialog dialog = builder.a();
                        dialog.setOnShowListener(new MigrationDialogShowListener(dialog, activity));
                        dialog.show();
                    }
                } else if (command instanceof MainActivityUICommand.ShowPromotionPopup) {
                    PromotionalFeatureVo feature = ((MainActivityUICommand.ShowPromotionPopup) command).feature;
                    LoggingTag tag = LoggingTag.APP;
                    StepUpApplication application = AppModule.context;
                    if (AppModule.isFeatureEnabled()) {
                        // The log text is fixed and does not depend on which feature is promoted.
                        LoggingExtensionsKt.log(tag, "D:PromotionalFeature:chatPhotosAndGifsFeaturePopupShown");
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951917);
                    AlertController.AlertParams params = builder.a;
                    String title = feature.title;
                    String message = feature.message;
                    // Empty strings leave the title or message unset, so no blank title or message
                    // area is requested.
                    if (!title.isEmpty()) {
                        params.d = feature.title;
                    }
                    if (!message.isEmpty()) {
                        params.f = message;
                    }
                    builder.g(feature.buttonText, new SwitchedClickListener(10));
                    Dialog dialog = builder.a();
                    dialog.setOnShowListener(new DialogShowListener(dialog, 0));
                    dialog.show();
                } else if (command instanceof MainActivityUICommand.TakeUserToEditProfile) {
                    activity.startActivity(new Intent(activity, EditProfileActivity.class)
                            .putExtra("require_profile_update", true));
                } else if (command instanceof MainActivityUICommand.ShowPaywallPromptWith) {
                    MainActivityUICommand.ShowPaywallPromptWith with = (MainActivityUICommand.ShowPaywallPromptWith) command;
                    PaywallDialogFragment.Companion.show(activity, false, with.source, with.placement, with.paywallType.getId(), with.metadata);
                } else if (command instanceof MainActivityUICommand.EnableAds) {
                    activity.enableAds(((MainActivityUICommand.EnableAds) command).enabled, false);
                } else if (command instanceof MainActivityUICommand.ShowInterstitialAdIfEnabled) {
                    MainActivityUICommand.ShowInterstitialAdIfEnabled enabled = (MainActivityUICommand.ShowInterstitialAdIfEnabled) command;
                    String adUnit = enabled.adUnit;
                    String source = enabled.source;
                    long delay = enabled.delay;
                    AdsManager.execute(new InterstitialAdTask(delay, activity, adUnit, source, false));
                } else if (command instanceof MainActivityUICommand.PrefetchInterstitialIfEligible) {
                    AdsManager.execute(new MainActivityAction(activity, 8));
                } else if (command instanceof MainActivityUICommand.ShowLoginOverlayFRE) {
                    String caller = ((MainActivityUICommand.ShowLoginOverlayFRE) command).caller;
                    LoggingTag tag = LoggingTag.APP;
                    StepUpApplication application = AppModule.context;
                    if (AppModule.isFeatureEnabled()) {
                        LogHelper.logWithPrefix("D:", "ShowLoginOverlayFRE caller:".concat(caller), tag);
                    }
                    activity.showLoginOverlay("FRE", Boolean.FALSE, caller);
                } else if (command instanceof MainActivityUICommand.ShowEnableStepListenerPrompt) {
                    if (!ContextExtensionsKt.isFinishingOrDestroyed(activity)) {
                        StepListenerHelper.showEnablePrompt(activity, new SwitchedCallback(10), null);
                    }
                } else if (command instanceof MainActivityUICommand.ShowHiddenFriendsMigration) {
                    ActivityResultLauncher launcher = activity.stepUpLauncher;
                    // The migration screen opens only when a launcher exists and the activity is
                    // alive. Otherwise the migration is marked inactive, so it does not stay
                    // active with no screen shown.
                    if (launcher != null && !ContextExtensionsKt.isFinishingOrDestroyed(activity)) {
                        int stable = StepUpActivity.$stable;
                        launcher.launch(StepUpActivity.Companion.createIntent(activity, "hidden_friends_migration"), null);
                    } else {
                        HiddenFriendsMigration migration = HiddenFriendsMigration.INSTANCE;
                        LoggingTag tag = LoggingTag.APP;
                        if (AppModule.isFeatureEnabled()) {
                            LoggingExtensionsKt.log(tag, "D:hide_migration_flow:onScreenClosed");
                        }
                        HiddenFriendsMigration.isActive = false;
                    }
                } else if (command instanceof MainActivityUICommand.ShowTipUntilTappedSpotlight) {
                    // Shown only when the activity is resumed and focused, and neither the
                    // facebookLogin nor the transientOverlay fragment is present. Otherwise the
                    // command is dropped with no retry.
                    if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0 && activity.hasWindowFocus()
                            && activity.getSupportFragmentManager().findFragmentByTag("facebookLogin") == null
                            && activity.getSupportFragmentManager().findFragmentByTag("transientOverlay") == null) {
                        MainTab currentTab = activity.currentTab;
                        MainTab tab = MainTab.HOME;
                        // Switches to HOME first, so the spotlight appears on the home tab.
                        if (currentTab != tab) {
                            MainActivityKotlinKt.selectTab(activity, tab, null, "tipUntilTappedSpotlight", false);
                        }
                        // The spotlight, the shown-at timestamp and the analytics event all
                        // require a latest share. Without one, only the tab switch above takes
                        // effect.
                        if (activity.latestShare.getValue() != null) {
                            activity.viewModel.spotlight.setValue(SharingSpotlightType.TIP_UNTIL_TAPPED);
                            AppPref appPref = AppPref.INSTANCE;
                            Long now = System.currentTimeMillis();
                            AppPref.tipUntilTappedShownAt.setValue(appPref, now, AppPref.$$delegatedProperties[29]);
                            LinkedHashSet trackedEvents = SharingAnalytics.trackedEvents;
                            StepUpApplication application = AppModule.context;
                            AppModule.getFirebaseAnalyticsHelper().logEvent("SharePhotoPromptShown", new Bundle(0));
                        }
                    }
                } else if (command instanceof MainActivityUICommand.OpenSharingUpdates) {
                    MainActivityKotlinKt.openSharingUpdates(activity);
                }
                return null;
            }
            case 1: {
                AlertDialog dialog = (AlertDialog) obj;
                String activityTag = MainActivity.TAG;
                activity.recapDialog = dialog;
                return null;
            }
            case 2: {
                MainTab tab = (MainTab) obj;
                // The last argument is false while the view model is restoring, and true
                // otherwise.
                MainActivityKotlinKt.selectTab(activity, tab, null, "onTabSelected", !activity.viewModel.isRestoring);
                activity.viewModel.logInteraction("tab:".concat(tab.route), "TabSwitch");
                return Unit.INSTANCE;
            }
            case 3: {
                // Only true acts. Unboxing a null argument throws NullPointerException.
                if ((Boolean) obj) {
                    // A finishing or destroyed activity cannot show the sheet. The prompt flag is
                    // reset and the migration marked inactive instead.
                    if (ContextExtensionsKt.isFinishingOrDestroyed(activity)) {
                        activity.viewModel.hiddenFriendsPrompt.i(Boolean.FALSE);
                        HiddenFriendsMigration migration = HiddenFriendsMigration.INSTANCE;
                        HiddenFriendsMigration.isActive = false;
                    } else {
                        MainActivityAction action = new MainActivityAction(activity, 9);
                        OptionsBottomSheetV2Vo vo = new OptionsBottomSheetV2Vo(activity.getString(2131886682),
                                CollectionsKt.N(new DialogContentButtonVo(Objects.requireNonNull(activity.getString(2131886990)),
                                        action, 0, false, 12)), null, 18);
                        OptionsSheetContent content = new OptionsSheetContent(vo, 1);
                        ComposeDialogHostKt.showDialog(activity, new ComposableLambdaImpl(content, true, 1545370329));
                        HiddenFriendsMigration migration = HiddenFriendsMigration.INSTANCE;
                        UserRepository userRepository = UserRepository.INSTANCE;
                        // The prompt is recorded as shown only for a logged-in user. For others
                        // the sheet still appears but nothing is recorded.
                        if (UserRepository.isLoggedIn()) {
                            migration.onPromptShown(UserRepository.getUserId(), new IndexedFunction(16));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Unboxing a null argument throws NullPointerException.
                boolean booleanValue = (Boolean) obj;
                MainActivityViewModel viewModel = activity.viewModel;
                MutableStateFlow spotlight = viewModel.spotlight;
                Object value = spotlight.getValue();
                SharingSpotlightType none = SharingSpotlightType.NONE;
                // Does nothing when no spotlight is active.
                if (value != none) {
                    // Must be read before the reset on the next line, which would otherwise always
                    // make the check see NONE. Updates open when the argument is true or the tip
                    // spotlight was active.
                    boolean openUpdates = booleanValue || spotlight.getValue() == SharingSpotlightType.TIP_UNTIL_TAPPED;
                    viewModel.spotlight.setValue(none);
                    if (openUpdates) {
                        viewModel.sendCommand(MainActivityUICommand.OpenSharingUpdates.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
