/*
 * On the dialog's click, hides friend through the fragment's view model. runFriendAction receives
 * the name hide, a FriendAnalyticsAction of type 1, a suspending blockFriend request and false,
 * the same arguments as FriendActionRunner's hide branch. Both the dialog and the button index are
 * ignored, so any button wired to this listener hides.
 */
package com.daltedex.stepup.fragments.v2;

import android.content.DialogInterface;

import com.daltedex.stepup.stepmodel.FriendInformation;

import unnamed.FriendAnalyticsAction;

/**
 * Dialog confirm listener — on OK, hides the friend.
 */
public final class HideFriendConfirmListener implements DialogInterface.OnClickListener {
  public final GroupDetailFragment fragment;
  public final FriendInformation friend;

  public HideFriendConfirmListener(GroupDetailFragment fragment, FriendInformation friend) {
    this.fragment = fragment;
    this.friend = friend;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    GroupDetailFragment localGroupDetailFragment = this.fragment;
    GroupDetailFragmentViewModel viewModel = localGroupDetailFragment.getViewModel();
    FriendInformation localFriendInformation = this.friend;
    FriendAnalyticsAction localFriendAnalyticsAction =
        new FriendAnalyticsAction(localFriendInformation, 1);
    viewModel.runFriendAction("hide", localFriendAnalyticsAction,
        cont -> BlockFriendKt.blockFriend(localFriendInformation, cont), false);
  }
}
