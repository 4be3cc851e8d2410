/*
 * Once, on entering composition, seeds the UI state's goal editor from the saved goal: enabled
 * only if one is set, otherwise disabled and showing 10000 steps.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun GroupChatActivity.LoadGroupGoalEffect() {
    LaunchedEffect(Unit) {
        val localGoal = viewModel.mutableInputState.value.groupGoalSteps
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
            groupGoalLocalEnabled = localGoal != null,
            groupGoalLocalSteps = localGoal ?: 10000,
        )
    }
}
