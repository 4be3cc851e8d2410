package com.daltedex.stepup.activities.blockedpeople

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.base.adapters.ui.CommonAlerts
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.friends.FriendRelationshipRepository
import com.daltedex.stepup.stepmodel.friends.FriendRef
import kotlinx.coroutines.flow.update

internal suspend fun BlockedPeopleViewModel.unblockBlockedFriend(ref: FriendRef) {
    val result = FriendRelationshipRepository.unblockUser(ref.id, ref.type)
    // The unblocking flag is cleared on both success and failure, before any alert is shown.
    _uiState.update { current ->
        current.copy(isUnblocking = false)
    }

    if (result.isSuccess) {
        FirebaseAnalyticsHelperKotlin.logUnblockedFriend(
            id = ref.id,
            type = ref.type,
            source = "Unblock"
        )
        // Refetching removes the person from the list. The fetch runs in its own job, so the alert
        // below appears without waiting for it.
        fetchBlockedPeople()
        showAlert(
            ComposeAlertDialogVo(
                title = AppModule.applicationContext.getString(
                    R.string.are_you_sure_you_unblock,
                    ref.fullName
                ),
                positiveButtonText = AppModule.applicationContext.getString(R.string.yes_i_m_sure),
                positiveButtonLambda = {
                    eventChannel.trySend(ref)
                },
                negativeButtonText = AppModule.applicationContext.getString(R.string.f_cancel)
            )
        )
    } else {
        // Any unsuccessful result shows the generic alert.
        showAlert(CommonAlerts.createAlertWithoutTitle(AppModule.applicationContext))
    }
}
