/*
 * Shows the refresh spinner, triggers a leaderboard refresh, then hides it after two seconds.
 */
package com.daltedex.stepup.fragments.v2

import kotlinx.coroutines.delay

internal suspend fun GroupDetailFragment.refreshWithDelay() {
    binding.swipeRefreshLayout.isRefreshing = true
    refreshLeaderboard(true)
    delay(2000)
    binding.swipeRefreshLayout.isRefreshing = false
}
