/*
 * Reads the list's currently visible items, so that reading inside snapshotFlow makes the layout
 * info a tracked dependency.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

import kotlin.jvm.functions.Function0

internal class VisibleItemsProvider(
    private val listState: LazyListState,
) : Function0<List<LazyListItemInfo>> {
    override fun invoke(): List<LazyListItemInfo> = listState.layoutInfo.visibleItemsInfo
}
