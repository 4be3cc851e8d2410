/*
 * Reacts to the end of a profile save task on EditProfileActivity. On success it shows an
 * indefinite snackbar whose action fetches the profile from the server again, through
 * ActivityActionFunction. On failure it fetches the profile again and shows an error dialog, but
 * only when a user is logged in.
 */
package com.daltedex.stepup.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.daltedex.stepup.R;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.ContextExtensionsKt;

import unnamed.ActivityActionClickListener;
import unnamed.ProfileFetchCallback;

public final class ProfileSaveCompleteListener implements OnCompleteListener {
    public final EditProfileActivity activity;
    public final ProfileFetchCallback callback;

    public ProfileSaveCompleteListener(EditProfileActivity activity, ProfileFetchCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Either shows an indefinite snackbar whose action fetches the profile again,
     * or, for a logged-in user, launches the follow-up work and shows an alert.
     * @param task the completed task
     */
    @Override
    public final void onComplete(Task task) {
        var activity = this.activity;
        var callback = this.callback;

        if (task.isSuccessful()) {
            var message = activity.getString(R.string.edit_profile_toast_success);
            // Action type 4 falls through to the default case of ActivityActionFunction, which
            // calls fetchProfileDetailsFromServer. The callback is carried along as the payload,
            // but that case never reads it.
            var action = new ActivityActionFunction(activity, callback, 4);
            // The snackbar is anchored to the window's content view. LENGTH_INDEFINITE keeps it on
            // screen until it is dismissed or its action is used.
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
            var actionText = activity.getString(R.string.edit_profile_snackbar_retry);
            var actionClickListener = new ActivityActionClickListener(action, 0);
            snackbar.setAction(actionText, actionClickListener);
            snackbar.show();
            return;
        }
        // A failed save with no logged-in user shows nothing at all.
        if (UserRepository.isLoggedIn()) {
            activity.fetchProfileDetailsFromServer();
            ContextExtensionsKt.showAlertDialog(activity, activity.getString(R.string.edit_profile_error_title), activity.getString(R.string.edit_profile_error_subtitle), "OK", null, null, null, true);
        }
    }
}
