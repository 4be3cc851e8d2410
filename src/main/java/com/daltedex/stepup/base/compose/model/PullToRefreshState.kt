/*
 * Holds whether a pull-to-refresh indicator is currently shown as refreshing.
 */
package com.daltedex.stepup.base.compose.model

data class PullToRefreshState(
    val isRefreshing: Boolean
)
