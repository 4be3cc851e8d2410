/*
 * Asks the leaderboard repository to expand the middle section for the value object's day type and
 * group.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.AppModule

class GroupDetailFragmentViewModelOnMiddleSeeMoreClicked1(
    private val vo: MiddleSeeMoreVo,
    private val model: GroupDetailFragmentViewModel,
) {

    suspend operator fun invoke() {
        try {
            AppModule.leaderboardRepository.expandMiddle(
                type = vo.dayType,
                groupId = vo.groupId,
            )
        } finally {
            // Runs in finally, so the see-more spinner clears even when the expansion throws.
            model.updateSeeMoreLoading(false)
        }
    }
}
