package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.stepmodel.CustomDateRangeSettings
import com.daltedex.stepup.utlities.epochMillisToLocalDateSystem
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/**
 * Sends the range shown on the custom date range screen (the uiState captured at the tap) to the
 * server as ISO dates. On success the input state takes the saved range and the screen closes.
 */
internal class GroupChatActivityViewModelSaveCustomDateRange1(
    private val uiState: GroupChatActivityUIState,
    private val viewModel: GroupChatActivityViewModel,
    private val inputState: GroupChatInputState,
    private val groupId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(customDateRangeLoading = true)
        val enabled = uiState.customDateRangeLocalEnabled
        val start = uiState.customDateRangeLocalStartDateMillis?.epochMillisToLocalDateSystem()?.toString()
        val end = uiState.customDateRangeLocalEndDateMillis?.epochMillisToLocalDateSystem()?.toString()
        val response = SaveCustomDateRangeBlock(groupId, enabled, CustomDateRangeSettings(true, startDate = start, endDate = end))()
        if (!response.isSuccessful) throw HttpException(response)
        viewModel.mutableInputState.value = viewModel.mutableInputState.value.copy(
            customDateEnabled = enabled,
            customStartDate = if (enabled) start else null,
            customEndDate = if (enabled) end else null,
        )
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(customDateRangeLoading = false)
        viewModel.sendUICommand(GroupChatActivityUICommand.NavigationPop)
    }
}

/** Rolls the custom date range screen back to the saved range and tells the user. */
internal class GroupChatActivityViewModelSaveCustomDateRange2(
    private val uiState: GroupChatActivityUIState,
    private val viewModel: GroupChatActivityViewModel,
    private val inputState: GroupChatInputState,
    private val groupId: String,
) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        recordException(LoggingTag.APP, e, "saveCustomDateRange:$groupId:" + e.message, true, null)
        viewModel.mutableUiState.value = uiState.copy(
            customDateRangeLocalEnabled = inputState.customDateEnabled,
            customDateRangeLoading = false,
        )
        GroupChatActivityViewModel.showAlert(
            viewModel,
            title = AppModule.getApplicationContext().getString(R.string.s_unexpected_error),
            message = AppModule.getApplicationContext().getString(R.string.s_something_went_wrong),
        )
    }
}
