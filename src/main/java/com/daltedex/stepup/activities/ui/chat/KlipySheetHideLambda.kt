/*
 * Hides the given bottom sheet when run as a coroutine block; invoke returns only after the
 * suspending SheetState.hide call completes.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
private class KlipySheetHideLambda(
    private val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
