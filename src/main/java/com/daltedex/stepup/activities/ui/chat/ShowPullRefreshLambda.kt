/*
 * Sets both passed flags to true, activeState first, and nothing here sets them back to false.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState

internal class ShowPullRefreshLambda(
    private val activeState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        activeState.value = true
        visibleState.value = true
    }
}
