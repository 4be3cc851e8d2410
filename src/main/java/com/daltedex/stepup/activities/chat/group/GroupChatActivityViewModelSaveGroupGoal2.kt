/*
 * Handles a failed group goal save. It records the exception with the group id in its message,
 * then rebuilds the UI state from the uiState snapshot captured at construction, resetting the
 * goal from the input and clearing loading. Null steps give a disabled goal of 10000, while 5000
 * gives an enabled goal of 5000. Finally it shows a generic alert.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import kotlinx.coroutines.CoroutineScope

internal class GroupChatActivityViewModelSaveGroupGoal2(
    private val uiState: GroupChatActivityUIState,
    private val viewModel: GroupChatActivityViewModel,
    private val inputState: GroupChatInputState,
    private val groupId: String,
) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        recordException(LoggingTag.APP, e, "saveGroupGoal:$groupId:" + e.message, true, null)
        // roll the goal shown in the UI back to the input values
        viewModel.mutableUiState.value = uiState.copy(
            groupGoalLocalEnabled = inputState.groupGoalSteps != null,
            groupGoalLocalSteps = inputState.groupGoalSteps?.toInt() ?: 10000,
            groupGoalLoading = false,
        )

        // Title and message both come from string resources, so the exception text never appears
        // in the alert.
        val errMsg = AppModule.getApplicationContext().getString(R.string.s_something_went_wrong)
        GroupChatActivityViewModel.showAlert(
            viewModel,
            title = AppModule.getApplicationContext().getString(R.string.s_unexpected_error),
            message = errMsg,
        )
    }
}
