/*
 * Wraps upstream as a cold flow: nothing runs until collect. Each collection collects upstream
 * through a new LoadDataMapCollector that carries this board, group, chat preview and day. Each
 * upstream list then becomes one GroupDetailFragmentUIState for the caller's collector.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.repositories.leaderboard.LeaderboardBoard
import com.daltedex.stepup.stepmodel.DayType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each list of leaderboard user items from [upstream] into a [GroupDetailFragmentUIState]. See [LoadDataMapCollector]. */
internal class LoadDataMappedFlow(
    private val upstream: Flow<Any?>,
    private val groupType: GroupType?,
    private val chatVo: GroupChatVo?,
    private val groupId: String,
    private val groupWithUserCount: GroupWithUserCount?,
    private val viewModel: GroupDetailFragmentViewModel,
    private val leaderboardBoard: LeaderboardBoard,
    private val dayType: DayType
) : Flow<GroupDetailFragmentUIState> {
    /**
     * Every collect call builds a fresh collector. States are emitted in the caller's coroutine
     * with no buffering between upstream and downstream.
     */
    override suspend fun collect(collector: FlowCollector<GroupDetailFragmentUIState>) {
        upstream.collect(
            LoadDataMapCollector(
                collector,
                groupType,
                chatVo,
                groupId,
                groupWithUserCount,
                viewModel,
                leaderboardBoard,
                dayType,
            )
        )
    }
}
