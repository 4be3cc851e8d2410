/*
 * Jumps the staggered grid to its first item without animation, suspending until that scroll is
 * applied.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import kotlinx.coroutines.CoroutineScope

internal class KlipyGridInitialScrollEffect(private val gridState: LazyStaggeredGridState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        gridState.scrollToItem(0)
    }
}
