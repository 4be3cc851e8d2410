/*
 * Passes each friend id from the view model's in-progress flow to handleFriendActionStateUpdate,
 * but only while the owner is started and the fragment still has a view.
 */
package com.daltedex.stepup.fragments.v2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects friend action progress updates while the lifecycle is at least STARTED.
 */
internal suspend fun GroupDetailFragment.observeFriendActionsWhileStarted(owner: LifecycleOwner) {
    // Collection restarts each time the owner returns to STARTED and is cancelled when it drops
    // below.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.friendActionInProgressFlow.collectLatest { friendId ->
            if (isAdded && !isDetached && view != null) {
                handleFriendActionStateUpdate(friendId)
            }
        }
    }
}
