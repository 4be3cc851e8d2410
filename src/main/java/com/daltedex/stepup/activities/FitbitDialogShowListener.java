/*
 * When the Fitbit dialog is shown, turns off all caps on its positive button and launches the
 * Fitbit disconnect in the main view model's coroutine scope. The APP tag and the label
 * disconnectFitbit are passed to the global exception handler.
 */
package com.daltedex.stepup.activities;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.CoroutineExtensionsKt;

public final class FitbitDialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog alertDialog;

    public final MainActivity mainActivity;

    public FitbitDialogShowListener(AlertDialog alertDialog, MainActivity mainActivity) {
        this.alertDialog = alertDialog;
        this.mainActivity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // -1 is DialogInterface.BUTTON_POSITIVE; getButton returns null when the dialog has no
        // such button, hence the check.
        TextView positiveButton = this.alertDialog.getButton(-1);
        if (positiveButton != null) {
            positiveButton.setAllCaps(false);
        }
        MainActivityViewModel viewModel = this.mainActivity.getViewModel();
        // The view model supplies only its scope, and the disconnect starts each time the dialog
        // is shown, not on a button click.
        CoroutineExtensionsKt.launchIOWithGlobalExceptionHandler(ViewModelKt.getViewModelScope(viewModel), (scope, continuation) -> DisconnectFitbitActionKt.disconnectFitbitAction(continuation), LoggingTag.APP,
                "disconnectFitbit");
    }
}
