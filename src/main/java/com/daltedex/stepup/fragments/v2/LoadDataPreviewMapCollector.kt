/*
 * Adapter collector: tags each incoming chat preview, null included, with one fixed board and
 * forwards the pair downstream.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.repositories.leaderboard.LeaderboardBoard
import kotlinx.coroutines.flow.FlowCollector

class LoadDataPreviewMapCollector(
    private val downstream: FlowCollector<Pair<LeaderboardBoard, GroupChatVo?>>,
    private val board: LeaderboardBoard
) : FlowCollector<GroupChatVo?> {
    override suspend fun emit(value: GroupChatVo?) {
        downstream.emit(board to value)
    }
}
