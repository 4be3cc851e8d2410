/*
 * Hosts the messaging settings screen, taking state from a view model scoped to the given back
 * stack entry, loading it once and sending toggle, back and dialog-dismiss events to it.
 */
package com.daltedex.stepup.activities.messagingsettings

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog

@Composable
fun MessagingSettingsScreenNavEntry(activityEntry: NavBackStackEntry) {
    val vm: MessagingSettingsViewModel = viewModel(activityEntry)
    val uiState by vm.uiState.collectAsState()
    // Null when the context is not an Activity, so back then does nothing.
    val activity = LocalContext.current as? Activity

    // Keyed on Unit, so load runs on entering composition, not on each recomposition.
    LaunchedEffect(Unit) {
        vm.load()
    }

    MessagingSettingsScaffold(
        uiState = uiState,
        onCheckedChange = { checked -> vm.setAllowRequests(uiState.allowRequests, checked) },
        onBack = { activity?.finish() },
    )

    // The alert shows only while the state holds a dialog value.
    uiState.composeAlertDialogVo?.let { vo ->
        ComposeAlertDialog(
            vo = vo,
            controller = null,
            activity = activity,
            onDismiss = { vm.dismissAlert(vo) },
        )
    }
}
