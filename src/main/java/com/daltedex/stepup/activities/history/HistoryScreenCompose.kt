/*
 * Puts the history content inside the app scaffold with a title and toolbar actions: an optional
 * recap button and an aggregation button whose icon reflects state.aggregationMode.
 */
package com.daltedex.stepup.activities.history

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.AppScaffold
import com.daltedex.stepup.stepmodel.HistoryTab

/**
 * onBackClick is not tied to a toolbar button and is passed as the stats header's click handler.
 */
@Composable
fun HistoryScreenCompose(
    state: HistoryUiState,
    onTabSelected: (HistoryTab) -> Unit,
    onBackClick: () -> Unit,
    onRecapClick: () -> Unit,
    onAggregationClick: () -> Unit,
) {
    // The ic_total_steps icon is shown only for AggregationMode.Total, and every other mode shows
    // ic_leaderboard.
    val aggregationIcon = if (state.aggregationMode == AggregationMode.Total) {
        R.drawable.ic_total_steps
    } else {
        R.drawable.ic_leaderboard
    }

    // The flag is read from Firebase Remote Config on each recomposition. The recap button appears
    // only when it is true and recap periods are available.
    val recapEnabled = FirebaseRemoteConfig.getInstance().getBoolean("featureYearRecap")
    val showRecapIcon = recapEnabled && state.hasAvailableRecapPeriods

    AppScaffold(
        title = stringResource(R.string.history_title),
        actions = {
            if (showRecapIcon) {
                IconButton(onClick = onRecapClick) {
                    Icon(painter = painterResource(R.drawable.treasure), contentDescription = null)
                }
            }
            IconButton(onClick = onAggregationClick) {
                Icon(painter = painterResource(aggregationIcon), contentDescription = null)
            }
        },
        insets = WindowInsets(0, 0, 0, 0)
    ) {
        HistoryContentCompose(
            state = state,
            onTabSelected = onTabSelected,
            onStatsClick = onBackClick
        )
    }
}
