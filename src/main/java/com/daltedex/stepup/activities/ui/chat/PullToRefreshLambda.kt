/*
 * Draws the pull-to-refresh indicator at the top center of a Box, taking pull progress from
 * refreshState and the spinning flag from refreshingState.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.daltedex.stepup.R

@OptIn(ExperimentalMaterial3Api::class)
internal class PullToRefreshLambda(
    private val refreshState: PullToRefreshState,
    private val refreshingState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        PullToRefreshDefaults.Indicator(
            state = refreshState,
            isRefreshing = refreshingState.value,
            modifier = with(scope) { Modifier.align(Alignment.TopCenter) },
            containerColor = Color.Unspecified,
            color = colorResource(id = R.color.stepup_orange)
        )
    }
}
