/*
 * Turns each command from the group chat event flow into a UI action. An alert is stored in the
 * shared dialog state so the screen shows it, a toast appears at once, and a pop closes any open
 * dialog before going back one screen.
 */
package com.daltedex.stepup.activities.chat.group

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import kotlinx.coroutines.flow.FlowCollector

internal class CommandCollector<T>(
    private val context: Context,
    private val navController: NavHostController,
    private val dialogState: MutableState<ComposeAlertDialogVo?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException here, while other command kinds fall
        // to the else branch and are ignored.
        val command = value as com.daltedex.stepup.activities.chat.group.GroupChatActivityUICommand
        when (command) {
            is com.daltedex.stepup.activities.chat.group.GroupChatActivityUICommand.ShowAlert -> {
                dialogState.value = command.alert
            }

            is com.daltedex.stepup.activities.chat.group.GroupChatActivityUICommand.ShowToast -> {
                Toast.makeText(context, command.message, Toast.LENGTH_SHORT).show()
            }

            is com.daltedex.stepup.activities.chat.group.GroupChatActivityUICommand.NavigationPop -> {
                dialogState.value = null
                navController.popBackStack()
            }

            else -> Unit
        }
    }
}
