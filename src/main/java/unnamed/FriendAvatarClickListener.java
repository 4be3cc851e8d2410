package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.daltedex.stepup.fragments.v2.FriendItemClickListener;
import com.daltedex.stepup.stepmodel.FriendInformation;

/**
 * A tap on a friend's avatar in a leaderboard row: passes the friend and the avatar view (the
 * shared element) to the listener.
 */
public final class FriendAvatarClickListener implements View.OnClickListener {
    public final Object receiver;
    public final Object firstArgument;
    public final Object secondArgument;

    public FriendAvatarClickListener(FriendItemClickListener listener, FriendInformation friend, ImageView avatar) {
        this.receiver = listener;
        this.firstArgument = friend;
        this.secondArgument = avatar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((FriendItemClickListener) this.receiver).onFriendAvatarClick((FriendInformation) this.firstArgument, (ImageView) this.secondArgument);
    }
}
