package com.daltedex.stepup.utlities

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Animates smooth scrolling to a target item index with the item centered in the viewport.
 *
 * @receiver The LazyListState to scroll
 * @param targetIndex The index of the item to scroll to
 * @param timeoutMs Timeout to wait for item to be laid out
 * @return true if the item was found and centered, false otherwise
 */
suspend fun LazyListState.animateScrollToItemCentered(
    targetIndex: Int,
    timeoutMs: Long
): Boolean {
    // First, quickly jump so the item is roughly in view (no measuring required).
    val approxOffset = -((layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset) / 2)
    // The offset of minus half the viewport height aims the item's start near the middle, so it is
    // likely laid out for measuring.
    scrollToItem(index = targetIndex, scrollOffset = approxOffset)

    // Now wait for the item to show up in layoutInfo so we can compute exact centering
    val itemInfo = withTimeoutOrNull(timeoutMs) {
        // snapshotFlow re-reads layoutInfo on each change. On timeout the function returns false
        // without animating.
        snapshotFlow { layoutInfo.visibleItemsInfo.firstOrNull { it.index == targetIndex } }
            .filterNotNull()
            .first()
    } ?: return false

    // Compute the exact delta to move so the item's center aligns with viewport center.
    val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
    // Example: a viewport from 0 to 1000 has its center at 500. An item at offset 600 with size
    // 200 has its center at 700, so the delta is 200 forward.
    val itemCenter = itemInfo.offset + (itemInfo.size / 2)
    val delta = (itemCenter - viewportCenter).toFloat()

    // Smoothly animate the additional delta
    animateScrollBy(
        value = delta,
        animationSpec = spring()
    )
    return true
}
