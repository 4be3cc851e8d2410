package com.daltedex.stepup.fragments.v2;

import com.daltedex.stepup.stepmodel.FriendInformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ActionDispatcher;
import unnamed.FriendAnalyticsAction;

/**
 * Runs the confirmed friend action: {@code 0} unfriends, {@code 1} blocks, any other type hides.
 */
public final class FriendActionRunner implements Function0<Unit> {
  public final int type;
  public final GroupDetailFragment fragment;
  public final FriendInformation friend;

  public FriendActionRunner(GroupDetailFragment fragment, FriendInformation friend, int type) {
    this.type = type;
    this.fragment = fragment;
    this.friend = friend;
  }

  @Override
  public Unit invoke() {
    int t = type;
    Unit obj = Unit.INSTANCE;
    FriendInformation leaveActionName = friend;
    GroupDetailFragment frag = fragment;
    String blockAction = null;
    Function0 eachBlock;
    // The type picks the label, the analytics action and the suspend block for runFriendAction.
    // The last flag is true for unfriend and block and false for hide.
    switch (t) {
      case 0: {
        GroupDetailFragmentViewModel vm = frag.getViewModel();
        eachBlock = new FriendAnalyticsAction(leaveActionName, 0);
        GroupDetailFragmentViewModel$unfriendPerson$2 suspendBlock =
            new GroupDetailFragmentViewModel$unfriendPerson$2(leaveActionName, null);
        vm.runFriendAction("unfriend", eachBlock, suspendBlock, true);
        break;
      }
      case 1: {
        GroupDetailFragmentViewModel vm = frag.getViewModel();
        // The analytics name is "BlockFriend" when showUnfriendButton is true and "BlockNonFriend"
        // otherwise.
        if (leaveActionName.showUnfriendButton) {
          blockAction = "BlockFriend";
        } else {
          blockAction = "BlockNonFriend";
        }
        Function0 analytics = new ActionDispatcher(leaveActionName, 19, blockAction);
        GroupDetailFragmentViewModel$blockPerson$2 suspendBlock =
            new GroupDetailFragmentViewModel$blockPerson$2(leaveActionName, null);
        vm.runFriendAction("block", analytics, suspendBlock, true);
        break;
      }
      // Every type other than 0 or 1 hides. This builds the same call as
      // HideFriendConfirmListener, so changes to hiding belong in both places.
      default: {
        GroupDetailFragmentViewModel vm = frag.getViewModel();
        eachBlock = new FriendAnalyticsAction(leaveActionName, 1);
        GroupDetailFragmentViewModel$blockFriend$2 suspendBlock =
            new GroupDetailFragmentViewModel$blockFriend$2(leaveActionName, null);
        vm.runFriendAction("hide", eachBlock, suspendBlock, false);
        break;
      }
    }
    return obj;
  }
}
