/*
 * Shows a ComposeAlertDialogVo in a Compose Dialog and turns each way of closing it into one of
 * its ShowAlertDismissAction values. Back presses and outside taps go through onDismissAction, and
 * each button goes through its own action. All three paths end in handleDismissAction, which
 * either navigates up and then dismisses, only dismisses, or finishes the activity.
 */
package com.daltedex.stepup.base.adapters.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController

@Composable
fun ComposeAlertDialog(
    vo: ComposeAlertDialogVo,
    controller: NavHostController?,
    activity: Activity?,
    onDismiss: () -> Unit
) {
    // Back press and outside tap both arrive as onDismissRequest, so both use onDismissAction; the
    // two DialogProperties flags decide whether either one is delivered.
    val onBackClicked: () -> Unit = { handleDismissAction(vo.onDismissAction,controller,activity, onDismiss) }
    val positiveClicked: () -> Unit = { handleDismissAction(vo.positiveDismissAction,controller,activity, onDismiss) }
    val negativeClicked: () -> Unit = { handleDismissAction(vo.negativeDismissAction,controller,activity, onDismiss) }

    // usePlatformDefaultWidth = false removes the platform's width limit, leaving the width to
    // DialogContentFixedWidth.
    Dialog(
        onDismissRequest = onBackClicked,
        properties =
            DialogProperties(
                dismissOnBackPress = vo.dismissOnBackPress,
                dismissOnClickOutside = vo.dismissOnClickOutside,
                usePlatformDefaultWidth = false
            )
    ) {
        ScreenContent(vo, negativeClicked, positiveClicked)
    }
}


/** The dialog's card: title, message, then the positive and the negative button when given. */
@Composable
private fun ScreenContent(vo: ComposeAlertDialogVo, onNegative: () -> Unit, onPositive: () -> Unit) {
    // listOfNotNull drops any button whose text is null, so a vo with only positiveButtonText
    // gives a one-item list; the positive button is always listed first.
    val buttons = listOfNotNull(
        vo.positiveButtonText?.let {
            // The vo's own lambda runs before the dismiss action, so it still runs when that
            // action then finishes the activity.
            DialogContentButtonVo(it, { vo.positiveButtonLambda?.invoke(); onPositive() }, vo.positiveButtonColorRes)
        },
        vo.negativeButtonText?.let {
            DialogContentButtonVo(it, { vo.negativeButtonLambda?.invoke(); onNegative() }, vo.negativeButtonColorRes)
        },
    )
    DialogContentFixedWidth(vo.title, vo.message, buttons, null)
}


private fun handleDismissAction(
    dismissAction: ShowAlertDismissAction,
    controller: NavHostController?,
    activity: Activity?,
    onDismiss: () -> Unit
) {
    // FINISH calls only activity.finish and never onDismiss, so with a null activity nothing
    // happens; NavigateBack still calls onDismiss when the controller is null.
    when (dismissAction) {
        is ShowAlertDismissAction.NavigateBack -> {
            controller?.navigateUp()
            onDismiss()
        }

        ShowAlertDismissAction.DISMISS -> onDismiss()

        is ShowAlertDismissAction.FINISH -> activity?.finish()
    }
}
