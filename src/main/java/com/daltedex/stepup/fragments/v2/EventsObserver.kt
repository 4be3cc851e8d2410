/*
 * Turns one-off events from the fragment's view model into UI actions: an invite dialog for the
 * event's group, a Compose alert, a short toast, or a leaderboard refresh. observe suspends while
 * it collects, so it has to be launched from a coroutine.
 */
package com.daltedex.stepup.fragments.v2

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.daltedex.stepup.activities.invitation.InviteDialogFragment

internal class EventsObserver(private val fragment: GroupDetailFragment) {

    suspend fun observe() {
        // Collection runs only while the view lifecycle is at least STARTED and restarts each time
        // it returns there, so dialogs and toasts are never shown on a stopped view.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.events.collect { event ->
                when (event) {
                    is GroupDetailFragmentEvent.ShowInviteDialogFragment ->
                        InviteDialogFragment.newInstance("Leaderboard", event.groupId)
                            .show(
                                fragment.requireActivity().supportFragmentManager,
                                "invite_dialog"
                            )

                    is GroupDetailFragmentEvent.ShowAlert ->
                        fragment.showComposeDialog(event.alert)

                    is GroupDetailFragmentEvent.ShowToast ->
                        Toast.makeText(
                            fragment.requireContext(),
                            event.message,
                            Toast.LENGTH_SHORT
                        ).show()

                    // RefreshBoard is matched by equality rather than by type, so it is a single
                    // object with no data.
                    GroupDetailFragmentEvent.RefreshBoard -> fragment.refreshLeaderboard(false)
                }
            }
        }
    }
}
