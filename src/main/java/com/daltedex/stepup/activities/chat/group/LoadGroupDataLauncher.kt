/*
 * Streams the local record for the view model's current group id and applies each emission through
 * a new collector, where collectLatest cancels any unfinished earlier one.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.AppModule
import kotlinx.coroutines.flow.collectLatest

internal class LoadGroupDataLauncher(private val viewModel: GroupChatActivityViewModel) {
  suspend fun run() {
    AppModule.suLocalDataSource
      .getUserGroupWithCountFlow(viewModel.inputState.value.groupId)
      .collectLatest { groupWithUserCount -> LoadGroupDataCollector(viewModel)(groupWithUserCount) }
  }
}
