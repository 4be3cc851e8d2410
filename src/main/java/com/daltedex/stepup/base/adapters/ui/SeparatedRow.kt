/*
 * Lays out composable items in a vertically centred row and calls the separator between each
 * adjacent pair. Three items get two separators, and an empty or single-item list gets none.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun SeparatedRow(
    modifier: Modifier = Modifier,
    separator: @Composable () -> Unit,
    items: List<@Composable () -> Unit>
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        items.forEachIndexed { index, item ->
            // The separator goes between items, never before the first one.
            if (index > 0) separator()
            item()
        }
    }
}
