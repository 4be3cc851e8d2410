/*
 * Connects HiddenFriendsViewModel to the stateless screen for one back-stack entry. State flows
 * from uiStateFlow into the screen and into two optional dialogs, and user actions return to the
 * view model as method calls. One-shot events from eventFlow open a chat. The back action finishes
 * the hosting Activity, and only does so when the context is an Activity.
 */
package com.daltedex.stepup.activities.hiddenfriends

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Dialog
import com.daltedex.stepup.friends.openChat

@Composable
fun HiddenFriendsScreenNavEntry(
    entry: NavBackStackEntry,
) {

    // Scoping to the entry ties the view model's lifetime to this destination rather than to the
    // whole activity.
    val viewModel: HiddenFriendsViewModel = viewModel(viewModelStoreOwner = entry)

    val state = viewModel.uiStateFlow.collectAsState()

    val context = LocalContext.current
    val activity = context as? Activity

    LaunchedEffect(entry) {
        // Fetches again each time the entry reaches RESUMED. The block is cancelled when the entry
        // drops below RESUMED and restarts when it returns.
        entry.repeatOnLifecycle(Lifecycle.State.RESUMED) { viewModel.fetchHiddenFriends() }
    }

    // Collects once per view model instance, and each OpenProfile event opens a chat with that
    // person through the current context.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is HiddenFriendsUICommand.OpenProfile -> openChat(context, event.person)
            }
        }
    }

    HiddenFriendsScreen(
        state = state.value,
        onPersonClick = viewModel::openProfile,
        onMenuClick = viewModel::onMenuClick,
        onBackClick = { activity?.finish() },
    )

    // Each dialog is composed only while its vo in state is non-null, and its dismissal is routed
    // back to the view model.
    state.value.optionsBottomSheetV2Vo?.let {
        OptionsBottomSheetV2Dialog(
            vo = it,
            onDismiss = { viewModel.onOptionsBottomSheetItemClick(it) },
        )
    }

    state.value.composeAlertDialogVo?.let {
        ComposeAlertDialog(
            vo = it,
            controller = null,
            activity = activity,
            onDismiss = { viewModel.onHiddenFriendsConfirmed(it) },
        )
    }

}
