/*
 * Wires the reset-step-history screen to its view model for one navigation entry: it collects
 * state, starts one load, sends reset and back actions, and shows an alert dialog whenever the
 * state holds one.
 */
package com.daltedex.stepup.activities.resetstephistory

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
fun ResetStepHistoryScreenNavEntry(
    navEntry: NavBackStackEntry
) {
    // The view model is scoped to this back stack entry, so the same instance and its state
    // persist across recompositions.
    val viewModel: ResetStepHistoryViewModel = viewModel(navEntry)
    val uiState by viewModel.state.collectAsState()

    val activity = LocalContext.current as? Activity

    // The Unit key runs load only on first composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    ResetStepHistoryScreen(
        state = uiState,
        onReset = { viewModel.resetSteps(uiState) },
        onBack = { activity?.finish() }
    )

    val servicesSwitchToggleConfirmationAlertDialog = uiState.composeAlertDialogVo
    // Dismissing calls clearAlert, which is expected to null the dialog state and remove it.
    if (servicesSwitchToggleConfirmationAlertDialog != null) {
        ComposeAlertDialog(
            vo = servicesSwitchToggleConfirmationAlertDialog,
            controller = null,
            activity = activity,
            onDismiss = viewModel::clearAlert
        )
    }
}
