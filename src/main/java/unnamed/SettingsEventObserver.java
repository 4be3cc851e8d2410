/*
 * Observer with two behaviours picked by mode. Mode 0 treats target as a SettingsFragment and the
 * value as an invite code string. A signed-out user is prompted to sign in; otherwise an
 * InviteDialogFragment is shown. Any other mode treats target as a Function1 and the value as a
 * SingleEvent, and forwards its content at most once.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.daltedex.stepup.SingleEvent;
import com.daltedex.stepup.activities.invitation.InviteDialogFragment;
import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.AppUtils;

import kotlin.jvm.functions.Function1;

public final class SettingsEventObserver implements Observer {
    public final int mode;
    public final Object target;

    public SettingsEventObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object content = null;
        Object target = this.target;
        switch (this.mode) {
            case 0:
                Fragment fragment = (SettingsFragment) target;
                String str = (String) obj;
                // Empty and absent codes both reach the dialog as null.
                if (str.isEmpty()) {
                    str = null;
                }
                if (!UserRepository.isLoggedIn()) {
                    AppUtils.promptSignIn(fragment.requireContext(), null);
                    return;
                }
                // A fragment with no activity shows no dialog and raises no error.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    InviteDialogFragment.Companion.newInstance("Settings", str).show(activity.getSupportFragmentManager(), "invite_dialog");
                    return;
                }
                return;
            default:
                Function1 observer = (Function1) target;
                SingleEvent singleEvent = (SingleEvent) obj;
                if (singleEvent != null) {
                    // Marking the event handled before reading content means a repeated delivery
                    // of the same event yields null and is ignored.
                    if (!singleEvent.getHasBeenHandled()) {
                        singleEvent.setHasBeenHandled(true);
                        content = singleEvent.getContent();
                    }
                    // Null content also skips the callback, even on first delivery, though the
                    // event is already marked handled.
                    if (content != null) {
                        observer.invoke(content);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
