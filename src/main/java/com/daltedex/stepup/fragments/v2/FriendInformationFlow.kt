/*
 * Wraps an upstream flow of user entity lists so that it yields leaderboard rows, by placing a
 * FriendInformationCollector between upstream and each downstream collector. Nothing runs until
 * collected, and each collection subscribes to upstream again with the same constructor values.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.database.entity.UserEntity
import com.daltedex.stepup.repositories.leaderboard.LeaderboardBoard
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.FriendInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FriendInformationFlow(
    private val upstream: Flow<List<UserEntity>>,
    private val groupWithUserCount: GroupWithUserCount?,
    private val viewModel: GroupDetailFragmentViewModel,
    private val leaderboardBoard: LeaderboardBoard,
    private val groupType: GroupType,
    private val groupId: String,
    private val dayType: DayType,
    private val isCustomSingleDay: Boolean,
) : Flow<List<FriendInformation>> {

    /**
     * Downstream emit happens inside the upstream emit, so upstream waits while each mapped list
     * is consumed.
     */
    override suspend fun collect(collector: FlowCollector<List<FriendInformation>>) = upstream.collect(
        FriendInformationCollector(
            collector,
            groupWithUserCount,
            viewModel,
            leaderboardBoard,
            groupType,
            groupId,
            dayType,
            isCustomSingleDay,
        )
    )
}
