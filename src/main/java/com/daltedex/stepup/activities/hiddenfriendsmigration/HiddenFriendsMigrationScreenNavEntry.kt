/*
 * Binds the migration screen to a view model scoped to one navigation destination. State flows
 * from the model into migrationScreen, and user actions flow back to model methods. Each Close
 * command becomes an OK activity result carrying the outcome name, and then the activity finishes.
 */
package com.daltedex.stepup.activities.hiddenfriendsmigration

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry

@Composable
fun HiddenFriendsMigrationScreenNavEntry(entry: NavBackStackEntry) {
    // The model is scoped to the back stack entry, so it survives recomposition and lasts as long
    // as this destination.
    val model: HiddenFriendsMigrationViewModel = viewModel(viewModelStoreOwner = entry)
    val uiState = model.uiState.collectAsState().value
    val activity = LocalContext.current as? Activity

    // Back presses are swallowed while no message is shown
    BackHandler(enabled = uiState.messagingState == null) {
    }

    // Keyed on model, so commands are collected once per model instead of being restarted on each
    // recomposition.
    LaunchedEffect(model) {
        model.commands.collect { command ->
            when (command) {
                is HiddenFriendsMigrationUICommand.Close -> {
                    // If the context is not an Activity, Close sets no result and finishes
                    // nothing.
                    activity?.run {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("hide_migration_outcome", command.result.outcome.name)
                        )
                    }
                    activity?.finish()
                }
            }
        }
    }

    migrationScreen(
        state = uiState,
        onChoice = model::onChoice,
        onBack = model::cancel,
        onConfirm = model::onUpdateClick,
        onCancel = model::cancel,
    )
}
