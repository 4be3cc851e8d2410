package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daltedex.stepup.SyncWearablesBottomSheet
import com.daltedex.stepup.repositories.TrackerType

/**
 * A row of the wearables sheet was tapped: the sheet's listener gets the tracker, then the sheet
 * closes.
 */
class TrackerPickedAction(val delegate: Any) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val bottomSheet = delegate as SyncWearablesBottomSheet
        val trackerType = p1 as TrackerType
        bottomSheet.onTrackerSelected?.invoke(trackerType)
        val dialog = bottomSheet.dialog
        if (dialog is BottomSheetDialog) {
            // getBehavior() sets up the sheet's container and behavior when it has none yet.
            val behavior = dialog.behavior
        }
        bottomSheet.dismiss()
        return Unit
    }
}
