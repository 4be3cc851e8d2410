/*
 * Forwards scrollAmount to whichever callback onScrollRequest holds when invoked, so a callback
 * swapped in later is the one used.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class KlipyGridScrollLambda(
    private val scrollAmount: Float,
    private val onScrollRequest: MutableState<(Float) -> Unit>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onScrollRequest.value.invoke(scrollAmount)
    }
}
