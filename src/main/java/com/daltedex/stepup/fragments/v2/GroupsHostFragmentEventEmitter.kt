/*
 * Turns each navigation event from the groups host view model into UI. An invite request opens the
 * leaderboard invite dialog on the activity's fragment manager.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.activities.invitation.InviteDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class GroupsHostFragmentEventEmitter(private val fragment: GroupsHostFragment) :
    FlowCollector<GroupsHostFragmentEvent> {
    override suspend fun emit(value: GroupsHostFragmentEvent) {
        when (value) {
            is GroupsHostFragmentEvent.ShowInviteDialogFragment -> {
                // requireActivity throws if the fragment is no longer attached when the event
                // arrives.
                InviteDialogFragment.newInstance("Leaderboard", value.inviteCode)
                    .show(fragment.requireActivity().supportFragmentManager, "invite_dialog")
            }
        }
    }
}
