/*
 * When the shouldScroll flag is set, waits for the grid's first visible index to change once, then
 * runs the onScrolled callback.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first

internal class KlipyGridScrollEffect(
    private val shouldScroll: MutableState<Boolean>,
    private val gridState: LazyStaggeredGridState,
    private val onScrolled: MutableState<() -> Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is read only at start, so setting it later does not begin a wait in this run.
        if (!shouldScroll.value) return

        // Waits for the first change after the initial value.
        snapshotFlow { gridState.firstVisibleItemIndex }.drop(1).first()

        // The callback is read from state after the wait, so the latest one runs, at most once per
        // run.
        onScrolled.value()
    }
}
