/*
 * Runs a friend action and reports its outcome to the screen through the view model's event
 * channel. The result of the supplied block decides the path: on success the callback runs and a
 * success toast is sent, while on failure an untitled generic alert is sent only when showError is
 * set. Whatever happens, loading ends and the board is asked to refresh.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.CommonAlerts
import com.daltedex.stepup.network.beans.Result
import java.util.Objects

class GroupDetailFragmentViewModelRunFriendAction2(
    private val block: suspend () -> Result<Unit>,
    private val onSuccess: () -> Unit,
    private val viewModel: GroupDetailFragmentViewModel,
    private val showError: Boolean,
) {

    suspend operator fun invoke() {
        val loadingState = viewModel.loadingState
        val eventChannel = viewModel.eventChannel
        val refreshBoard = GroupDetailFragmentEvent.RefreshBoard
        try {
            block().run {
                if (isSuccess) {
                    onSuccess.invoke()

                    val toastMessage = AppModule.applicationContext.getString(
                        R.string.fdlg_friend_success
                    )
                    eventChannel.send(
                        GroupDetailFragmentEvent.ShowToast(Objects.requireNonNull(toastMessage))
                    )
                } else if (showError) {
                    eventChannel.send(
                        GroupDetailFragmentEvent.ShowAlert(
                            CommonAlerts.createAlertWithoutTitle(
                                AppModule.applicationContext
                            )
                        )
                    )
                }
            }
        } finally {
            // Both steps sit in finally, so a thrown block or a cancelled send still clears
            // loading and refreshes the board; trySend does not suspend, so it is allowed here.
            loadingState.value = false
            eventChannel.trySend(refreshBoard)
        }
    }
}
