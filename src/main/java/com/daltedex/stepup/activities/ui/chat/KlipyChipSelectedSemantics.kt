/*
 * Sets a node's selected accessibility property to the Boolean captured at construction, for use
 * as a semantics block.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

internal class KlipyChipSelectedSemantics(private val selected: Boolean) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.selected = selected
    }
}
