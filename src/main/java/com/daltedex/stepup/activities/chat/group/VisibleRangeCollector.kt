/*
 * Turns each visible-items list into its first and last index. An empty list reports 0 for both,
 * the same as a single item at index 0.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.lazy.LazyListItemInfo

import kotlinx.coroutines.flow.FlowCollector

internal class VisibleRangeCollector(
    private val onRangeChanged: (Int, Int) -> Unit,
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        onRangeChanged(
            value.firstOrNull()?.index ?: 0,
            value.lastOrNull()?.index ?: 0,
        )
    }
}
