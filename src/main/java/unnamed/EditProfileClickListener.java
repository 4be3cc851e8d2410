/*
 * Handles taps for two edit-profile buttons, chosen by kind. Kind 0 forwards to the activity's
 * submit handler. Any other kind shows a dialog with two photo options, unless handleNoInternet
 * returns true, in which case the tap does nothing more.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.EditProfileActivity;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final EditProfileActivity activity;

    public EditProfileClickListener(EditProfileActivity editProfileActivity, int kind) {
        this.kind = kind;
        this.activity = editProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        EditProfileActivity activity = this.activity;
        switch (kind) {
            case 0:
                int submitZero = EditProfileActivity.zero;
                activity.onSubmitButtonClick();
                return;
            default:
                int photoZero = EditProfileActivity.zero;
                // handleNoInternet receives the action's name; when it returns true, nothing is
                // logged and no dialog opens.
                if (!activity.handleNoInternet("onUpdatePhotoButtonClick")) {
                    LoggingExtensionsKt.logInfo(LoggingTag.PROFILE, "editPhotoTap:complete");
                    String string = activity.getString(R.string.take_new_photo);
                    string.getClass();
                    String string2 = activity.getString(R.string.choose_from_photos);
                    string2.getClass();
                    // The order matters: the dialog reports the tapped index, 0 for the take-photo
                    // item and 1 for choose-from-photos, to the DialogClickHandler built with kind
                    // 3.
                    CharSequence[] items = {string, string2};
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                    builder.setTitle(R.string.update_photos);
                    builder.setItems(items, new DialogClickHandler(activity, 3));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return;
                }
                return;
        }
    }
}
