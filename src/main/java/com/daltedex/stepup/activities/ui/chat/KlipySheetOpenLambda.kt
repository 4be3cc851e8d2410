/*
 * Shows the bottom sheet, then requests focus for the attached target.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class KlipySheetOpenLambda(
    private val sheetState: SheetState,
    private val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
        // This runs only after the suspending show returns, so focus goes to a sheet that is
        // already shown.
        focusRequester.requestFocus()
    }
}
