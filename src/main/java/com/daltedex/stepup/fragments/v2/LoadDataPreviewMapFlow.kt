/*
 * A cold flow: each collect call subscribes the preview source afresh and routes its values
 * through a new LoadDataPreviewMapCollector that holds the same board.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.repositories.leaderboard.LeaderboardBoard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pairs each group chat preview with the board being processed.
 */
class LoadDataPreviewMapFlow(
    private val upstream: GroupChatPreviewMapFlow,
    private val board: LeaderboardBoard
) : Flow<Pair<LeaderboardBoard, GroupChatVo?>> {
    override suspend fun collect(collector: FlowCollector<Pair<LeaderboardBoard, GroupChatVo?>>) {
        // Nothing is buffered here; each preview is paired and emitted as it arrives.
        upstream.collect(LoadDataPreviewMapCollector(collector, board))
    }
}
