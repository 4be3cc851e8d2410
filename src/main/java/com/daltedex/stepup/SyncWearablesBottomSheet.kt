/*
 * Bottom sheet that lists the selectable trackers in Compose: a title, then one row per entry of
 * TRACKERS with a divider between rows. The tracker stored in AppModule's preference is drawn in
 * the selected colour with a check mark. A tap on any row hands that tracker to a
 * TrackerPickedAction built around this fragment.
 */
package com.daltedex.stepup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.content
import com.daltedex.stepup.repositories.TrackerType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.TrackerPickedAction

/**
 * The trackers the user can take steps from. The one in use is checked; the one tapped goes to
 * [onTrackerSelected] (which its callers also set as [listener]) and the sheet closes.
 */
class SyncWearablesBottomSheet : BottomSheetDialogFragment() {

    var onTrackerSelected: ((TrackerType) -> Any?)? = null

    /**
     * Delegates to onTrackerSelected through a property reference, so both names read and write
     * the same callback, and setting one changes what the other returns.
     */
    var listener: ((TrackerType) -> Any?)? by this::onTrackerSelected

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        // Each row is compared with this value by equality, so if the stored tracker is not among
        // TRACKERS, no row is marked.
        val selectedType = AppModule.userSelectedTrackerPreference.getSelectedTracker()
        val onTypeSelected = TrackerPickedAction(this)
        LazyColumn(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            item {
                Text(stringResource(R.string.sync_wearable_popup_title), Modifier.padding(vertical = 12.dp), style = MaterialTheme.typography.titleMedium)
            }
            itemsIndexed(TRACKERS) { index, tracker ->
                Row(Modifier.fillMaxWidth().clickable { onTypeSelected(tracker) }.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        tracker.displayName,
                        Modifier.weight(1f),
                        color = colorResource(if (selectedType == tracker) R.color.tracker_selected_text else R.color.tracker_unselected_text),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // Only the selected row gets the icon, and its "Selected" label is the content
                    // description that accessibility services read.
                    if (selectedType == tracker) Icon(Icons.Filled.Check, "Selected", tint = Color.White)
                }
                // A divider between rows, none after the last.
                if (index < TRACKERS.size - 1) HorizontalDivider(color = colorResource(R.color.neutral_gray))
            }
        }
    }

    /**
     * TRACKERS is computed once, when the companion is first used, in the order of
     * TrackerType.entries. The divider test uses its size: with three trackers, only indices 0 and
     * 1 get a divider.
     */
    companion object {
        /** Every tracker a user can pick: not the phone itself, nor the unset or disabled states. */
        val TRACKERS = TrackerType.entries.filter { it.hasTracker() && it != TrackerType.HEALTH_CONNECT_DISABLED }
    }
}
