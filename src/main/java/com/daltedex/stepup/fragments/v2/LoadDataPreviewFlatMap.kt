/*
 * For one leaderboard board, observes the stored preview of one group chat and emits that board
 * paired with each preview value the chain produces.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.repositories.leaderboard.LeaderboardBoard
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class LoadDataPreviewFlatMap(
    private val groupChatId: String
) {
    suspend operator fun invoke(
        collector: FlowCollector<Pair<LeaderboardBoard, GroupChatVo?>>,
        board: LeaderboardBoard
    ) {
        // The key is built from the chat id, so each group chat observes its own stored entry.
        val previewSource = DBModule.keyValueDao.observeValue("gchatPrev:$groupChatId")
        collector.emitAll(
            LoadDataPreviewMapFlow(
                upstream = GroupChatPreviewMapFlow(previewSource),
                board = board
            )
        )
    }
}
