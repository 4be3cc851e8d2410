/*
 * Dismiss listener for dialogs of a group detail fragment. Action 0 passes null to setDialog and
 * any other value passes null to setSecondaryDialog, so the matching dialog slot is reset once the
 * dialog closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.daltedex.stepup.fragments.v2.GroupDetailFragment;

public final class GroupDetailDismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    public final GroupDetailFragment fragment;

    public GroupDetailDismissListener(GroupDetailFragment groupDetailFragment, int action) {
        this.action = action;
        this.fragment = groupDetailFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.action) {
            case 0:
                this.fragment.setDialog(null);
                return;
            default:
                this.fragment.setSecondaryDialog(null);
                return;
        }
    }
}
