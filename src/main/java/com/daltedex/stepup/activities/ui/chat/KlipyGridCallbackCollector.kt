/*
 * Passes each emitted index to the callback held in state, reading that state anew at every emit.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class KlipyGridCallbackCollector(private val callbackState: MutableState<(Int) -> Unit>) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) = callbackState.value(value)
}
