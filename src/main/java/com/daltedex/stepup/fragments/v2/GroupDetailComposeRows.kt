@file:JvmName("GroupDetailComposeRows")

package com.daltedex.stepup.fragments.v2

import androidx.compose.ui.platform.ComposeView

/**
 * Shows the group chat row in a recycled list cell; a tap goes to the list's click listener.
 * setContent replaces what an earlier bind of the cell composed.
 */
fun showGroupChatRow(composeView: ComposeView, vo: GroupChatVo, listener: FriendItemClickListener) {
    composeView.setContent { GroupChatLeaderBoardRow(vo) { listener.onItemClick(vo) } }
}

/**
 * Shows the "reached the goal" row in a recycled list cell; a tap goes to the list's click
 * listener.
 */
fun showUserHitGoalRow(composeView: ComposeView, vo: LeaderBoardUserHitGoalVo, listener: FriendItemClickListener) {
    composeView.setContent { LeaderBoardUserHitGoalRow(vo) { listener.onItemClick(vo) } }
}
