/*
 * Builds the settings screen and routes each row tap to a dialog, another screen, a web page or an
 * upload. onCreate wires views and listeners and sets one-time visibility, while onResume reloads
 * goal, distance unit, login label and notification state from preferences each time the screen
 * comes back. Preference writes go through the shared wrapper, and changes to the goal or
 * notifications are also sent with GoalUpload. Log out and account deletion share one sequence:
 * provider sign-out, local logout, preference resets, then a LOGGED_OUT_EVENT for other listeners.
 * Log out also restarts the app at GoogleFitAuthActivity in a cleared task.
 */
package com.daltedex.stepup.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.ApplicationStateObserver;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.stepmodel.App;
import com.daltedex.stepup.stepmodel.DistanceUnit;
import com.daltedex.stepup.stepsensor.StepsHandler;
import com.daltedex.stepup.utlities.AdHelper;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.utlities.GoalUpload;
import com.daltedex.stepup.utlities.InAppPurchasePopup;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.utlities.UserData;
import com.daltedex.stepup.databinding.ActivitySettingsBinding;
import com.daltedex.stepup.rating.RatingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SettingsActivity extends SecondaryActivity {

    // The app's preferences
    private final SharedPreferencesWrapper wrapper = SharedPreferencesWrapper.getInstance();

    SwitchMaterial notificationSwitch;
    TextView logoutTextView;
    private TextView deleteAccountTextView;
    /**
     * Reloaded from "goalValue" in each onResume, replaced when a goal is picked, and used as the
     * starting value of the goal dialog.
     */
    private int currentGoalValue;
    /**
     * Mirrors the switch; showNotification flips this value rather than reading the switch, so it
     * must be kept in step in notificationSettingsChanged.
     */
    private boolean notificationsOn;
    private TextView removeAds;
    TextView review;
    TextView reviewSub;
    /**
     * The public constants are preference or event keys; DISTANCE_UNIT matches the literal
     * "distanceUnit" read in onResume and buildAlertDialog, so both name the same stored value.
     */
    public static final String LOGGED_OUT_EVENT = "loggedOutEvent";
    public static final String DISTANCE_UNIT = "distanceUnit";
    public static final String HIDDEN_FRIENDS = "HIDDEN_FRIENDS";
    /**
     * Read once in onCreate from "AppActivates" with 0 as the default; only setReviewVisibility
     * uses it.
     */
    private int appLaunches;
    private ActivityResultLauncher<String> inviteActivityLauncher;
    private FirebaseAnalyticsHelper analyticsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(this);

        ActivitySettingsBinding binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        notificationSwitch = binding.notificationSwitch;
        logoutTextView = binding.logOut;
        deleteAccountTextView = binding.deleteAccount;
        review = binding.appReview;
        removeAds = binding.removeAds;
        reviewSub = binding.appReviewSubText;

        binding.goalLayout.setOnClickListener(view -> onGoalLayoutClicked());
        binding.syncWearable.setOnClickListener(view -> onSyncWearableClicked());
        binding.editProfile.setOnClickListener(view -> editProfileDetails());
        binding.profileInfo.setOnClickListener(view -> showProfileInfo());
        binding.distanceLayout.setOnClickListener(view -> chooseDistanceUnit());
        binding.logOut.setOnClickListener(view -> logOut());
        binding.hiddenFriends.setOnClickListener(view -> showHiddenFriends());
        binding.sendFeedback.setOnClickListener(view -> sendFeedback());
        binding.helpInformation.setOnClickListener(view -> showHelp());
        binding.inviteFriends.setOnClickListener(view -> inviteFriends());
        binding.reviewLayout.setOnClickListener(view -> openReviewPage());
        binding.notificationLayout.setOnClickListener(view -> showNotification());
        binding.notificationSwitch.setOnCheckedChangeListener((compoundButton, b) -> notificationSettingsChanged(b));
        binding.deleteAccount.setOnClickListener(view -> deleteAccount());
        binding.removeAds.setOnClickListener(view -> callRemoveAds());

        // Must be read before setReviewVisibility runs on the next lines, or the launch check
        // would always see 0.
        appLaunches = wrapper.getInt("AppActivates", 0);

        setReviewVisibility();
        setRemoveAdsVisibility();
        // The launcher is created here and passed to the invite dialog in inviteFriends.
        inviteActivityLauncher = AppUtils.createInviteActivityLauncher(this, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        // Any item other than Up is reported as not handled, without calling the superclass.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Values are reread here rather than in onCreate so edits made on other screens or in
        // dialogs show when the user returns.
        currentGoalValue = wrapper.getInt("goalValue");
        setToolbarTitle(R.string.settings_text);
        setTextForTextView(R.id.daily_goal_value, AppUtils.formatIntString(currentGoalValue));
        setTextForTextView(R.id.distance_unit_value, wrapper.getString("distanceUnit"));

        if (!AppUtils.isLoggedIn(this)) {
            logoutTextView.setText(R.string.log_in_to_google_facebook);
        } else {
            SharedPreferences prefs = getSharedPreferences(Constants.TODAY_PREF_KEY, Context.MODE_PRIVATE);
            String userLoginType = prefs.getString(Constants.USER_LOGIN_TYPE, Constants.NULL_OR_EMPTY);

            if (userLoginType.equals(Constants.FACEBOOK))
                logoutTextView.setText(R.string.log_out_of_facebook);
            else if (userLoginType.equals(Constants.GOOGLE))
                logoutTextView.setText(R.string.log_out_of_google);
        }

        notificationsOn = wrapper.getBoolean("notificationSettings", true);
        // If the stored value differs from the switch's current state, setChecked fires the
        // listener set in onCreate, which runs notificationSettingsChanged and its upload.
        notificationSwitch.setChecked(notificationsOn);

        logSettings();
        // Each visit to the screen counts as one interaction for the ad helper.
        AdHelper.incrementAppInteractionsSinceAds(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference so the activity no longer holds the launcher after it is destroyed.
        inviteActivityLauncher = null;
    }

    @Override
    public void onBackPressed() {
        // The event is published before super so listeners hear it while this activity is still
        // finishing.
        EventManager.getEventManager().publishEvent("returningToMain", true);
        super.onBackPressed();
    }

    private void disconnectFromGoogleFit() {
    }

    /**
     * The id must name a TextView in the current content view; if findViewById finds nothing,
     * setText throws a NullPointerException.
     */
    public void setTextForTextView(@IdRes int textViewResourceId, String textToBeSet) {
        TextView textView = (TextView) findViewById(textViewResourceId);
        textView.setText(textToBeSet);
    }

    /**
     * Shows a single-choice list whose positions must follow the order built in chooseDistanceUnit
     * (kilometres at 0, miles at 1), since both the preselection here and onDistanceUnitChosen
     * depend on that order.
     */
    public void buildAlertDialog(List<String> itemList, int title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);

        int checkedItem;
        DistanceUnit distanceUnit = DistanceUnit.getDistanceUnit(wrapper.getString("distanceUnit"));
        switch (distanceUnit) {
            case DISTANCE_UNIT_KM:
                checkedItem = 0;
                break;
            case DISTANCE_UNIT_MILE:
                checkedItem = 1;
                break;
            default:
                // -1 leaves no row checked, for example when no unit has been stored yet.
                checkedItem = -1;
                break;
        }

        // No item listener is passed; the choice is read from the list view only when OK is
        // pressed.
        builder.setSingleChoiceItems(itemList.toArray(new CharSequence[0]), checkedItem, null);
        builder.setNeutralButton(com.facebook.common.R.string.com_facebook_loginview_cancel_action, null);
        builder.setPositiveButton(R.string.action_okay, (dialog, which) -> onDistanceUnitChosen(dialog, which));
        final AlertDialog alertDialog = builder.create();
        alertDialog.getListView().setHeaderDividersEnabled(true);
        alertDialog.getListView().setDividerHeight(1);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    void openReviewPage() {
        // The store link constant is a format string; the package name fills its placeholder.
        AppUtils.openWebBrowser(this, String.format(Constants.playStoreLink, getPackageName()));
        wrapper.putBoolean("RatingTapped_A", true);
        // The flag is stored before the event is logged, and the event carries the current rating
        // prompt tier from RatingManager.
        analyticsHelper.logRatingPromptEvent("Rating_A", "Settings", RatingManager.getRatingPromptTier(this).getValue());
    }

    void buildAlertDialog() {
        // The third argument and the callback let AppUtils report both the picked value and
        // whether it differs; the last argument is passed as null.
        AppUtils.buildGoalDialog(
            this,
            currentGoalValue,
            true,
            (newGoalValue, goalChanged) -> onGoalValueChosen(newGoalValue, goalChanged),
            null
        );
    }

    /**
     * The new value is always kept locally, but only a changed goal is uploaded, so confirming the
     * same number sends nothing.
     */
    private void onGoalValueChosen(int newGoalValue, boolean goalChanged) {
        currentGoalValue = newGoalValue;

        if (goalChanged) {
            new GoalUpload(this, currentGoalValue).uploadGoal();
        }
    }

    private void onDistanceUnitChosen(DialogInterface dialog, int which) {
        DistanceUnit distanceUnit;

        // getCheckedItemPosition returns -1 when nothing was picked, for example when no unit was
        // stored and OK is pressed at once.
        switch (((AlertDialog) dialog).getListView().getCheckedItemPosition()) {
            case 0:
                distanceUnit = DistanceUnit.DISTANCE_UNIT_KM;
                wrapper.putString(DISTANCE_UNIT, distanceUnit.toString());
                break;
            case 1:
                distanceUnit = DistanceUnit.DISTANCE_UNIT_MILE;
                wrapper.putString(DISTANCE_UNIT, distanceUnit.toString());
                break;
            default:
                // This path shows the mile label but does not write DISTANCE_UNIT, so the stored
                // value stays as it was.
                distanceUnit = DistanceUnit.DISTANCE_UNIT_MILE;
                break;
        }
        // The label is updated here because onResume does not run again while the dialog closes
        // over this screen.
        setTextForTextView(R.id.distance_unit_value, distanceUnit.toString());
    }

    void buildSyncWearableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.sync_wearable_message));
        // The OK handler does nothing; it only closes the message.
        builder.setPositiveButton(R.string.dialog_ok, (dialogInterface, which) -> { });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onSyncWearableClicked() {
        buildSyncWearableDialog();
    }

    private void onGoalLayoutClicked() {
        buildAlertDialog();
    }

    private void editProfileDetails() {
        String userId = AppUtils.getUserId(this);

        // Calling equals on the constant means a null user id takes the logged-in branch instead
        // of throwing.
        if (Constants.loggedOutUser.equals(userId)) {
            showEditProfileWithoutLoginDialog(null);
        } else {
            startActivityForClass(EditProfileActivity.class);
        }
    }

    /**
     * Not cancelable, so only the OK button dismisses it; the Void parameter is ignored and null
     * is returned.
     */
    private Void showEditProfileWithoutLoginDialog(Void nothing) {
        new AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(R.string.edit_profile_without_login_msg)
            .setPositiveButton(R.string.dialog_ok, (dialog, which) -> { })
            .show();

        return null;
    }

    void showProfileInfo() {
        startActivityForClass(ProfileInformationActivity.class);
    }

    void showHiddenFriends() {
        startActivityForClass(BlockedUsersActivity.class);
    }

    void showHelp() {
        AppUtils.openWebBrowser(this, Constants.helpLink);
    }

    /**
     * Opens the screen on top of settings without extras or flags, so Back returns here.
     */
    private void startActivityForClass(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    void inviteFriends() {
        // The source tag "Settings" passes to AppUtils with the launcher created in onCreate.
        AppUtils.showInviteDialog(this, inviteActivityLauncher, "Settings");

        // Marks the invite as done as soon as the dialog is shown, whether or not an invite is
        // then sent.
        ApplicationStateObserver.getInstance(getApplicationContext()).setInvitedFriend(true);
    }

    void sendFeedback() {
        AppUtils.sendFeedbackMail(this, "Settings");
    }

    /**
     * Flips the stored flag, not the switch. Because setChecked changes the switch state, the
     * switch listener also runs notificationSettingsChanged with the same value, after which the
     * direct call below runs it again.
     */
    void showNotification() {
        boolean newNotificationsOn = !notificationsOn;
        notificationSwitch.setChecked(newNotificationsOn);
        notificationSettingsChanged(newNotificationsOn);
    }

    void chooseDistanceUnit() {
        // Kilometres must stay first and miles second to match the indices in buildAlertDialog and
        // onDistanceUnitChosen.
        ArrayList<String> measurementUnitList = new ArrayList<>();
        measurementUnitList.add(DistanceUnit.DISTANCE_UNIT_KM.getName());
        measurementUnitList.add(DistanceUnit.DISTANCE_UNIT_MILE.getName());

        buildAlertDialog(measurementUnitList, R.string.title_choose_distance_unit);
    }

    private void callRemoveAds() {
        // The string is passed to the popup as a tag for where the tap came from.
        InAppPurchasePopup.showPopup(this, "RemoveAdsTappedSettings", false);
    }

    private void setRemoveAdsVisibility() {
        boolean adsEnabled = AdHelper.areAdsEnabled(this);
        boolean isPremium = AppUtils.isUserPremium(this);
        // Hidden when ads are off or the user is premium, shown only when ads are on for a
        // non-premium user.
        if (!adsEnabled || isPremium) {
            removeAds.setVisibility(View.GONE);
        } else {
            removeAds.setVisibility(View.VISIBLE);
        }
    }

    private void setReviewVisibility() {
        boolean adsEnabled = AdHelper.areAdsEnabled(this);
        // Both rows appear only when ads are off and the app has been opened more than 10 times;
        // at 10 launches, or with ads on, the layout's own visibility stays.
        if (!adsEnabled && appLaunches > 10) {
            review.setVisibility(View.VISIBLE);
            reviewSub.setVisibility(View.VISIBLE);
        }
    }

    void notificationSettingsChanged(boolean isNotificationOn) {
        notificationsOn = isNotificationOn;
        // The uploader is built before the preference is written, and the upload starts only after
        // the write.
        GoalUpload uploader = new GoalUpload(this, isNotificationOn);
        wrapper.putBoolean("notificationSettings", isNotificationOn);
        uploader.uploadGoal();
    }

    public void buildDeleteAccountDialog() {
        UserData userData = new UserData(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_delete_account);
        builder.setMessage(R.string.message_delete_account);
        // userData is created when the dialog is built and captured by the lambda, so the confirm
        // handler uses that instance.
        builder.setPositiveButton("Delete", (dialog, which) -> onDeleteAccountConfirmed(userData, dialog, which));
        builder.setNegativeButton(com.facebook.common.R.string.com_facebook_loginview_cancel_action, null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void buildLogOutDialog() {
        UserData userData = new UserData(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_log_out);
        builder.setPositiveButton("Log Out", (dialog, which) -> onLogOutConfirmed(userData, dialog, which));
        builder.setNegativeButton(com.facebook.common.R.string.com_facebook_loginview_cancel_action, null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void deleteAccount() {
        buildDeleteAccountDialog();
    }

    /**
     * userId starts as the stored "UserId" and is replaced by the provider's id when the provider
     * still returns an account or token; otherwise the stored value is kept for the analytics
     * event.
     */
    private void onDeleteAccountConfirmed(UserData userData, DialogInterface dialog, int which) {
        String userId = wrapper.getString("UserId");

        if (userData.getLoginType().equals(Constants.FACEBOOK)) {
            LoginManager.getInstance().logOut();
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            userId = accessToken != null ? accessToken.getUserId() : wrapper.getString("UserId");

            AppUtils.deleteAccountCall(SettingsActivity.this);
        } else if (userData.getLoginType().equals(Constants.GOOGLE)) {
            // The options request email and an ID token with the app's OAuth client id before the
            // client is built and signed out.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getResources().getString(R.string.new_google_oauth_client_id))
                .build();
            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(getApplicationContext(), gso);
            googleSignInClient.signOut();
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
            userId = account != null ? account.getId() : wrapper.getString("UserId");

            AppUtils.deleteAccountCall(SettingsActivity.this);
        }

        // Checked after the provider sign-out above, and local app data is cleared only if
        // UserData no longer reports a login.
        if (!userData.isLoggedIn()) {
            AppUtils.clearAppData(this);
        }

        // Unlike log out, this path stays on the settings screen, so the login label is reset here
        // by hand.
        userData.userLogout(this);
        EventManager eventManager = EventManager.getEventManager();
        logoutTextView.setText(R.string.log_in_to_google_facebook);
        wrapper.putBoolean(MainActivity.FACEBOOK_GOOGLE_LOGIN, false);
        // Clearing the last sync time and the pre-login history flag makes the next login start
        // from fresh sync state.
        wrapper.putString(StepsHandler.LAST_SYNCED_TIME, "");
        wrapper.putBoolean("historyBeforeLogin", false);

        // Other parts of the app subscribed to this event react to the logout; the event is sent
        // only after local state has been reset.
        eventManager.publishEvent(LOGGED_OUT_EVENT, true);

        // This call goes through getInstance with a context, unlike the field, but writes to the
        // same named key.
        SharedPreferencesWrapper.getInstance(this).putString("InviteShortLink", "");
        logDeleteAccount(userId);
    }

    private void onLogOutConfirmed(UserData userData, DialogInterface dialog, int which) {
        // The app's own sign-out call runs first, before any provider is signed out, and passes
        // false as its second argument.
        AppUtils.signOutCall(SettingsActivity.this, false);

        String userId = wrapper.getString("UserId");

        if (userData.getLoginType().equals(Constants.FACEBOOK)) {
            LoginManager.getInstance().logOut();
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            userId = accessToken != null ? accessToken.getUserId() : wrapper.getString("UserId");
        } else if (userData.getLoginType().equals(Constants.GOOGLE)) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getResources().getString(R.string.new_google_oauth_client_id))
                .build();
            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(getApplicationContext(), gso);
            googleSignInClient.signOut();
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
            userId = account != null ? account.getId() : wrapper.getString("UserId");
        }

        // Group data in App is cleared only on this path; the delete path does not call it.
        App.clearGroupsOnLogout();
        userData.userLogout(this);
        EventManager eventManager = EventManager.getEventManager();
        logoutTextView.setText(R.string.log_in_to_google_facebook);
        wrapper.putBoolean(MainActivity.FACEBOOK_GOOGLE_LOGIN, false);
        wrapper.putString(StepsHandler.LAST_SYNCED_TIME, "");
        wrapper.putBoolean("historyBeforeLogin", false);

        eventManager.publishEvent(LOGGED_OUT_EVENT, true);

        SharedPreferencesWrapper.getInstance(this).putString("InviteShortLink", "");
        logSignOut(userId);

        Intent startActivity = new Intent(this, GoogleFitAuthActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so Back cannot return to a
        // screen from the old session.
        startActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startActivity);
        finish();
    }

    void logOut() {
        // Logged-in users get a confirm dialog; anyone else goes straight to GoogleFitAuthActivity
        // to sign in, with the same cleared task.
        if (AppUtils.isLoggedIn(this)) {
            buildLogOutDialog();
        } else {
            Intent startActivity = new Intent(this, GoogleFitAuthActivity.class);
            startActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startActivity);
            finish();
        }
    }

    private void logDeleteAccount(String userId) {
        Bundle analyticsBundle = new Bundle();

        // The install date is converted to whole days; the long result is cast to int for the
        // bundle.
        long timeInstalledInDays = AppUtils.convertToTimeUnit(AppUtils.getInstallDate(this), TimeUnit.DAYS);
        analyticsBundle.putInt("DaysSinceInstall", (int) timeInstalledInDays);
        // The cast applies before the division, so this is integer division: 20 days gives 20 / 7
        // = 2 weeks.
        analyticsBundle.putInt("WeeksSinceInstall",
            (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(this), TimeUnit.DAYS) / 7);
        analyticsBundle.putString("UserId", userId);
        analyticsBundle.putInt("NumFriends", wrapper.getInt("NumFriends", 0));
        // Falls back to 0 when no count has been stored.
        analyticsBundle.putInt("AppActivates", wrapper.getInt("AppActivates", 0));

        analyticsHelper.logEvent("DeleteAccount", analyticsBundle);
    }

    private void logSettings() {
        Bundle analyticsBundle = new Bundle();

        // Only the day count is logged for a settings view, with no user id.
        long timeInstalledInDays = AppUtils.convertToTimeUnit(AppUtils.getInstallDate(this), TimeUnit.DAYS);
        analyticsBundle.putInt("DaysSinceInstall", (int) timeInstalledInDays);

        analyticsHelper.logEvent("SettingsView_A", analyticsBundle);
    }

    /**
     * Sends the same fields as logDeleteAccount under the event name "LogOut_A".
     */
    private void logSignOut(String userId) {
        Bundle analyticsBundle = new Bundle();

        long timeInstalledInDays = AppUtils.convertToTimeUnit(AppUtils.getInstallDate(this), TimeUnit.DAYS);
        analyticsBundle.putInt("DaysSinceInstall", (int) timeInstalledInDays);
        analyticsBundle.putInt("WeeksSinceInstall",
            (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(this), TimeUnit.DAYS) / 7);
        analyticsBundle.putString("UserId", userId);
        analyticsBundle.putInt("NumFriends", wrapper.getInt("NumFriends", 0));
        analyticsBundle.putInt("AppActivates", wrapper.getInt("AppActivates", 0));

        analyticsHelper.logEvent("LogOut_A", analyticsBundle);
    }
}
