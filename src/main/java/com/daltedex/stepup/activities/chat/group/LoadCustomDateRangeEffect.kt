/*
 * Copies the saved custom date range from the input state into the UI state's editable local
 * fields once, when the effect enters composition. Each saved date string is parsed as an ISO date
 * and turned into epoch millis. A missing or unparsable date falls back to the matching bound from
 * getWeekBounds.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.daltedex.stepup.utlities.localDateToEpochMillisSystem
import java.time.LocalDate

@Composable
fun GroupChatActivity.LoadCustomDateRangeEffect() {
    LaunchedEffect(Unit) {
        val inputState = viewModel.mutableInputState.value
        var localStartMillis: Long? = null
        inputState.customStartDate?.let { dateStr ->
            localStartMillis = runCatching { LocalDate.parse(dateStr).localDateToEpochMillisSystem() }.getOrNull()
        }
        var localEndMillis: Long? = null
        inputState.customEndDate?.let { dateStr ->
            localEndMillis = runCatching { LocalDate.parse(dateStr).localDateToEpochMillisSystem() }.getOrNull()
        }

        val (startMillis, endMillis) = GroupChatActivityViewModel.getWeekBounds()
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
            customDateRangeLocalEnabled = inputState.customDateEnabled,
            customDateRangeLocalStartDateMillis = localStartMillis ?: startMillis,
            customDateRangeLocalEndDateMillis = localEndMillis ?: endMillis,
        )
    }
}
