/*
 * Dispatches a popup menu item by id on the member currently selected in the group detail view
 * model. Every path returns false, and nothing happens unless a friend is selected and the
 * fragment has an activity. Id 2 confirms hiding the member. Ids 3 and 5 open GroupActionDialog
 * with REMOVE or LEAVE. Id 4 sends a PUT of JoinGroupInfo to the group's join URL. Ids 6 and 7
 * open Compose dialogs whose confirm runs FriendActionRunner with type 0 or 1.
 */
package com.daltedex.stepup.fragments.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.asynctask.HttpAsyncTask;
import com.daltedex.stepup.database.entity.GroupWithUserCount;
import com.daltedex.stepup.fragments.group.GroupAction;
import com.daltedex.stepup.fragments.group.GroupActionDialog;
import com.daltedex.stepup.friends.FriendActionAlerts;
import com.daltedex.stepup.friends.FriendRefExtKt;
import com.daltedex.stepup.friends.HiddenFriendsMigration;
import com.daltedex.stepup.network.beans.UserGroup;
import com.daltedex.stepup.stepmodel.FriendInformation;
import com.daltedex.stepup.stepmodel.JoinGroupInfo;
import com.daltedex.stepup.stepmodel.networkrequest.PutRequest;
import com.daltedex.stepup.stepmodel.networkrequest.UserRequest;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.AppUtilsKotlin;
import com.daltedex.stepup.utlities.GsonHelper;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.text.StringsKt;

import unnamed.GroupDetailDismissAction;
import unnamed.GroupDetailDismissListener;
import unnamed.AddedToGroupToastListener;

/**
 * Handles the actions of the popup menu on a group member.
 */
public final class GroupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
  public final GroupDetailFragment fragment;

  public GroupMenuItemClickListener(GroupDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    int id = menuItem.getItemId();
    GroupDetailFragment frag = fragment;
    final FriendInformation selectedFriend = frag.getViewModel().getSelectedFriend();
    // This is checked before the switch, so every case can read selectedFriend fields without its
    // own null check.
    if (selectedFriend == null) {
      return false;
    }
    final FragmentActivity act = frag.getActivity();
    if (act == null) {
      return false;
    }
    switch (id) {
      case 2: {
        String userID = AppUtils.getUserId();
        // The user's own id must be non-empty, and the friend needs a non-blank id and type.
        // Otherwise nothing is shown.
        if (frag.getContext() == null
            || userID == null
            || userID.length() == 0
            || selectedFriend.id == null
            || StringsKt.isBlank(selectedFriend.id)) {
          return false;
        }
        if (selectedFriend.type == null || StringsKt.isBlank(selectedFriend.type)) {
          return false;
        }
        // The local_yb_id member skips every dialog and is hidden at once by
        // launchHideYesterdayBot on the view model's scope.
        if ("local_yb_id".equals(selectedFriend.id)) {
          HideYesterdayBotKt.launchHideYesterdayBot(ViewModelKt.getViewModelScope(frag.getViewModel()));
          return false;
        }
        // A case-insensitive match with the user's own id only shows an informational dialog whose
        // single button has no listener, so no hide request is made.
        if (userID.equalsIgnoreCase(selectedFriend.id)) {
          Context context = frag.getContext();
          AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131951917);
          builder.setTitle(2131886202);
          builder.setMessage(2131886201);
          builder.setCancelable(true);
          builder.setPositiveButton(2131886387, null);
          Dialog dialog = builder.create();
          dialog.setCanceledOnTouchOutside(true);
          dialog.show();
          return false;
        }
        frag.getViewModel();
        HiddenFriendsMigration migration = HiddenFriendsMigration.INSTANCE;
        // Once the migration is done, the Compose block dialog is used with runner type 2, which
        // reaches FriendActionRunner's hide branch. Before that, an AlertDialog confirms through
        // HideFriendConfirmListener, which makes the same hide call with the same arguments.
        if (migration.isMigrationDone()) {
          StepUpApplication application = AppModule.application;
          frag.showComposeDialog(
              FriendActionAlerts.INSTANCE.createBlockFriendDialog(
                  AppModule.getApplicationContext(),
                  FriendRefExtKt.toFriendRef(selectedFriend),
                  new FriendActionRunner(frag, selectedFriend, 2)));
        } else {
          Context ctx = frag.getActivity();
          if (ctx == null) return false;
          AlertDialog.Builder builder = new AlertDialog.Builder(ctx, 2131951917);
          String title = ctx.getString(2131886203);
          // firstName is the only format argument for both the title and the message.
          String formattedTitle = String.format(title, Arrays.copyOf(new Object[]{selectedFriend.firstName}, 1));
          builder.setTitle(formattedTitle);
          String message = ctx.getString(2131886200);
          builder.setMessage(String.format(message, Arrays.copyOf(new Object[]{selectedFriend.firstName}, 1)));
          builder.setPositiveButton(frag.getString(2131886108), new HideFriendConfirmListener(frag, selectedFriend));
          builder.setNegativeButton(2131886387, null);
          builder.setCancelable(true);
          // Any earlier secondary dialog is dismissed before being replaced, so the fragment never
          // holds a stale, still-open dialog from this path.
          AppCompatDialog old = frag.getSecondaryDialog();
          if (old != null) {
            old.dismiss();
          }
          AlertDialog dialog = builder.create();
          dialog.setCanceledOnTouchOutside(true);
          dialog.setOnDismissListener(new GroupDetailDismissListener(frag, 1));
          frag.setSecondaryDialog(dialog);
          dialog.show();
        }
        return false;
      }
      case 3: {
        final String screenId = selectedFriend.id;
        final String screenType = selectedFriend.type;
        final String name = selectedFriend.firstName;
        // The state is read once. With no group loaded, the case returns without showing a dialog.
        GroupDetailFragmentUIState state = frag.getViewModel().getUiState().getValue();
        GroupWithUserCount groupWithUserCount = state.getGroupWithUserCount();
        if (groupWithUserCount == null) return false;
        UserGroup userGroup = groupWithUserCount.getUserGroup();
        int userCount = groupWithUserCount.getUserCount();
        GroupActionDialog.INSTANCE.show(act, userGroup, userCount, screenId, screenType, name, GroupAction.REMOVE,
            new GroupDetailDismissAction(frag, 2));
        return false;
      }
      case 4: {
        final String screenId = selectedFriend.id;
        final String screenType = selectedFriend.type;
        GroupDetailFragmentUIState state = frag.getViewModel().getUiState().getValue();
        GroupWithUserCount groupWithUserCount = state.getGroupWithUserCount();
        if (groupWithUserCount == null) return false;
        UserGroup userGroup = groupWithUserCount.getUserGroup();
        if (userGroup == null) return false;
        Context ctx = frag.getContext();
        // The join URL is a resource string formatted with the group id. The headers are the
        // user's auth params plus a JSON content type, and the body is the Gson form of
        // JoinGroupInfo.
        Object[] args = new Object[]{userGroup.getGroupId()};
        String groupName = userGroup.getName();
        String firstName = selectedFriend.firstName;
        String joinGroupUrl = ctx.getString(2131886234, args);
        HashMap headers = AppUtilsKotlin.userAuthParams();
        headers.put("Content-Type", "application/json");
        JoinGroupInfo joinGroupInfo = new JoinGroupInfo(screenId, screenType, true);
        PutRequest putRequest = new PutRequest(joinGroupUrl, headers, GsonHelper.toJson(joinGroupInfo, null),
            JoinGroupInfo.class, null);
        // execute receives a one-element array holding the PutRequest. The listener gets the
        // context, firstName and groupName with type 0.
        new HttpAsyncTask<>(
            new AddedToGroupToastListener(ctx, firstName, groupName, 0))
            .execute(new UserRequest[]{putRequest});
        return false;
      }
      case 5: {
        GroupDetailFragmentUIState state = frag.getViewModel().getUiState().getValue();
        GroupWithUserCount groupWithUserCount = state.getGroupWithUserCount();
        if (groupWithUserCount == null) return false;
        String name = selectedFriend.firstName;
        UserGroup userGroup = groupWithUserCount.getUserGroup();
        int userCount = groupWithUserCount.getUserCount();
        String screenId = selectedFriend.id;
        String screenType = selectedFriend.type;
        // Same dialog call as case 3, but with GroupAction.LEAVE and a dismiss action of type 1
        // instead of 2.
        GroupActionDialog.INSTANCE.show(act, userGroup, userCount, screenId, screenType, name, GroupAction.LEAVE,
            new GroupDetailDismissAction(frag, 1));
        return false;
      }
      case 6: {
        StepUpApplication application = AppModule.application;
        // Confirming this delete dialog runs FriendActionRunner type 0, the unfriend branch.
        frag.showComposeDialog(
            FriendActionAlerts.INSTANCE.createDeleteFriendDialog(
                AppModule.getApplicationContext(),
                FriendRefExtKt.toFriendRef(selectedFriend),
                new FriendActionRunner(frag, selectedFriend, 0)));
        return false;
      }
      case 7: {
        StepUpApplication application = AppModule.application;
        // The remove dialog also receives showUnfriendButton, and its confirm runs runner type 1,
        // the block branch.
        frag.showComposeDialog(
            FriendActionAlerts.INSTANCE.createRemoveFriendDialog(
                AppModule.getApplicationContext(),
                FriendRefExtKt.toFriendRef(selectedFriend),
                selectedFriend.showUnfriendButton,
                new FriendActionRunner(frag, selectedFriend, 1)));
        return false;
      }
      default:
        return false;
    }
  }
}
