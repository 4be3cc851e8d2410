/*
 * Picks one friend action by type and runs it through the view model's runFriendAction. Each call
 * passes an action name, an analytics callback, a suspending request on the friend and a boolean
 * flag. The unfriend and block branches pass true, and the hide branch passes false. Only the
 * block branch builds its analytics inline, choosing a label from the friend's showUnfriendButton.
 */
package com.daltedex.stepup.fragments.v2;

import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin;
import com.daltedex.stepup.stepmodel.FriendInformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
    // blockAction is set only in case 1; the other branches leave it null.
    String blockAction = null;
    Function0 eachBlock;
    switch (type) {
      case 0: {
        GroupDetailFragmentViewModel vm = fragment.getViewModel();
        eachBlock = new FriendAnalyticsAction(friend, 0);
        vm.runFriendAction("unfriend", eachBlock,
            cont -> new GroupDetailFragmentViewModelUnfriendPerson2(friend).invoke(cont), true);
        break;
      }
      case 1: {
        GroupDetailFragmentViewModel vm = fragment.getViewModel();
        // showUnfriendButton decides the label: true logs BlockFriend and false logs
        // BlockNonFriend, both with the friend id and Leaderboard as the last argument.
        if (friend.showUnfriendButton) {
          blockAction = "BlockFriend";
        } else {
          blockAction = "BlockNonFriend";
        }
        final String blockType = blockAction;
        Function0 analytics = () -> {
          FirebaseAnalyticsHelperKotlin.logBlockedFriend(friend.id, blockType, "Leaderboard");
          return Unit.INSTANCE;
        };
        vm.runFriendAction("block", analytics, cont -> BlockPersonKt.blockPerson(friend, cont), true);
        break;
      }
      // Every type other than 0 or 1 lands here. GroupMenuItemClickListener uses type 2 for this
      // branch.
      default: {
        GroupDetailFragmentViewModel vm = fragment.getViewModel();
        eachBlock = new FriendAnalyticsAction(friend, 1);
        vm.runFriendAction("hide", eachBlock, cont -> BlockFriendKt.blockFriend(friend, cont), false);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
