/*
 * Turns an index-and-item span callback into an index-only one by looking the item up in items.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import com.daltedex.stepup.chat.klipy.model.KlipyGridItem


private class KlipyGridSpanProvider(
    private val spanProvider: (Int, KlipyGridItem) -> Any?,
    private val items: List<KlipyGridItem>
) : (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan {
        val item = items[index]
        // Any other return, null included, makes the cast throw.
        val result = spanProvider.invoke(index, item) as StaggeredGridItemSpan
        return result
    }
}
