/*
 * Handles taps on the group detail leaderboard list: item taps, row-view taps that open a
 * per-member popup menu, and avatar taps that open the picture full screen. Each handler reads the
 * fragment's view model state at the moment of the tap instead of caching it, so it acts on the
 * current group and items. Work goes to other places in three ways: as an event sent on the view
 * model's channel, as a coroutine in the view model's scope, or as a direct activity or dialog
 * launch. Handlers return quietly when the fragment has no activity, context or needed id.
 */
package com.daltedex.stepup.fragments.v2

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import com.daltedex.stepup.activities.chat.group.GroupChatSource
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.formatCompactStepCount
import com.daltedex.stepup.base.formatIntegerCountDefault
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.recyclerview.RecyclerViewItemVo
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.openFullScreenImage
import unnamed.logWithTag

/**
 * Keeps only the fragment reference; every other value is looked up from the fragment or its view
 * model on each call, so one instance stays valid as the state changes.
 */
internal class GroupDetailFragmentClickListener(private val fragment: GroupDetailFragment) :
    FriendItemClickListener {
    override fun onItemClick(vo: RecyclerViewItemVo<*>) {
        // The when is a statement with no else branch, so an item of any other type, and a
        // GroupTotalVo, produces no action.
        when (vo) {
            is InviteLinkVo -> {
                val isFriendInvite = vo.isUser
                with(AppModule) {
                    firebaseAnalyticsHelper.logEvent(
                        "InviteTapped_A",
                        bundleOf(
                            "Screen" to if (isFriendInvite) {
                                "Friend"
                            } else {
                                "Group"
                            },
                            "ScreenGroup" to "Leaderboard"
                        )
                    )
                }
                // Only friend invites send a null group id; a group invite with no current group
                // falls back through orEmpty, so it still sends a non-null id.
                val groupId = if (isFriendInvite) {
                    null
                } else {
                    GroupsState.currentGroup?.userGroup?.groupId.orEmpty()
                }
                // trySend does not suspend; if the channel cannot take the event, the returned
                // failure is ignored and the tap has no visible effect.
                fragment.viewModel.eventChannel.trySend(
                    GroupDetailFragmentEvent.ShowInviteDialogFragment(
                        groupId = groupId
                    )
                )
            }

            is GroupTotalVo -> {
            }

            is GroupChatVo -> {
                // Chat needs a group id from the input data, so a tap before it is set does
                // nothing; the name and mystery-mode flag come from the loaded group and may be
                // empty or null.
                val groupId = fragment.viewModel.inputData.value.groupId ?: return
                val groupName = fragment.viewModel.uiState.value.groupWithUserCount?.userGroup?.name.orEmpty()
                val isMysteryModeEnabled =
                    fragment.viewModel.uiState.value.groupWithUserCount?.userGroup?.isMysteryModeEnabled
                val activity = fragment.activity ?: return
                fragment.startActivity(
                    GroupChatActivity.newIntent(
                        context = activity,
                        groupId = groupId,
                        groupName = groupName,
                        isMysteryModeEnabled = isMysteryModeEnabled,
                        source = GroupChatSource.LEADERBOARD,
                    )
                )
            }

            is LeaderBoardUserHitGoalVo -> {
                val totalSteps = formatCompactStepCount(vo.goalSteps)
                val goalMetCount = vo.goalMetByUserCount
                // A count of exactly 1 selects one message resource and any other count, including
                // 0, selects the other; both are formatted with the count and the compact step
                // total.
                val messageResId = when (goalMetCount) {
                    1 -> 2131886551
                    else -> 2131886550
                }
                val context = AppModule.appContext
                Toast.makeText(
                    context,
                    context.getString(
                        messageResId,
                        formatIntegerCountDefault(goalMetCount),
                        totalSteps,
                    ),
                    Toast.LENGTH_SHORT,
                ).show()
            }

            is MiddleSeeMoreVo -> {
                val viewModel = fragment.viewModel
                val state = viewModel.uiState.value
                // Both the screen-wide flag and the item's own flag must be clear. Setting the
                // flag before launching means a second quick tap sees it set and is ignored.
                if (!state.isSeeMoreLoading && !vo.isLoading) {
                    viewModel.updateSeeMoreLoading(true)
                    // Failures are only logged; the loading flag is cleared when the expand ends.
                    viewModel.viewModelScope.launchIO(
                        block = {
                            GroupDetailFragmentViewModelOnMiddleSeeMoreClicked1(vo, viewModel)()
                        },
                        onError = { throwable ->
                            logError(
                                tag = LoggingTag.USERS,
                                throwable = throwable,
                                message = "Unable to load the expanded group leaderboard",
                            )
                        },
                    )
                }
            }

            is BottomSeeMoreVo -> {
                val viewModel = fragment.viewModel
                val state = viewModel.uiState.value
                // Uses the same shared isSeeMoreLoading flag as the middle button, so only one
                // expansion can run at a time across both buttons.
                if (!state.isSeeMoreLoading && !vo.isLoading) {
                    viewModel.updateSeeMoreLoading(true)
                    // Same as the middle button, for the rows below the shown ones.
                    viewModel.viewModelScope.launchIO(
                        block = {
                            viewModel.onBottomSeeMoreClickedBody(vo)
                        },
                        onError = { throwable ->
                            logError(
                                tag = LoggingTag.USERS,
                                throwable = throwable,
                                message = "Unable to load the expanded group leaderboard",
                            )
                        },
                    )
                }
            }

            is FriendInformation -> {
                // The row whose id is "local_yb_id" gets a confirmation dialog in place of the
                // comparison screen, and the return stops it from falling through to that screen.
                if ("local_yb_id" == vo.id) {
                    val activity = fragment.activity ?: return
                    val builder = AlertDialog.Builder(
                        activity,
                        2131951917
                    )
                    builder.setTitle(2131887559)
                    builder.setMessage(2131887558)
                    builder.setPositiveButton(
                        2131886679,
                        HideYesterdayBotClickListener(fragment)
                    )
                    // A null listener means the negative button only dismisses the dialog.
                    builder.setNegativeButton(2131886114, null)
                    builder.setCancelable(true)
                    builder.show()
                    return
                }
                val currentGroup = fragment.viewModel.inputData.value.groupType
                // isFromLeaderboard is true only when the input group type is FRIENDS; every other
                // group type passes false.
                val fromFriendsGroup = GroupType.FRIENDS == currentGroup
                val activity = fragment.activity ?: return
                activity.openComparisonAndChat(
                    friendId = vo.id,
                    friendLastName = vo.lastName,
                    friendName = vo.firstName,
                    friendType = vo.type,
                    profilePicUrl = vo.profilePictureUrl,
                    groupId = fragment.viewModel.inputData.value.groupId,
                    isFromLeaderboard = fromFriendsGroup
                )
            }
        }
    }

    override fun onViewClick(view: View?, position: Int) {
        // Each guard ends the call quietly: no context, no view, a fragment no longer added, or a
        // position outside the current items, for example position 5 when only 5 items exist.
        val context = fragment.context ?: return
        view ?: return
        if (!fragment.isAdded) return
        val uiItems = fragment.viewModel.uiState.value.uiItems
        if (uiItems.isEmpty() || position >= uiItems.size) {
            return
        }
        // Compared with the tapped row's id to tell whether the user tapped their own row.
        val myUserId = UserRepository.shared.loginToken
        val vo = uiItems.getOrNull(position)
        if (vo is FriendInformation) {
            val group = GroupsState.currentGroup?.userGroup
            val myGroupRole = group?.role.orEmpty()
            // Reads the role from GroupsState.currentGroup, not from the view model, and logs it
            // only when debug logging is on.
            if (AppModule.isDebugLoggingEnabled) {
                logWithTag(
                    "D:",
                    "Name:${vo.firstName} role:$myGroupRole group:${group?.name}}",
                    LoggingTag.GROUPS,
                )
            }
            val selectedFriend = vo

            val wrapper = ContextThemeWrapper(
                context,
                2131952006,
            )

            val popup = PopupMenu(wrapper, view)
            popup.setForceShowIcon(true)
            val selfUser = selectedFriend.id == myUserId
            // Example: role "admin" tapping someone else's row gives true; the same admin tapping
            // their own row gives false, so neither admin-only item is added.
            val admin = myGroupRole == "admin" && !selfUser
            if (selectedFriend.showHideFriendButton) {
                GroupDetailFragment.addMenuItem(
                    popup.menu,
                    context,
                    2,
                    context.getString(2131886678),
                    2131231049,
                    true
                )
            }

            if (admin) {
                GroupDetailFragment.addMenuItem(
                    popup.menu,
                    context,
                    4,
                    context.getString(2131886846),
                    2131231017,
                    false
                )
            }

            // Item 5 and item 3 share an icon and exclude each other: when showLeaveButton is
            // true, item 3 is never added, even for an admin.
            if (selectedFriend.showLeaveButton) {
                GroupDetailFragment.addMenuItem(
                    popup.menu,
                    context,
                    5,
                    context.getString(2131886747),
                    2131231016,
                    true
                )
            } else if (admin) {
                GroupDetailFragment.addMenuItem(
                    popup.menu,
                    context,
                    3,
                    context.getString(2131887268),
                    2131231016,
                    true
                )
            }

            if (selectedFriend.showUnfriendButton) {
                GroupDetailFragment.addMenuItem(
                    popup.menu,
                    context,
                    6,
                    context.getString(2131887521),
                    2131231018,
                    true
                )
            }

            if (selectedFriend.showBlockButton) {
                GroupDetailFragment.addMenuItem(
                    popup.menu,
                    context,
                    7,
                    context.getString(2131886197),
                    2131230961,
                    true
                )
            }

            // Stored on the view model before the popup is shown, so it is already in place when
            // any menu item can be tapped.
            fragment.viewModel.selectedFriend = selectedFriend
            val clickListener = GroupMenuItemClickListener(fragment)
            popup.setOnMenuItemClickListener(clickListener)
            popup.show()
        }
    }

    /**
     * Opens the avatar with a shared-element transition named after the view's transitionName. It
     * does nothing without a URL or view, and requireActivity throws if the fragment is detached.
     */
    override fun onFriendAvatarClick(
        friendVo: FriendInformation?,
        view: ImageView?
    ) {
        val url = friendVo?.profilePictureUrl ?: return
        view ?: return
        val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
            fragment.requireActivity(),
            view,
            view.transitionName
        )
        fragment.requireActivity().openFullScreenImage(url, "", activityOptions)
    }
}
