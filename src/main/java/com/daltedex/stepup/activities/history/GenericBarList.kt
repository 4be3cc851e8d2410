/*
 * Lays out a lazily composed, scrolling column with one BarItemRow per list entry, keeping 16dp of
 * padding below the last row.
 */
package com.daltedex.stepup.activities.history

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun GenericBarList(
    list: List<BarItem>,
    mode: AggregationMode,
    showAllBars: Boolean = false,
) {
    LazyColumn(
        contentPadding = PaddingValues(bottom = 16.dp)
    ) {
        // Keys must be unique, since LazyColumn rejects duplicate ids.
        items(
            list,
            key = { it.id }
        ) { item ->
            BarItemRow(item)
        }
    }
}
