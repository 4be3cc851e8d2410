/*
 * Adapts a FriendItemClickListener to a View click listener bound to one FriendInformation, so
 * clicking the view reports that friend to the listener.
 */
package unnamed;

import android.view.View;

import com.daltedex.stepup.fragments.v2.FriendItemClickListener;
import com.daltedex.stepup.stepmodel.FriendInformation;

public final class FriendClickHandler implements View.OnClickListener {
    public final int kind;
    public final FriendItemClickListener listener;
    public final FriendInformation friend;

    public FriendClickHandler(FriendItemClickListener friendItemClickListener, FriendInformation friendInformation, int kind) {
        this.kind = kind;
        this.listener = friendItemClickListener;
        this.friend = friendInformation;
    }

    @Override
    public final void onClick(View view) {
        FriendInformation friendInformation = this.friend;
        FriendItemClickListener friendItemClickListener = this.listener;
        // Both branches make the same call; the clicked View is ignored and only the stored friend
        // is passed on.
        switch (this.kind) {
            case 0:
                friendItemClickListener.onItemClick(friendInformation);
                return;
            default:
                friendItemClickListener.onItemClick(friendInformation);
                return;
        }
    }
}
