package com.daltedex.stepup.activities.healthConnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.daltedex.stepup.stepmodel.HCRawRecord

/**
 * Shows the raw Health Connect records as monospace text, one entry per record, newest first.
 */
class HcRawRecordsDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Starts empty, so the dialog shows nothing until the load completes; remember
                // keeps the list across recompositions.
                val recordsState = remember { mutableStateOf<List<HCRawRecord>>(emptyList()) }

                // Keyed on Unit, so the load runs once when the content enters composition, not on
                // every recomposition.
                LaunchedEffect(Unit) {
                    refreshRecords(this@HcRawRecordsDialogFragment, recordsState)
                }

                MaterialTheme {
                    // The fixed 360dp height plus verticalScroll lets a long list scroll inside
                    // the dialog instead of growing it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(360.dp)
                            .verticalScroll(rememberScrollState())
                            .padding(top = 8.dp, bottom = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Reading the state here makes this Column recompose when refreshRecords
                        // assigns the loaded list.
                        val records = recordsState.value
                        records.forEach { record ->
                            Text(
                                text = record.toString(),
                                style = MaterialTheme.typography.bodySmall.copy(
                                    fontFamily = FontFamily.Monospace
                                ),
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }
            }
        }
    }

    companion object
}
