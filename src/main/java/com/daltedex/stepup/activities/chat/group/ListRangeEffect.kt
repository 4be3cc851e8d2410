/*
 * Suspends until cancelled, passing the visible item range to a callback whenever it changes.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.CoroutineScope

internal class ListRangeEffect(
    private val listState: LazyListState,
    private val onRangeChanged: (Int, Int) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits only when the visible items list differs from the last one read.
        snapshotFlow(VisibleItemsProvider(listState)::invoke)
            .collect(VisibleRangeCollector(onRangeChanged))
    }
}
