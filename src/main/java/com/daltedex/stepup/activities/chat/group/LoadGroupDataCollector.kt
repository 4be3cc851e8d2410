/*
 * Copies one loaded group, which may be null, into the view model's UI state and input state,
 * keeping every other field of each state unchanged.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.database.entity.GroupWithUserCount

internal class LoadGroupDataCollector(private val viewModel: GroupChatActivityViewModel) {
  suspend operator fun invoke(groupWithUserCount: GroupWithUserCount?) {
    // Missing group or member data leaves mystery mode off and admin false.
    val mysteryModeEnabled = groupWithUserCount?.userGroup?.isMysteryModeEnabled ?: false
    viewModel.mutableUiState.value =
      viewModel.mutableUiState.value.copy(
        groupWithUserCount = groupWithUserCount,
        isUserAdmin = groupWithUserCount?.userGroup?.role == "admin",
      )
    viewModel.mutableInputState.value =
      viewModel.mutableInputState.value.copy(
        isMysteryModeEnabled = mysteryModeEnabled,
        groupGoalSteps = groupWithUserCount?.userGroup?.goal,
      )
  }
}
