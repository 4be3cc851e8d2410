/*
 * Runs the record load on the IO dispatcher and stores the result in the dialog's state, replacing
 * the null that shows loading.
 */
package com.daltedex.stepup.activities.healthConnect

import androidx.compose.runtime.MutableState
import com.daltedex.stepup.stepmodel.HCRawRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshRecords(
    fragment: HcRawRecordsDialogFragment,
    recordsState: MutableState<List<HCRawRecord>?>
) {
    recordsState.value = withContext(Dispatchers.IO) {
        loadRawRecords()
    }
}
