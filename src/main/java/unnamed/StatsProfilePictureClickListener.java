/*
 * Opens a profile picture from the stats screen full screen, with a shared-element transition from
 * the tapped image. One class serves both pictures: the constructor stores the fragment, the image
 * URL and a third value in untyped fields, and variant decides at click time how they are cast.
 * Variant 3 uses the user's picture view and takes the name from UserData. Every other variant
 * uses the friend's picture view with a plain string name.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.daltedex.stepup.fragments.StatsFragment;
import com.daltedex.stepup.utlities.ContextExtensionsKt;
import com.daltedex.stepup.utlities.UserData;

/**
 * A tap on a profile picture on the stats: opens it full screen. Variant 3 is the user's own
 * picture (with their UserData), any other the friend's (with the friend's name).
 */
public final class StatsProfilePictureClickListener implements View.OnClickListener {
    /**
     * Only 3 is tested; any other value takes the friend branch.
     */
    public final int variant;
    public final Object receiver;
    /**
     * The image URL in both branches.
     */
    public final Object firstArgument;
    /**
     * UserData for variant 3, a String name otherwise. A mismatched type fails with
     * ClassCastException when the picture is tapped.
     */
    public final Object secondArgument;

    public StatsProfilePictureClickListener(Object receiver, Object firstArgument, Object secondArgument, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 3: {
                StatsFragment statsFragment = (StatsFragment) this.receiver;
                String imageUrl = (String) this.firstArgument;
                UserData userData = (UserData) this.secondArgument;
                FragmentActivity activity = statsFragment.requireActivity();
                ImageView profileImage = statsFragment.getBinding().userProfilePic;
                // The view's own transition name is used when it has one; otherwise a fixed
                // fallback is used, so makeSceneTransitionAnimation always gets a non-null name.
                String transitionName = ViewCompat.getTransitionName(statsFragment.getBinding().userProfilePic);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, profileImage,
                        transitionName == null ? "profilePictureTransition" : transitionName);
                Context context = statsFragment.getBinding().userProfilePic.getContext();
                ContextExtensionsKt.openFullScreenImage(context, imageUrl, userData.getUserName(), options);
                return;
            }
            default: {
                StatsFragment statsFragment = (StatsFragment) this.receiver;
                String imageUrl = (String) this.firstArgument;
                String friendName = (String) this.secondArgument;
                FragmentActivity activity = statsFragment.requireActivity();
                ImageView friendImage = statsFragment.getBinding().friendProfilePic;
                String transitionName = ViewCompat.getTransitionName(statsFragment.getBinding().friendProfilePic);
                // The same steps as variant 3 on the friend's picture, with its own fallback name.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, friendImage,
                        transitionName == null ? "friendImagePictureTransition" : transitionName);
                Context context = statsFragment.getBinding().friendProfilePic.getContext();
                ContextExtensionsKt.openFullScreenImage(context, imageUrl, friendName, options);
                return;
            }
        }
    }
}
