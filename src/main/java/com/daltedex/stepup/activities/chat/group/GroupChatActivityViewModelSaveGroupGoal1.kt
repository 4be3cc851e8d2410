package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.repositories.SURemoteDataSource
import com.daltedex.stepup.stepmodel.GroupGoalSettings
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/**
 * Sends the goal shown on the set group goal screen (the uiState captured at the tap) to the
 * server. On success the input state takes the saved goal and the screen closes; a failed call
 * throws, so [GroupChatActivityViewModelSaveGroupGoal2] rolls the screen back.
 */
internal class GroupChatActivityViewModelSaveGroupGoal1(
    private val uiState: GroupChatActivityUIState,
    private val viewModel: GroupChatActivityViewModel,
    private val inputState: GroupChatInputState,
    private val groupId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(groupGoalLoading = true)
        val steps = if (uiState.groupGoalLocalEnabled) uiState.groupGoalLocalSteps else null
        val response = SURemoteDataSource.updateGroupSettings(
            groupId = groupId,
            goalSettings = GroupGoalSettings(uiState.groupGoalLocalEnabled, steps),
        )
        if (!response.isSuccessful) throw HttpException(response)
        viewModel.mutableInputState.value = viewModel.mutableInputState.value.copy(groupGoalSteps = steps)
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(groupGoalLoading = false)
        viewModel.sendUICommand(GroupChatActivityUICommand.NavigationPop)
    }
}
