package com.daltedex.stepup.activities

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// Action handed to showConfirmDialog for Garmin (mode 0) and Samsung Health (mode 1).
class TrackerAuthAction(
    private val mode: Int,                                          // 0 = Garmin, 1 = Samsung Health
    private val fragment: TrackerInformationFragment,
    private val connectedRef: Ref.BooleanRef,
    private val state: MutableState<*>
) : () -> Unit {
    /**
     * Runs when the confirm dialog is accepted.
     */
    override fun invoke() {
        // Garmin (mode 0) and Samsung Health are both disconnected by clearing the selected
        // tracker. Launched in the fragment's lifecycleScope, so the work is cancelled if the
        // fragment is destroyed.
        fragment.lifecycleScope.launch {
            fragment.viewModel.removeSelectedTracker()
            connectedRef.element = false
        }
    }
}
