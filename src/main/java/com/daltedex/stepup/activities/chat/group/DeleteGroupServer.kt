/*
 * Deletes the current group through the repository and reports the outcome to the screen as an
 * alert command. The group id and name are read from the input state before the request, so the
 * success message names the group as it was when deletion began. Only on success does it request a
 * step sync and log an analytics event, in that order, before the alert.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.adapters.ui.ShowAlertDismissAction
import com.daltedex.stepup.repositories.StepUpRepository

/**
 * Deletes the group on the server and shows an alert with the outcome. On
 * success the alert finishes the screen when dismissed.
 */
internal suspend fun GroupChatActivityViewModel.deleteGroupServer() {
    val groupId = mutableInputState.value.groupId
    val groupName = mutableInputState.value.groupName
    val result = StepUpRepository.deleteGroup(groupId)
    if (result.isSuccess) {
        // Runs only after a successful delete.
        GroupChatActivityViewModel.requestStepSync()
        AppModule.firebaseAnalyticsHelper.logEvent("GroupDeleted")
        AppModule.applicationContext.run {
            sendUICommand(
                GroupChatActivityUICommand.ShowAlert(
                    ComposeAlertDialogVo(
                        message = getString(R.string.group_deleted_message, groupName),
                        positiveButtonText = getString(R.string.ok_button),
                        positiveDismissAction = ShowAlertDismissAction.FINISH,
                    ),
                ),
            )
        }
    } else {
        // The failure alert shows a generic error title with no message and sets no
        // positiveDismissAction, unlike the success alert.
        AppModule.applicationContext.run {
            sendUICommand(
                GroupChatActivityUICommand.ShowAlert(
                    ComposeAlertDialogVo(
                        title = getString(R.string.err_generic),
                        positiveButtonText = getString(R.string.ok_button),
                    ),
                ),
            )
        }
    }
}

/**
 * Returns a lambda capturing the view model, so no deletion happens until the block is invoked in
 * a coroutine scope.
 */
internal fun deleteGroupServerBlock(viewModel: GroupChatActivityViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.deleteGroupServer() }
