/*
 * Handles clicks for a GroupDetailFragment according to kind. Kind 0 shows the "GroupsFREView"
 * view with a GroupDetailDismissAction bound to the same fragment. Any other kind calls
 * AppUtils.launchFromActivity. Both read the fragment's activity at the time of the click.
 */
package unnamed;

import android.view.View;

import com.daltedex.stepup.fragments.v2.GroupDetailFragment;
import com.daltedex.stepup.utlities.AppUtils;

public final class GroupDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final GroupDetailFragment fragment;

    public GroupDetailClickListener(GroupDetailFragment groupDetailFragment, int n) {
        this.kind = n;
        this.fragment = groupDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        GroupDetailFragment groupDetailFragment = this.fragment;
        switch (this.kind) {
            default: {
                AppUtils.launchFromActivity(groupDetailFragment.getActivity());
                return;
            }
            case 0: 
        }
        AppUtils.showFreView(groupDetailFragment.getActivity(), "GroupsFREView", new GroupDetailDismissAction(groupDetailFragment, 0));
    }
}
