/*
 * Holds typed references to the views of the settings screen layout so callers can reach them
 * without their own id lookups. Both inflate overloads build the view tree from
 * R.layout.activity_settings and hand it to bind. bind finds each required child view by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. The result
 * cannot change after it is built: its constructor is private, every field is final, and getRoot
 * returns the RelativeLayout the tree was bound from.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.daltedex.stepup.R;

public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * The top view of the tree, reachable only through getRoot. bind casts it to RelativeLayout,
     * so a layout whose root is another view type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView appReview;

    @NonNull
    public final TextView appReviewSubText;

    @NonNull
    public final TextView dailyGoal;

    @NonNull
    public final TextView dailyGoalValue;

    @NonNull
    public final TextView deleteAccount;

    @NonNull
    public final LinearLayout distanceLayout;

    @NonNull
    public final TextView distanceUnit;

    @NonNull
    public final TextView distanceUnitValue;

    @NonNull
    public final TextView editProfile;

    @NonNull
    public final LinearLayout goalLayout;

    @NonNull
    public final TextView helpInformation;

    @NonNull
    public final TextView hiddenFriends;

    @NonNull
    public final TextView inviteFriends;

    @NonNull
    public final TextView logOut;

    @NonNull
    public final LinearLayout notificationLayout;

    @NonNull
    public final SwitchMaterial notificationSwitch;

    @NonNull
    public final TextView notificationText;

    @NonNull
    public final TextView profileInfo;

    @NonNull
    public final TextView removeAds;

    @NonNull
    public final LinearLayout reviewLayout;

    @NonNull
    public final TextView sendFeedback;

    /**
     * This is not a separate child: bind fills it with the root view itself, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout settingsLayout;

    @NonNull
    public final TextView syncWearable;

    /**
     * The constructor is private, so instances come only from bind after every lookup has
     * succeeded. It stores each argument as given and does no checking of its own, relying on bind
     * to pass non-null views.
     */
    private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView appReview,
            @NonNull TextView appReviewSubText, @NonNull TextView dailyGoal,
            @NonNull TextView dailyGoalValue, @NonNull TextView deleteAccount,
            @NonNull LinearLayout distanceLayout, @NonNull TextView distanceUnit,
            @NonNull TextView distanceUnitValue, @NonNull TextView editProfile,
            @NonNull LinearLayout goalLayout, @NonNull TextView helpInformation,
            @NonNull TextView hiddenFriends, @NonNull TextView inviteFriends,
            @NonNull TextView logOut, @NonNull LinearLayout notificationLayout,
            @NonNull SwitchMaterial notificationSwitch, @NonNull TextView notificationText,
            @NonNull TextView profileInfo, @NonNull TextView removeAds,
            @NonNull LinearLayout reviewLayout, @NonNull TextView sendFeedback,
            @NonNull RelativeLayout settingsLayout, @NonNull TextView syncWearable) {
        this.rootView = rootView;
        this.appReview = appReview;
        this.appReviewSubText = appReviewSubText;
        this.dailyGoal = dailyGoal;
        this.dailyGoalValue = dailyGoalValue;
        this.deleteAccount = deleteAccount;
        this.distanceLayout = distanceLayout;
        this.distanceUnit = distanceUnit;
        this.distanceUnitValue = distanceUnitValue;
        this.editProfile = editProfile;
        this.goalLayout = goalLayout;
        this.helpInformation = helpInformation;
        this.hiddenFriends = hiddenFriends;
        this.inviteFriends = inviteFriends;
        this.logOut = logOut;
        this.notificationLayout = notificationLayout;
        this.notificationSwitch = notificationSwitch;
        this.notificationText = notificationText;
        this.profileInfo = profileInfo;
        this.removeAds = removeAds;
        this.reviewLayout = reviewLayout;
        this.sendFeedback = sendFeedback;
        this.settingsLayout = settingsLayout;
        this.syncWearable = syncWearable;
    }

    /**
     * Returns the exact view given to bind. For the inflate overloads that is the freshly inflated
     * tree; for a direct bind call it is the caller's own view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the XML layout parameters of the root are
     * dropped. The caller must still place getRoot() into a view hierarchy.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with false, so it returns the layout's own root rather
        // than the parent. A non-null parent still lets the root's XML layout parameters be
        // resolved against it.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // Attaching is done here by hand, so a true attachToParent requires a non-null parent,
        // because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        // Each step stores the id before looking it up, so after a break the variable still names
        // the missing view. For example, if app_review and app_review_sub_text are found but
        // daily_goal is absent, the break at that check leaves id equal to R.id.daily_goal and the
        // message names that entry.
        missingId: {
            id = R.id.app_review;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // carries the id. The assignment also casts the result to TextView, so a view of
            // another class under this id throws ClassCastException instead of reaching the break.
            TextView appReview = ViewBindings.findChildViewById(rootView, id);
            if (appReview == null) {
                break missingId;
            }

            id = R.id.app_review_sub_text;
            TextView appReviewSubText = ViewBindings.findChildViewById(rootView, id);
            if (appReviewSubText == null) {
                break missingId;
            }

            id = R.id.daily_goal;
            TextView dailyGoal = ViewBindings.findChildViewById(rootView, id);
            if (dailyGoal == null) {
                break missingId;
            }

            id = R.id.daily_goal_value;
            TextView dailyGoalValue = ViewBindings.findChildViewById(rootView, id);
            if (dailyGoalValue == null) {
                break missingId;
            }

            id = R.id.delete_account;
            TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccount == null) {
                break missingId;
            }

            id = R.id.distance_layout;
            LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (distanceLayout == null) {
                break missingId;
            }

            id = R.id.distance_unit;
            TextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (distanceUnit == null) {
                break missingId;
            }

            id = R.id.distance_unit_value;
            TextView distanceUnitValue = ViewBindings.findChildViewById(rootView, id);
            if (distanceUnitValue == null) {
                break missingId;
            }

            id = R.id.edit_profile;
            TextView editProfile = ViewBindings.findChildViewById(rootView, id);
            if (editProfile == null) {
                break missingId;
            }

            id = R.id.goal_layout;
            LinearLayout goalLayout = ViewBindings.findChildViewById(rootView, id);
            if (goalLayout == null) {
                break missingId;
            }

            id = R.id.help_information;
            TextView helpInformation = ViewBindings.findChildViewById(rootView, id);
            if (helpInformation == null) {
                break missingId;
            }

            id = R.id.hidden_friends;
            TextView hiddenFriends = ViewBindings.findChildViewById(rootView, id);
            if (hiddenFriends == null) {
                break missingId;
            }

            id = R.id.invite_friends;
            TextView inviteFriends = ViewBindings.findChildViewById(rootView, id);
            if (inviteFriends == null) {
                break missingId;
            }

            id = R.id.log_out;
            TextView logOut = ViewBindings.findChildViewById(rootView, id);
            if (logOut == null) {
                break missingId;
            }

            id = R.id.notification_layout;
            LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationLayout == null) {
                break missingId;
            }

            id = R.id.notification_switch;
            SwitchMaterial notificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (notificationSwitch == null) {
                break missingId;
            }

            id = R.id.notification_text;
            TextView notificationText = ViewBindings.findChildViewById(rootView, id);
            if (notificationText == null) {
                break missingId;
            }

            id = R.id.profile_info;
            TextView profileInfo = ViewBindings.findChildViewById(rootView, id);
            if (profileInfo == null) {
                break missingId;
            }

            id = R.id.remove_ads;
            TextView removeAds = ViewBindings.findChildViewById(rootView, id);
            if (removeAds == null) {
                break missingId;
            }

            id = R.id.review_layout;
            LinearLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (reviewLayout == null) {
                break missingId;
            }

            id = R.id.send_feedback;
            TextView sendFeedback = ViewBindings.findChildViewById(rootView, id);
            if (sendFeedback == null) {
                break missingId;
            }

            // The settings layout is the root itself, so it is taken by a cast rather than a
            // lookup and can never be the missing view. Its place between the send_feedback and
            // sync_wearable checks does not change which id is reported.
            RelativeLayout settingsLayout = (RelativeLayout) rootView;

            id = R.id.sync_wearable;
            TextView syncWearable = ViewBindings.findChildViewById(rootView, id);
            if (syncWearable == null) {
                break missingId;
            }

            return new ActivitySettingsBinding((RelativeLayout) rootView, appReview,
                    appReviewSubText, dailyGoal, dailyGoalValue, deleteAccount, distanceLayout,
                    distanceUnit, distanceUnitValue, editProfile, goalLayout, helpInformation,
                    hiddenFriends, inviteFriends, logOut, notificationLayout, notificationSwitch,
                    notificationText, profileInfo, removeAds, reviewLayout, sendFeedback,
                    settingsLayout, syncWearable);
        }
        // This is reached only through a break, so id is always set here. getResourceName turns
        // the numeric id into its package-qualified resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly filled binding. Only the first missing id is reported, even when several are
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
