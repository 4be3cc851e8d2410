/*
 * Starts collecting the view model's event flow when this content enters composition, handing each
 * command to a CommandCollector bound to this screen's context, nav controller and dialog state.
 * Collection restarts only if the flow instance changes.
 */
package com.daltedex.stepup.activities.chat.group

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

@Composable
fun GroupChatActivity.CommandCollectorEffect(
    context: Context,
    navController: NavHostController,
    dialogState: MutableState<ComposeAlertDialogVo?>,
) {
    LaunchedEffect(viewModel.eventsFlow) {
        viewModel.eventsFlow.collect(CommandCollector(context, navController, dialogState))
    }
}
