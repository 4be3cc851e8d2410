/*
 * Sends the unblock request for one person, then updates the view model. isUnblocking is cleared
 * as soon as the call returns, before the result is checked, so either outcome lets unblock run
 * again.
 */
package com.daltedex.stepup.activities.blockedpeople

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.base.adapters.ui.CommonAlerts
import com.daltedex.stepup.friends.FriendRelationshipRepository
import com.daltedex.stepup.stepmodel.friends.FriendRef
import kotlinx.coroutines.flow.update

internal suspend fun BlockedPeopleViewModel.unblockBlockedFriend(ref: FriendRef) {
    val result = FriendRelationshipRepository.unblockUser(ref.id, ref.type)
    _uiState.update { current ->
        current.copy(isUnblocking = false)
    }

    if (result.isSuccess) {
        FirebaseAnalyticsHelperKotlin.logUnblockedFriend(
            id = ref.id,
            type = ref.type,
            source = "Unblock"
        )
        // Refetching removes the person from the list. The fetch runs in its own job.
        fetchBlockedPeople()
    } else {
        // A failed result shows the generic untitled alert. The person stays in the list and no
        // analytics event is logged.
        showAlert(CommonAlerts.createAlertWithoutTitle(AppModule.applicationContext))
    }
}
