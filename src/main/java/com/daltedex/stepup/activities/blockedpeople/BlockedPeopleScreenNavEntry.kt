/*
 * Connects BlockedPeopleViewModel to the screen for one navigation entry: uiState drives the
 * screen, taps go to vm.onEvent, and one-off commands from vm.events are handled here. The list is
 * fetched again each time the entry reaches RESUMED, so returning to the screen reloads it. The
 * bottom sheet and the alert show whenever their values in state are non-null, and each is cleared
 * through the view model on dismiss.
 */
package com.daltedex.stepup.activities.blockedpeople

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Dialog
import com.daltedex.stepup.friends.openChat

@Composable
fun BlockedPeopleScreenNavEntry(navBackStackEntry: NavBackStackEntry) {
    val vm = viewModel<BlockedPeopleViewModel>(navBackStackEntry)
    val state by vm.uiState.collectAsState()
    val context = LocalContext.current
    // This is null when the context is not an Activity; back then does nothing and the alert gets
    // no activity.
    val activity = context as? Activity

    LaunchedEffect(navBackStackEntry) {
        navBackStackEntry.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            vm.fetchBlockedPeople()
        }
    }

    LaunchedEffect(vm) {
        vm.events.collect { event ->
            when (event) {
                is BlockedPeopleUICommand.OpenProfile -> {
                    openChat(context, event.person)
                }
            }
        }
    }

    BlockedPeopleScreen(
        state = state,
        onEvent = vm::onEvent,
        onBack = { activity?.finish() }
    )

    state.optionsBottomSheetV2Vo?.let { vo ->
        OptionsBottomSheetV2Dialog(
            vo = vo,
            onDismiss = { vm.dismissOptions(vo) }
        )
    }
    state.composeAlertDialogVo?.let { vo ->
        ComposeAlertDialog(
            vo,
            null,
            activity,
            onDismiss = { vm.dismissAlert(vo) })
    }
}
