package com.daltedex.stepup.activities.healthConnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.daltedex.stepup.activities.ui.theme.AppTheme
import com.daltedex.stepup.activities.ui.theme.ThemedContent
import com.daltedex.stepup.stepmodel.HCRawRecord

/**
 * Shows the raw Health Connect records of the last seven days in the raw records dialog.
 */
class HcRawRecordsDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // A null value means no records are held yet; the dialog shows it as loading.
                val recordsState = remember { mutableStateOf<List<HCRawRecord>?>(null) }
                // Loads the records while none are held yet
                if (recordsState.value == null) {
                    LaunchedEffect(this@HcRawRecordsDialogFragment) {
                        refreshRecords(this@HcRawRecordsDialogFragment, recordsState)
                    }
                }
                AppTheme(false) {
                    ThemedContent {
                        rawRecordsDialog(recordsState.value ?: emptyList(), recordsState.value == null) { dismiss() }
                    }
                }
            }
        }
    }

    companion object
}
