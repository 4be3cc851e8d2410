package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class KlipyChipScrollEffect(
    private val listState: LazyListState,
    private val selectedIndex: Int,
    private val selectedState: MutableState<out List<*>>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * An empty selection returns at once without waiting on the list.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (selectedState.value.isEmpty()) return

        // Suspends until the laid-out list holds the selected chip. For example, with
        // selectedIndex 2 this waits for 3 or more items.
        snapshotFlow { listState.layoutInfo.totalItemsCount }.first { it > selectedIndex }
        listState.animateScrollToCentre(selectedIndex)
    }
}
