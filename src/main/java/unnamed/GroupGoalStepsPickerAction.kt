package unnamed

import android.content.Context
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel

/**
 * The set group goal screen's steps row: picks the goal from the same 1000..25000 range (500 a step)
 * as the first-run goal picker, into the screen's local state; the toolbar's save sends it.
 */
class GroupGoalStepsPickerAction(
    private val context: Context,
    private val viewModel: GroupChatActivityViewModel,
) : () -> Unit {
    override fun invoke() {
        val goalRange = 1000..25000 step 500
        val uiState = viewModel.mutableUiState
        val picker = NumberPicker(context).apply {
            minValue = 0
            maxValue = goalRange.count() - 1
            displayedValues = goalRange.map { it.toString() }.toTypedArray()
            value = goalRange.indexOf(uiState.value.groupGoalLocalSteps).coerceAtLeast(0)
        }
        AlertDialog.Builder(context)
            .setView(picker)
            .setPositiveButton(R.string.title_ok) { _, _ ->
                uiState.value = uiState.value.copy(groupGoalLocalSteps = goalRange.elementAt(picker.value))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
