/*
 * Watches a staggered grid's first visible item index and reports changes to whatever callback
 * callbackState holds. snapshotFlow reruns its block when the state it read changes.
 * distinctUntilChanged drops repeated indexes, so scrolling within the same leading item calls
 * nothing.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

internal class KlipyGridCallbackEffect(
    private val gridState: LazyStaggeredGridState,
    private val callbackState: MutableState<(Int) -> Unit>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The snapshot flow never completes, so this collect keeps running until the surrounding
     * coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        snapshotFlow { gridState.firstVisibleItemIndex }
            .filterNotNull()
            .distinctUntilChanged()
            .collect(KlipyGridCallbackCollector(callbackState))
}
