/*
 * Stores leaderboard days for one period, replacing each day's board row and its user rows; for
 * the "today" entry it also updates the period's group user count.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.network.beans.LeaderboardDayData

private class InsertLeaderboardBoardsTransaction(
    private val boards: List<LeaderboardDayData>,
    private val dataSource: SULocalDataSource,
    private val period: String,
) {
    suspend operator fun invoke() {
        for (day in boards) {
            if (day.day == "today".lowercase()) {
                // With blocks present the member count is used, else the number of user rows; a
                // null result skips the update.
                val count = if (day.blocks != null) day.memberCount else day.userData?.size
                if (count != null) {
                    dataSource.updateGroupUserCount(period, count)
                }
            }
            val (board, users) = with(SULocalDataSource) { day.toLeaderboardEntities(period) }
            dataSource.leaderboardDayDao.deleteEntities(board)
            dataSource.leaderboardDayDao.insertEntities(listOf(board))
            dataSource.leaderboardUserDao.deleteByDayAndGroup(board.day, period)
            dataSource.leaderboardUserDao.insertEntities(users)
        }
    }
}
