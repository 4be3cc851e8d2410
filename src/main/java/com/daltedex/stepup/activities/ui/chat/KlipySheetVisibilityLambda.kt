package com.daltedex.stepup.activities.ui.chat

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

/** Clears focus once the sheet is no longer visible. */
private class KlipySheetVisibilityLambda(
    private val isVisible: Boolean,
    private val focusManager: FocusManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With force false, a component capturing focus keeps it.
        if (!isVisible)
            focusManager.clearFocus(force = false)
    }
}
