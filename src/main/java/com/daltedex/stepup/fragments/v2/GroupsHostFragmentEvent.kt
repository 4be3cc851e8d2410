package com.daltedex.stepup.fragments.v2

/**
 * One-off events of the groups host screen.
 */
sealed class GroupsHostFragmentEvent {
    /** Opens the invite dialog for the group with this invite code. */
    data class ShowInviteDialogFragment(val inviteCode: String?) : GroupsHostFragmentEvent()
}
