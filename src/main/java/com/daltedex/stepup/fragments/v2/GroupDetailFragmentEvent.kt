/*
 * Closed set of one-shot events for the group detail screen, so a when over them can be exhaustive
 * without an else branch.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

/** One-shot UI events that need fragment context (e.g. ComposeAlertDialog). */
sealed class GroupDetailFragmentEvent {
    data class ShowAlert(val alert: ComposeAlertDialogVo) : GroupDetailFragmentEvent()
    data class ShowToast(val message: String) : GroupDetailFragmentEvent()
    data object RefreshBoard : GroupDetailFragmentEvent()
    /**
     * The group id may be null.
     */
    data class ShowInviteDialogFragment(val groupId: String?) : GroupDetailFragmentEvent()
}
