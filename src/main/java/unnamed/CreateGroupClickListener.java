/*
 * Validates a group name typed into a dialog and, when it passes, sends a create-group request and
 * dismisses the stored dialog. The name is trimmed first. An empty name, or one over 50
 * characters, shows a short toast and returns with the dialog still open. Otherwise a second
 * dialog is built and shown, then handed together with the completion callback to an
 * ActionDispatcher. That dispatcher and the user id go into the callback object given to the
 * request.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.repositories.SURemoteDataSource$createGroup$1;
import com.daltedex.stepup.stepmodel.GroupNameInformation;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.StepUpLogger;

import kotlin.jvm.functions.Function0;

public final class CreateGroupClickListener implements View.OnClickListener {
    public final EditText input;
    public final Context context;
    public final String userId;
    public final Function0 onCreated;
    public final AlertDialog dialog;

    public CreateGroupClickListener(EditText editText, Context context, String str, Function0 function0, AlertDialog alertDialog) {
        this.input = editText;
        this.context = context;
        this.userId = str;
        this.onCreated = function0;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        StepUpLogger stepUpLogger = AppUtils.logger;
        String string = this.input.getText().toString().trim();
        Context context = this.context;
        // Length is measured after trimming, so a 50-character name passes and 51 characters are
        // rejected. Surrounding spaces never count toward either limit.
        if (string.isEmpty() || string.length() > 50) {
            if (string.isEmpty()) {
                Toast.makeText(context, context.getString(2131886610), 0).show();
                return;
            }
            Toast.makeText(context, context.getString(2131886609), 0).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.a.m = true;
        builder.b(2131886752);
        // j() returns the newly built dialog. That dialog goes into ActionDispatcher with case 3
        // and the onCreated callback, and the request result reaches them through
        // SURemoteDataSource$createGroup$1.
        AlertDialog alertDialog = builder.j();
        ActionDispatcher actionDispatcher = new ActionDispatcher(alertDialog, 3, this.onCreated);
        NetworkModule.getStepUpEndPoints().L(new GroupNameInformation(string)).n(new SURemoteDataSource$createGroup$1(actionDispatcher, this.userId));
        // The input dialog is dismissed as soon as the request is issued, without waiting for its
        // result.
        this.dialog.dismiss();
    }
}
