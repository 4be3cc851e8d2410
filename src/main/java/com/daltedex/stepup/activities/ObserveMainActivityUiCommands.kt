package com.daltedex.stepup.activities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects [MainActivityViewModel.uiCommands] on the activity while it's STARTED. On each new
 * command it runs [handler].
 */
internal suspend fun MainActivity.observeMainActivityUICommands(
    viewModel: MainActivityViewModel,
    handler: (MainActivityUICommand) -> Unit,
) {
    // Suspends until the activity is destroyed. Collection is cancelled below STARTED and begins
    // again on each return to STARTED.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiCommands.collect { command -> handler(command) }
    }
}
