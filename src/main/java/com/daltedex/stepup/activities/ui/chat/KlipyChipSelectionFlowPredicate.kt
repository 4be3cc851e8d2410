/*
 * A suspending check that passes once an index exceeds selectedIndex; with selectedIndex 2, 3
 * passes.
 */
package com.daltedex.stepup.activities.ui.chat

internal class KlipyChipSelectionFlowPredicate(private val selectedIndex: Int) :
    suspend (Int) -> Boolean {
    override suspend fun invoke(index: Int): Boolean = index > selectedIndex
}
