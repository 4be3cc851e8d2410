/*
 * Forwards the stored command to the view model's uiCommands through its suspending emit.
 */
package com.daltedex.stepup.activities

internal class SendUICommandBlock(
    private val viewModel: MainActivityViewModel,
    private val command: MainActivityUICommand,
) {
    suspend fun run() {
        viewModel.uiCommands.emit(command)
    }
}
